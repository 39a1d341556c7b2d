/*
 * Models the podcast search rows: a shows carousel with a see-all action, an episode with optional
 * card and state, and a loading placeholder.
 */
package app.podcast.ui3

import app.home.ClickAction
import app.podcast.shows.EpisodeWithState
import app.res.PodcastCard
import com.lormeria.bardeen.feature.today.ui.today.TodayItem

/**
 * An item of the podcast search results list.
 */
sealed class ListItem : recycler.ListItem() {

  data class ShowsCarouselItem(
    val seeAllPayload: ClickAction,
    val list: List<TodayItem>,
  ) : ListItem()

  data class EpisodeItem(
    val payload: PodcastCard.PodcastModelCard?,
    val episodeWithState: EpisodeWithState,
  ) : ListItem()

  object LoadingItem : ListItem()

  /**
   * The when covers all three subclasses; each kind maps to one Size2.
   */
  open val type: Size2 get() = when (this) {
    is EpisodeItem -> Size2.Large
    is LoadingItem -> Size2.Medium
    is ShowsCarouselItem -> Size2.Small
  }
}
