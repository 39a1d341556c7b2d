/*
 * Playback contract that AudioPlayer implements; results arrive through PlayerCallback.
 */
package audio.player

interface Player {
    fun isPlaying(): Boolean
    fun play(filePath: String)
    fun addCallback(callback: PlayerCallback)
    fun seek(position: Long)
    fun stop()
}
