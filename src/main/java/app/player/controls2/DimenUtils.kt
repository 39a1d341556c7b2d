package app.player.controls2

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationData

/**
 * Process-wide state of the video player: the notification data of the video that is playing
 * (null while no video plays), read by the audio binders, the cast widgets and the mini player,
 * and the dp conversion the player views use.
 */
object DimenUtils {
    private val videoNotificationData = MutableLiveData<AudioNotificationData?>(null)

    fun getVideoNotificationData(): MutableLiveData<AudioNotificationData?> = videoNotificationData

    fun mediaData(): MutableLiveData<AudioNotificationData?> = videoNotificationData

    fun getLiveData(): MutableLiveData<AudioNotificationData?> = videoNotificationData

    fun getVideoState(): MutableLiveData<AudioNotificationData?> = videoNotificationData

    fun getInstance(): DimenUtils = this

    fun getValue(): AudioNotificationData? = videoNotificationData.value

    /** The video being shown by a player view, if any. */
    fun getActivePlayerView(): AudioNotificationData? = videoNotificationData.value

    /** Posts the playing video's data; null when the video ends or is handed to a cast device. */
    fun setPlaying(data: AudioNotificationData?) {
        videoNotificationData.postValue(data)
    }

    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
