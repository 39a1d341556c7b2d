package app.fourier.notification

/**
 * Position reading suspends, while release and pause are plain calls.
 */
interface PlayerControl {
    suspend fun getCurrentPosition(): Long
    fun release()
    fun pause2(): Unit

    /**
     * Pausing is what release does: playback stops and an on-demand item keeps its position.
     */
    fun pause() = release()
}
