package app.podcast.showprofile

import fixture.pager.adapter.PagerItem
import resources.R_layout

/**
 * Layout for an episode row of the show profile.
 */
object PodcastViewType : PagerItem.ProgressItem(
    R_layout.podcastEpisode
)
