/*
 * Events a Player reports: start, progress and seek positions, stop and errors.
 */
package audio.player

import com.lormeria.sen.audio.recording.exception.AppException

interface PlayerCallback {
    fun onStarted()
    fun onProgress(position: Long)

    fun onStopped()
    fun onError(error: AppException)
    fun onSeeked(position: Long)
}
