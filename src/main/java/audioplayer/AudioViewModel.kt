package audioplayer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio3.ActiveAudioViewModel
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback3.PlayerControlHost
import player.AudioPlayerControl
import playlist.PlaylistItem

/**
 * The player state shared by the activity and the active audio sheet: [ActiveAudioViewModel]
 * plus the download progress of the playing podcast and playing an up-next item.
 */
class AudioViewModel(
    application: Application,
    binder: PlayerListenerRegistry,
    host: PlayerControlHost,
    private val playerControl: AudioPlayerControl,
) : ActiveAudioViewModel(application, binder, host) {

    /** Download progress (0-100) of the playing podcast episode. */
    val downloadProgress = MutableLiveData(0)

    fun audioNotificationData(): LiveData<AudioNotificationData?> = audioNotificationLiveData

    fun setProgress(progress: Int) {
        downloadProgress.value = progress
    }

    /** Plays the playlist the item was tapped in, from that item on. */
    suspend fun playPlaylistItem(item: PlaylistItem.Content) {
        playerControl.play(item.source.audioNotificationData)
    }
}
