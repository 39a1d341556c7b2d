package notification

import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationData
import app.player.controls2.DimenUtils

/** Notification data of the video that is playing, null while none plays. */
fun videoNotificationData(): MutableLiveData<AudioNotificationData?> = DimenUtils.getVideoNotificationData()
