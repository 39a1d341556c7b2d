/*
 * Saves the current episode's playback position while it plays, and once more whenever playback
 * stops or the player is rebound. Player state changes drive the work: Playing starts a coroutine
 * that saves right away and then every persistIntervalMs, and Buffering, Ended, Error and Paused
 * cancel it and save one last time. Each save reads the player's position, skips a zero position,
 * copies the listen state taken from the notification data with the new progress and time, and
 * passes it to savePosition, which inserts it through the DAO. Subclasses can change the interval
 * and where positions go.
 */
package app.playlist

import androidx.lifecycle.viewModelScope
import app.db.EpisodeSearchDao
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback2.PlayStateViewModel
import app.podcast.shows.EpisodeState
import app.podcast.showprofile.extractListenState
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import time.TimePoint

open class PodcastEpisodePositionViewModel(
    audioStateBroadcaster: PlayerListenerRegistry,
    private val subscriptionDao: EpisodeSearchDao,
    private val mediaPlayer: PlayerControl
) : PlayStateViewModel(audioStateBroadcaster) {

    /**
     * Holds at most one periodic job, because each start cancels the previous one before replacing
     * it.
     */
    private var persistenceJob: Job? = null

    /**
     * 10000 ms gives one save every 10 seconds while playing.
     */
    open val persistIntervalMs = 10000L

    open fun onReset() {
    }

    /**
     * Shares the instance lock with stopJobAndPersist, so cancelling and replacing persistenceJob
     * cannot interleave with a stop.
     */
    @Synchronized
    fun startPersistenceJob() {
        // Cancel the running job, if any
        persistenceJob?.cancel()
        try {
            persistenceJob = viewModelScope.launch(Dispatchers.Default) {
                // Saving once before the first delay stores a position even if playback stops
                // within the first interval.
                updateAndPersistCurrentPosition()
                while (true) {
                    // delay is a cancellation point, so cancel() ends the loop here.
                    delay(persistIntervalMs)
                    updateAndPersistCurrentPosition()
                }
            }
        } finally {
            Timber.d("Stop periodic job")
        }
    }


    @Synchronized
    fun stopJobAndPersist() {
        // Cancel the running job, if any
        persistenceJob?.cancel()

        // The episode is read before the coroutine is launched, so the save uses the data bound at
        // the moment of the stop.
        val episode = audioNotificationLiveData.value
        viewModelScope.launch {
            updateAndPersistContentPosition(episode)
        }
    }


    private suspend fun updateAndPersistContentPosition(episode: AudioNotificationData?) {

        val currentPosition = mediaPlayer.getCurrentPosition()
        // workaround for 0 position playbacks, must not be saved that way
        if (currentPosition == 0L) return

        // A null episode gives a null listen state, and then nothing is saved.
        val listenState = episode?.extractListenState()

        listenState?.let {
            // Only progress and update time change; for example, a player position of 125000 is
            // stored as progressMs 125000 with the current timestamp.
            listenState.copy(
                progressMs = currentPosition,
                updateTimeMs = TimePoint.now().toTimestamp()
            )?.let {
                savePosition(it)
            }
        }
    }


    override fun bindPlayer(audioNotificationData: AudioNotificationData?) {
        // This runs before super.bindPlayer, so it saves against whatever
        // audioNotificationLiveData holds before the parent handles the new data.
        persistPodcastContentPositionAsync()
        // Call parent
        super.bindPlayer(audioNotificationData)
    }


    override fun stateChangeListener(playerState: PlayerState) {
        super.stateChangeListener(playerState)
        when (playerState) {
            PlayerState.Playing -> startPersistenceJob()

            // These states leave any running periodic job as it is.
            PlayerState.PreparingPlay,
            PlayerState.Other,
            PlayerState.Stop -> return

            PlayerState.Buffering,
            PlayerState.Ended,
            is PlayerState.Error,
            PlayerState.Paused -> stopJobAndPersist()
        }
    }


    private suspend fun updateAndPersistCurrentPosition() {
        val audioNotification = audioNotificationLiveData.value
        updateAndPersistContentPosition(audioNotification)
    }


    fun persistPodcastContentPositionAsync() {
        val audioNotification = audioNotificationLiveData.value
        // The new scope is not tied to the ViewModel, so this save still runs after the ViewModel
        // is cleared.
        CoroutineScope(Dispatchers.Default).launch {
            updateAndPersistContentPosition(audioNotification)
        }
    }


    /**
     * Open so subclasses can store positions elsewhere. By default it inserts the state through
     * the DAO.
     */
    open suspend fun savePosition(episodeState: EpisodeState) {
        subscriptionDao.insertSummary(episodeState)
    }

}
