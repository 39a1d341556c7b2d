/*
 * Process-wide LiveData holders for the loading flag, current and pending streaming media, and
 * playback position, starting at false, null, null and 0.
 */
package app.playback

import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationDataStreaming

object PlaybackState {
val isLoading = MutableLiveData<Boolean>(false)
var currentMedia = MutableLiveData<AudioNotificationDataStreaming?>(null)
val pendingMedia = MutableLiveData<AudioNotificationDataStreaming?>(null)
val playbackPosition = MutableLiveData(0)

}
