/*
 * Carries one featured episode card: the episode's own fields, its state, its progress, and the
 * playback queue that starts from it.
 */
package podcast.featured

import app.notification2.AudioNotificationData
import app.podcast.shows.EpisodeWithState

data class FeaturedPodcastV1(
    val episodeId: Long,
    val title: String?,
    val audioUrl: String,
    val showName: String?,
    val datetime: Long?,
    val length: Long,
    val displayedLength: Long,
    val imageUrl: String?,
    val showEpisodeWithState: EpisodeWithState?,
    val playList: AudioNotificationData,
    val unplayedPercentageProgress: Float?
)
