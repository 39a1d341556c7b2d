/*
 * Saves podcast episode progress through the parent class at a one-second interval. Each time a
 * position is saved, it also writes the episode id and its progress in milliseconds to backup
 * preferences.
 */
package ui.audio

import app.backup.EpisodeStateBackupPreferences
import app.backup.PlayedEpisodeBackupSource
import app.db.EpisodeSearchDao
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerListenerRegistry
import app.playlist.PodcastEpisodePositionViewModel
import app.podcast.shows.EpisodeState

class PodcastV2EpisodePersistWithBackupViewModel(
    mediaPlayer: PlayerControl,
    subscriptionDao: EpisodeSearchDao,
    audioStateBroadcaster: PlayerListenerRegistry,
    private val podcastV2EpisodeStateBackupPreferences: EpisodeStateBackupPreferences
) :
    PodcastEpisodePositionViewModel(audioStateBroadcaster, subscriptionDao, mediaPlayer) {

    private val intervalMillis = 1000L // 1 second

    /**
     * Overrides the inherited interval so that it always returns 1000 ms.
     */
    override val persistIntervalMs: Long get() {
        return intervalMillis
    }

    override suspend fun savePosition(episodeState: EpisodeState) {
        // The parent save runs first, so the backup is written only if that call returns without
        // throwing.
        super.savePosition(episodeState)

        // save backup
        podcastV2EpisodeStateBackupPreferences.saveState(
            PlayedEpisodeBackupSource.LongLongState(
                episodeState.episodeId,
                episodeState.progressMs
            )
        )
    }
}
