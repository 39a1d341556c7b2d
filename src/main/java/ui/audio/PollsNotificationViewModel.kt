/*
 * Watches now-playing channel data while live audio plays and posts a notification for the next
 * poll of the current show. Player state changes start or cancel one collecting job; each channel
 * response is resolved to a show, then to its next poll, and the job waits until just after that
 * poll starts before posting. Call bind or setPlaying first, because the navigation provider and
 * flag it stores are read only when the wait ends, and with no provider nothing is shown.
 */
package ui.audio

import org.threeten.bp.Instant
import android.annotation.SuppressLint
import androidx.navigation.NavController
import app.fourier.notification.PlayerListenerRegistry
import app.nowplaying.NowPlayingRepository
import app.nowplaying.PollResolver
import app.nowplaying.ShowTimeResolver
import app.notification2.AudioNotificationData
import app.playable.PlayableMapper
import app.playback2.PlayStateViewModel
import app.push.notifications.PollDisplayNotificationUseCase
import app.push.notifications.PollPushNotificationPayload
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.evlario.sen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class PollsNotificationViewModel(audioStateBroadcaster: PlayerListenerRegistry,
    private val nowPlayingRepository: NowPlayingRepository,
    private val pollDisplayNotificationUseCase: PollDisplayNotificationUseCase,
    private val nowPlayingStreamUseCase: ShowTimeResolver,
    private val pollUseCase: PollResolver,
) : PlayStateViewModel(audioStateBroadcaster) {

    /**
     * The job runs in its own Main scope, not one tied to the view model, so onCleared must cancel
     * it.
     */
    private var persistenceJob: Job? = null

    private var playerFlow: (() -> NavController?)? = null
    private var showNotifications: Boolean? = null

    @Synchronized
    private fun startPersistenceJob(data: AudioNotificationData?) {
        // Cancelling first keeps at most one collector alive across repeated Playing or Buffering
        // events.
        persistenceJob?.cancel()
        persistenceJob = CoroutineScope(Dispatchers.Main).launch {
            // Collection is sequential, so while handleResponse waits for a poll start, later
            // responses are held until it returns or the job is cancelled.
            nowPlayingRepository.observeChannel(getMediaTitle(data)).collect { res ->
                res?.let { handleResponse(it) }
            }
        }
    }

    @Synchronized
    private fun stopPersistenceJob() {
        persistenceJob?.cancel()
    }

    override fun onCleared() {
        stopPersistenceJob()
        super.onCleared()
    }

    override fun stateChangeListener(playerState: PlayerState) {
        super.stateChangeListener(playerState)
        // Only live audio drives poll timers; on-demand playback stops any running timer and
        // starts nothing.
        if (
            playerState == PlayerState.PreparingPlay ||
            playerState == PlayerState.Buffering ||
            playerState == PlayerState.Playing
        ) {
            val audio = this.audioNotificationLiveData.value ?: return
            if (!audio.isAudioLive) return stopPersistenceJob()
            startPersistenceJob(this.audioNotificationLiveData.value)
        } else if (
            playerState == PlayerState.Ended ||
            playerState == PlayerState.Other ||
            playerState == PlayerState.Stop ||
            playerState is PlayerState.Error ||
            playerState == PlayerState.Paused ) {
            stopPersistenceJob()
            val audio = this.audioNotificationLiveData.value ?: return
            if (!audio.isAudioLive) return
            stopPersistenceJob()
        }
    }

/**
 * Falls back to an empty string when there is no data or the mapper yields no id; the result is
 * the channel key given to observeChannel.
 */
fun getMediaTitle(data: AudioNotificationData?): String {
    return PlayableMapper.getId(data ?: return "") ?: ""
}

/**
 * These values are read after the poll delay, so rebinding before the wait ends changes what the
 * pending notification uses.
 */
fun bind(playerFlow: (() -> NavController?)?, showNotifications: Boolean?) {
    this.playerFlow = playerFlow
    this.showNotifications = showNotifications
}

fun setPlaying(playerFlow: (() -> NavController?)?, showNotifications: Boolean?) = bind(playerFlow, showNotifications)

fun persistence() = stopPersistenceJob()

private suspend fun handleResponse(res: ChannelResponse) {
    val now = nowPlayingStreamUseCase.getCurrentShow(res) ?: return

    val next = pollUseCase.getNextPoll(now) ?: return
    try {
        val time = next.startTime ?: return
        // A malformed timestamp makes Instant.parse throw, which the catch below logs instead of
        // ending the collector.
        val parsedTime = Instant.parse(time) ?: return
        val nowMills = Instant.now().epochSecond
        val delayMills = parsedTime.epochSecond - nowMills
        // Difference is in seconds; wait until one second past the poll start
        val delayMillsLong = (delayMills + 1L) * 1000L
        // For example, a poll starting 10 s from now gives (10 + 1) * 1000 = 11000 ms, while a
        // start already past gives zero or less and delay returns at once.
        delay(delayMillsLong)
        val navController = playerFlow?.invoke() ?: return

        // When the flag is true the notification always posts; when it is false or null, it is
        // dropped only if the current destination is dialogActiveAudio.
        if (showNotifications != true) {
            val currentDestination = navController.currentBackStackEntry?.destination
            if (currentDestination != null) {
                if (currentDestination.id == R.id.dialogActiveAudio) return
            }
        }

        pollDisplayNotificationUseCase.displayNotification(
            PollPushNotificationPayload(
                title = next.notificationHeadline,
                description = next.notificationDescription,
            )
        )
    } catch (e: Exception) {
        timber.log.Timber.e(e, "While setting up poll notification timer")
    }
}
}
