/*
 * Records what is playing through the user repository whenever a new notification payload is bound
 * or the player state changes. Preparing, buffering and playing each start a background save on
 * the Default dispatcher, and each new start cancels the previous one held in currentJob. Stop and
 * pause cancel that job and save the current payload once more. End and error also cancel it but
 * pass null, so nothing is saved. Only streaming payloads are saved, and a playlist is first
 * reduced to its current item when that item is streaming.
 */
package ui.audio

import androidx.lifecycle.viewModelScope
import app.fourier.notification.PlayerListenerRegistry
import timber.log.Timber
import app.playback2.PlayStateViewModel
import app.user.repository.UserRepository
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import app.playable.PlayableItem as AudioExtra
import app.playable.PlayableMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// persists the now playing info of the current audio
class NowPlayingPersistenceInfoViewModel(
    audioStateBroadcaster: PlayerListenerRegistry,
    private val userRepository: UserRepository,
) : PlayStateViewModel(audioStateBroadcaster) {

    /**
     * Holds only the save launched by startPersistenceJob; the save launched by stopJobAndPersist
     * is never stored here, so later calls cannot cancel it.
     */
    private var currentJob: Job? = null

    override fun bindPlayer(audioInfo: AudioNotificationData?) {
        super.bindPlayer(audioInfo)
        // The parent binding runs first, then the newly bound payload is saved right away.
        persistCurrent(audioInfo)
    }

    fun persistCurrent(audioInfo: AudioNotificationData?) {
        startPersistenceJob(audioInfo)
    }

    override fun stateChangeListener(playerState: PlayerState) {
        super.stateChangeListener(playerState)

        when (playerState) {
            PlayerState.PreparingPlay, PlayerState.Buffering, PlayerState.Playing -> {
                // The payload is read from the inherited live data at the moment the state
                // arrives.
                startPersistenceJob(audioNotificationLiveData.value)
            }
            PlayerState.Stop, PlayerState.Paused -> {
                stopJobAndPersist(audioNotificationLiveData.value)
            }
            PlayerState.Ended, is PlayerState.Error -> {
                // Passing null matches neither branch in stopJobAndPersist, so the job is
                // cancelled and nothing is written.
                stopJobAndPersist(null)
            }
            PlayerState.Other -> {}
        }
    }

    /**
     * Making this synchronized keeps the cancel and the replacement of currentJob together when
     * calls come from different threads.
     */
    @Synchronized
    fun startPersistenceJob(audioInfo: AudioNotificationData?) {
        // Dropping the earlier save means only the most recent start stays tracked.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Default) {
            if (audioInfo is AudioNotificationDataStreaming) {
                persistAudioInfo(audioInfo)

            } else if (audioInfo is AudioPlaylistNotificationData) {
                if (audioInfo.resolveCurrentItem() is AudioNotificationDataStreaming) {
                    persistAudioInfo(audioInfo.resolveCurrentItem() as AudioNotificationDataStreaming)
                }
            }
        }
    }

    @Synchronized
    fun stopJobAndPersist(audioInfo: AudioNotificationData?) {
        currentJob?.cancel()
        // This launch uses the viewModelScope default dispatcher rather than Dispatchers.Default.
        viewModelScope.launch {
            if (audioInfo is AudioNotificationDataStreaming) {
                persistAudioInfo(audioInfo)

            } else if (audioInfo is AudioPlaylistNotificationData) {
                if (audioInfo.resolveCurrentItem() is AudioNotificationDataStreaming) {
                    persistAudioInfo(audioInfo.resolveCurrentItem() as AudioNotificationDataStreaming)
                }
            }
        }
    }

    fun reset() {

    }

    /**
     * The saved id depends on the extra type: a channel uses the playable id, with an empty string
     * when none is found, and a podcast of either form uses the episode id of its listen state.
     * Other extras are not saved.
     */
    private suspend fun persistAudioInfo(audioInfo: AudioNotificationDataStreaming?) {
        if (audioInfo != null) {
            val extra = audioInfo.extra

            when(extra) {
                is AudioExtra.Channel -> {
                    userRepository.updateNowPlayingPersistenceInfo((PlayableMapper.getId(audioInfo) ?: ""), audioInfo.isAudioLive)
                }
                is AudioExtra.Podcast -> {
                    // Here the listen state sits inside the podcast model, whereas for the V2
                    // extra below it sits directly on the extra.
                    userRepository.updateNowPlayingPersistenceInfo(extra.podcast.listenState.episodeId.toString(), audioInfo.isAudioLive)
                }
                is PodcastV2AudioNotificationExtra -> {
                    userRepository.updateNowPlayingPersistenceInfo(extra.listenState.episodeId.toString(), audioInfo.isAudioLive)
                }
                else -> {}
            }
        } else {
            Timber.w("NowPlayingPersistenceInfo ---> null data")
        }
    }
}
