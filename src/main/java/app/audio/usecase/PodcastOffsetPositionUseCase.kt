package app.audio.usecase

import app.db.EpisodeSearchDao
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.podcast.shows.EpisodeState
import app.podcast.showprofile.PodcastAudioNotificationExtra
import app.podcast.showprofile.extractPodcastExtra

/**
 * Updates an AudioNotificationData with new progress information.
 */
open class PodcastOffsetPositionUseCase(val subscriptionDao: EpisodeSearchDao) {
    /**
     * Returns the input unchanged when it has no podcast extra, no listen state, or no stored
     * episode state for the show.
     */
    suspend fun execute(audio: AudioNotificationData): AudioNotificationData {
        // Sets the playing position to the podcast cursor position, if any is set.
        return audio.extractPodcastExtra()
                ?.takeIf { it.listenState != null }
                ?.let { extra ->
                    subscriptionDao.getLatest(extra.listenState!!.episodeId)
                            ?.let { episodeState ->
                                updatePosition(audio, episodeState, extra.episodeLengthSeconds)
                            }
                }
                ?: audio
    }

    /**
     * Only streaming notifications are updated; any other type is returned as passed in.
     */
    fun updatePosition(
            audio: AudioNotificationData, episodeState: EpisodeState, episodeLengthSeconds: Long
    ) =
            (audio as? AudioNotificationDataStreaming)
                    ?.let {
                        // Starts from the beginning when the saved position is within the last
                        // four seconds of the episode.
                        val position =
                                episodeState.progressMs
                                        .takeIf { it / 1000 < episodeLengthSeconds - 4 }
                                        ?: 0L

                        // The saved position becomes the start position and the episode state is
                        // carried in the extra.
                        it.copy(
                                extra = PodcastAudioNotificationExtra(
                                        episodeState, episodeLengthSeconds, it.title
                                ),
                                startPositionMs = position
                        )
                    }
                    ?: audio
}
