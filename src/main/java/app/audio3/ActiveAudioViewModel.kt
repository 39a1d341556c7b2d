/*
 * Holds the LiveData state for the active-audio sheet: track details copied from the notification
 * data stream, play and stop flags driven by player state changes, an error message, and a
 * progress timer that reads the ExoPlayer control view once a second. Construction calls
 * updateData, which registers a forever observer on audioNotificationLiveData and then enters the
 * endless timer loop inside viewModelScope, so that coroutine lasts until the scope is cancelled.
 * The timer reads real values only after attachPlayerView hands a PlayerControlView to the host;
 * before that the position reads as zero. onCleared removes the observer and detaches both the
 * player and the view from the host.
 */
package app.audio3

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback2.PlayStateViewModel
import app.playback3.PlayerControlHost
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import com.google.android.exoplayer2.ui.PlayerControlView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import feedback.FeedbackType

open class ActiveAudioViewModel(
    private val application: Application,
    binder: PlayerListenerRegistry,
    private val exoplayerViewController: PlayerControlHost
): PlayStateViewModel(binder)
{
    val     title = MutableLiveData<String>()
    val  subtitle = MutableLiveData<String>()
    val   artwork = MutableLiveData<Uri>()
    val streamUrl = MutableLiveData<String>()
    val isCollapsed = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val isPlaying = MutableLiveData(false)
    val isStopped = MutableLiveData(false)

    val errorMessage = MutableLiveData<String>()

    val streamProgress = MutableLiveData<StreamProgressModel>()
    val podcastProgress = MutableLiveData<PodcastProgressTimeModel>()
    val streamUpNext = MutableLiveData<StreamUpNextModel>()
    val poll = MutableLiveData<PollModel>()

    private var spacer : String = " "

    /**
     * Copies each non-null notification update into the display fields; a null update leaves the
     * previous values in place. artwork is parsed from imgUrl, and streamUrl gets the same raw
     * string.
     */
    private val audioNotificationObserver = Observer<AudioNotificationData?> {
        it?.let{
            title.value     = it.title
            subtitle.value  = it.subtitle
            artwork.value   = Uri.parse(it.imgUrl)
            streamUrl.value = it.imgUrl
            isCollapsed.value = it.isPlaylist()
            isLoading.value = it.isAudioLive

        }
    }

    /**
     * Written only through setPosition; it is separate from the playback position that the timer
     * reads from the player.
     */
    val position = MutableLiveData(0)
    val controlsVisible = MutableLiveData(false)
    val isEnabled = MutableLiveData(false)

    // The names the active audio sheet's binding reads: the collapsed (playlist) view is the
    // compact one, streamUrl holds the artwork address the label adapter loads, isLoading holds
    // whether the audio is live, and a stopped player hides the controls.
    val compactMode get() = isCollapsed
    val label get() = streamUrl
    val hasNavigationActions get() = isEnabled
    val playbackFlag get() = isStopped
    @get:JvmName("getIsAudioPlaying") val isAudioPlaying get() = isPlaying
    @get:JvmName("getIsAudioLive") val isAudioLive get() = isLoading

    fun attachPlayerView(playerView: Any?) {
        if (playerView is PlayerControlView) {
            playerView.showTimeoutMs = -1 // forever
            exoplayerViewController.setPlayerView(playerView)
        }
    }

    init {
        updateData()
    }

    /**
     * Never returns normally: each second it samples duration and position, builds the elapsed and
     * remaining labels and publishes them, and it ends only when its coroutine is cancelled at
     * delay. Example: position 65000 and duration 3788000 give currentTime "01:05" and
     * remainingTime "-01:02:03".
     */
    suspend fun setupAudioTimer() {
        while (true) {
            val isIgnoredValue = -9223372036854775807
            val duration: Long? = exoplayerViewController.getPlayerView()?.player?.duration
            val position = exoplayerViewController.getPlayerView()?.player?.currentPosition ?: 0L
            // When the player reports this sentinel duration, remainingTime is null rather than
            // computed from it.
            val d = if (duration == isIgnoredValue) null else duration
            val timer = PodcastProgressTimeModel(
                currentTime = formatDuration(position),
                remainingTime = d?.let { formatNegativeDuration(it - position) }
            )
            // Publishing through viewModelScope, which runs on the main dispatcher, keeps the
            // setValue call on the main thread even if this suspend function runs elsewhere.
            viewModelScope.launch{ podcastProgress.value = timer }
            delay(1000)
        }
    }

    /**
     * init already calls this once; each extra call starts another coroutine with its own timer
     * loop, because setupAudioTimer does not return.
     */
    fun updateData() {
        viewModelScope.launch {

            // The observer is removed in onCleared.
            audioNotificationLiveData.observeForever(audioNotificationObserver)
            setupAudioTimer()
        }
    }

    fun setPosition(pos: Int) {
        position.value = pos
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible.value = visible
        exoplayerViewController.setPlaying(visible)
    }

    override fun onCleared() {
        super.onCleared()
        audioNotificationLiveData.removeObserver(audioNotificationObserver)

        // Detaches the player from the view before the host drops its view reference, so the
        // cleared view no longer holds the player.
        exoplayerViewController.getPlayerView()?.player = null
        exoplayerViewController.setPlayerView(null)
    }

    /**
     * Produces a minus sign followed by mm:ss, or hh:mm:ss once at least one hour remains; for
     * example 65000 gives "-01:05" and 0 gives "-00:00".
     */
    fun formatNegativeDuration(duration: Long) =
        run {
            // values outside 1 ms to 3 days are shown as zero
            val d = if (duration < 1 || duration >= 259200000L) 0L else duration
            val hours = TimeUnit.MILLISECONDS.toHours(d)
            val millis = d - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes))
            when {
                hours > 0 -> "-%02d:%02d:%02d".format(hours, minutes, seconds)
                else -> "-%02d:%02d".format(minutes, seconds)
            }
        }

    /**
     * Uses the same split without clamping or a sign: 3723000 ms gives hours 1, millis 123000,
     * minutes 2 and seconds 3, so "01:02:03"; below one hour the hours field is left out.
     */
    fun formatDuration(duration: Long) =
        run {
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val millis = duration - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes))


            when {
                hours > 0 -> "%02d:%02d:%02d".format(hours, minutes, seconds)
                else -> "%02d:%02d".format(minutes, seconds)
            }
        }


   /**
    * Only Stop sets isStopped; Buffering and Paused both clear isPlaying, and any unlisted state
    * clears isPlaying but leaves isStopped as it was. An error gives a localized message, or an
    * empty string when no resource applies, while PreparingPlay resets the message to null.
    */
   override fun stateChangeListener(playerState: PlayerState) {
       super.stateChangeListener(playerState)
       when (playerState) {
           is PlayerState.Error -> {
               val resId = errorToResId(playerState)
               errorMessage.value = resId?.let {
                   application.getString(it)
               } ?:""
           }
           is PlayerState.PreparingPlay -> errorMessage.value = null
           is PlayerState.Buffering -> {
               isPlaying.value = false
               isStopped.value = false
           }
           is PlayerState.Playing -> {
               isPlaying.value = true
               isStopped.value = false
           }
           is PlayerState.Paused -> {
               isPlaying.value = false
               isStopped.value = false
           }
           is PlayerState.Stop -> {
               isPlaying.value = false
               isStopped.value = true

           }
           else -> isPlaying.value = false
        }
    }

    /**
     * BehindError maps to null, so stateChangeListener shows no text for it; any unlisted error
     * subtype falls back to the generic message.
     */
    private fun errorToResId(error: PlayerState.Error): Int? {
        return when (error) {
            is PlayerState.Error.NoInternetError -> FeedbackType.noInternetErrorMessage
            is PlayerState.Error.BlockedError -> FeedbackType.blockedErrorMessage
            is PlayerState.Error.BehindError -> null
            else -> FeedbackType.genericErrorMessage
        }
    }
}
