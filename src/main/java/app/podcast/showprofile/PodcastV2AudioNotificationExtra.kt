/*
 * Podcast details carried as the extra of an episode's audio notification data.
 */
package app.podcast.showprofile

import app.podcast.shows.EpisodeState

data class PodcastV2AudioNotificationExtra(
  val listenState: EpisodeState,
  val episodeLengthSeconds: Long,
  val title: String,
)
