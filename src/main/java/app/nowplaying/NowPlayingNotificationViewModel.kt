package app.nowplaying

import androidx.lifecycle.viewModelScope
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback2.PlayStateViewModel
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.threeten.bp.Instant

open class NowPlayingNotificationViewModel(
    audioStateBroadcaster: PlayerListenerRegistry,
    private val nowPlayingRepository: NowPlayingRepository,
    private val nowPlayingStreamUseCase: ShowTimeResolver,
    private val nowPlayingNotificationUseCase: NowPlayingNotificationUpdater,
) : PlayStateViewModel(audioStateBroadcaster) {

    private var persistenceJob: Job? = null // Manages notification refresh job while player is in playing state
    private var firstPersistenceJob: Job? = null

    /**
     * Launches a one time job that refreshes the notification whenever new live audio data arrives.
     */
    override fun bindPlayer(notification: AudioNotificationData?) {
        super.bindPlayer(notification)
        notification?.let {
            // Only live audio has a channel schedule to follow, so other notifications start no
            // refresh.
            if (it.isAudioLive) launchFirstPersistence(it)
        }
    }

    /**
     * Does nothing by default.
     */
    open fun onReleased() {
    }

    /**
     * Listens for player state changes in order to control jobs that refresh notification data.
     * If state changes to playing, job is launched.
     * If state changes from playing, job is canceled.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        when (playerState) {
            FourierPlayerState.PlayerState.PreparingPlay -> {
                (audioNotificationLiveData.value as AudioNotificationData?)?.let { notification ->
                    if (notification.isAudioLive) {
                        // Starts refreshing while preparing so the notification is current when
                        // playback begins.
                        startPersistenceJob(audioNotificationLiveData.value as AudioNotificationData?)
                    }
                }
            }

            FourierPlayerState.PlayerState.Buffering,
            FourierPlayerState.PlayerState.Playing -> {
                (audioNotificationLiveData.value as AudioNotificationData?)?.let { notification ->
                    if (notification.isAudioLive) {
                        startPersistenceJob(audioNotificationLiveData.value as AudioNotificationData?)
                    }
                }
            }

            FourierPlayerState.PlayerState.Ended,
            FourierPlayerState.PlayerState.Other,
            FourierPlayerState.PlayerState.Stop,
            is FourierPlayerState.PlayerState.Error,
            FourierPlayerState.PlayerState.Paused -> {
                (audioNotificationLiveData.value as AudioNotificationData?)?.let { notification ->
                    if (notification.isAudioLive) {
                        // Stops the refresh loop when live playback stops, so no update fires
                        // after a pause or error.
                        cancelPersistenceJob()
                    }
                }
            }
        }
    }

    /**
     * Launches a one time job that updates the notification with the current show of the channel.
     */
    fun launchFirstPersistence(notification: AudioNotificationData?) {
        firstPersistenceJob?.cancel()
        firstPersistenceJob = viewModelScope.launch {
            // Runs until the next call or until the view model scope is cleared; each emission
            // rewrites the notification with the current show.
            nowPlayingRepository.observeChannel(getStateKey(notification)).collect {
                it?.let { showResponse ->
                    var nowPlaying = nowPlayingStreamUseCase.getCurrentShow(showResponse)
                    nowPlaying?.let { now ->
                        // The show on air also says whether it takes voice messages (SEN Talk) and its base show.
                        nowPlayingNotificationUseCase.updateFourierNotificationData(title = now.name, subtitle = showResponse.channelName,
                            baseShowId = now.baseShowId.orEmpty(), supportTalk = now.supportsTalk == true)
                    }
                }
            }
        }
    }

    /**
     * Launches a job that updates the notification with the next show once that show has started.
     */
    @Synchronized
    fun startPersistenceJob(notification: AudioNotificationData?) {
        // Cancels any earlier job first so that only one refresh loop observes the channel at a
        // time.
        persistenceJob?.cancel()
        persistenceJob = viewModelScope.launch {

            // Each emission schedules an update for the next show; collection waits on the delay,
            // so a later emission is handled only after that update.
            nowPlayingRepository.observeChannel(getStateKey(notification)).collect { it ->
                it?.let { channelResponse ->
                    // Refreshes notification data with the next show's title, based on the time delta
                    // between now and when the next show starts.
                    nowPlayingStreamUseCase.getNextShow(channelResponse)?.let { next ->
                        try {
                            val startTime = next.startTime

                            startTime?.let {
                                Instant.parse(startTime)?.let { start ->
                                    val waitMillis =                                 //calculate time in millis for the next timer refresh
                                        ((start.epochSecond - Instant.now().epochSecond) + 1) *
                                            1000
                                    delay(waitMillis)                                           //wait some millis before updating the notification

                                    nowPlayingNotificationUseCase.updateFourierNotificationData(title = next.name, subtitle = channelResponse.channelName,
                                        baseShowId = next.baseShowId.orEmpty(), supportTalk = next.supportsTalk == true)
                                }
                            }
                        } catch (e: Exception) {
                            // Parse failures are logged and that emission is skipped; the
                            // collection keeps running.
                            Timber.e(e, "While setting up now playing timer")
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized with startPersistenceJob so a cancel cannot interleave with the swap of the job
     * reference.
     */
    @Synchronized
    fun cancelPersistenceJob() {
        persistenceJob?.cancel()
    }


    /**
     * Key passed to observeChannel; the default is an empty string.
     */
    open fun getStateKey(notification: AudioNotificationData?): String =
        ""
}
