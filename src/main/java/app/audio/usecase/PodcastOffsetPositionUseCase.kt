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
        return extractPodcastExtra(audio)
                ?.takeIf { it.listenState != null }
                ?.let { extra ->
                    subscriptionDao.getLatest(extra.listenState!!.showId)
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
                                episodeState.position
                                        .takeIf { it / 1000 < episodeLengthSeconds - 4 }
                                        ?: 0

                        // The saved position is written into streamDuration and the episode state
                        // is carried in streamAudioLive.
                        it.copy(
                                streamAudioLive = PodcastAudioNotificationExtra(
                                        episodeState, episodeLengthSeconds, it.title
                                ),
                                streamDuration = position
                        )
                    }
                    ?: audio
}
