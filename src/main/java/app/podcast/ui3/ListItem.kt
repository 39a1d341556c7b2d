package app.podcast.ui3

import app.home.ClickAction
import app.podcast.shows.EpisodeWithState
import app.res.PodcastCard
import com.lormeria.bardeen.feature.today.ui.today.TodayItem

/**
 * An item of the podcast search results list.
 */
sealed class ListItem : app.recycler.ListItem() {

  /**
   * Holds the carousel items together with the payload for its see-all action.
   */
  data class ShowsCarousel(
    val seeAllPayload: ClickAction.ClickSeeAllShowsAction,
    val list: List<TodayItem>,
  ) : ListItem()

  data class Episode(
    val payload: PodcastCard.PodcastModelCard?,
    val episodeWithState: EpisodeWithState,
  ) : ListItem()

  object LoadingItem : ListItem()

  /**
   * Every subclass is matched, so adding a ListItem subclass requires a new branch here.
   */
  open val type: Size2 get() = when (this) {
    is Episode -> Size2.Large
    is LoadingItem -> Size2.Medium
    is ShowsCarousel -> Size2.Small
  }
}
