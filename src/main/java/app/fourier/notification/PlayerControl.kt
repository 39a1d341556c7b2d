package app.fourier.notification

/**
 * Position reading suspends, while release and pause are plain calls.
 */
interface PlayerControl {
    suspend fun getCurrentPosition(): Long
    fun release()
    fun pause(): Unit
}
