/*
 * Supplies the podcast section's navigation targets and analytics hooks to the shared
 * NavigationRouter. Each override turns a category id, search keywords or a recommendation event
 * into NavDirections, mostly through SearchNavActions. Two private function-type trackers, built
 * once per router, report featured and play-my-episode events through the injected
 * AnalyticsManager.
 */
package app.telvilia

import app.analytics.AnalyticsManager
import androidx.navigation.NavDirections
import com.evlario.sen.ui.telviLia.showlist.PodcastV2ShowListDirections
import app.navigation.NavigationRouter
import app.navigation.NavigationRouter.NavigationAction
import app.search.SearchBar
import app.search.SearchPayload

/**
 *  @property featuredEventTracker lambda function called to track the podcast featured event
 *  @property playMyEpisodeTracker lambda function called to track the podcast play-my-episode event
 */
class PodcastV2Navigation(private val analyticsManager: AnalyticsManager) :
    NavigationRouter() {

    /**
     * Built once, so each read of the getters below returns the same tracker instance.
     */
    private val featuredEventTracker: () -> Unit = FeaturedEventTracker(analyticsManager = analyticsManager)
    private val playMyEpisodeTracker: () -> Unit = PlayMyEpisodeTracker(analyticsManager = analyticsManager)

    override val analyticsEvent: () -> Unit get() = featuredEventTracker

    override val playAnalyticsEvent: () -> Unit get() = playMyEpisodeTracker

    /**
     * A null category id becomes 0, and the profile always opens as not first level.
     */
    override fun createDirection(categoryId: Long?): NavDirections =
        PodcastV2ShowListDirections.actionPodcastV2ShowProfile(categoryId ?: 0, false)

    override fun createDefaultNavigation(): NavigationAction =
        NavigationAction.Navigation(
            SearchNavActions.subscriptionAction(),
        )

    /**
     * Voice search is on only when the event is VOICE_SEARCH.
     */
    override fun resolveRecommendationClick(event: SearchPayload.Recommendation): NavigationAction = NavigationAction.Navigation(
        direction = SearchNavActions
            .podcastV2SearchAction(voiceSearch = event.event == SearchBar.SearchEvent.VOICE_SEARCH),
    )

    /**
     * Nulls are replaced before the action is built: a null categoryId becomes 0 and a null
     * searchKeyword becomes an empty string.
     */
    override fun navigateToShowList(
        categoryId: Long?,
        toolbarTitle: String,
        searchKeyword: String?,
    ) = NavigationAction.Navigation(
        direction = SearchNavActions.showListAction(
            categoryId = categoryId ?: 0,
            searchKeyword = searchKeyword ?: "",
            toolbarTitle = toolbarTitle,
        ),
    )

    private class FeaturedEventTracker(private val analyticsManager: AnalyticsManager) :
        () -> Unit {

        override fun invoke() {
            trackFeaturedEvent()
        }

        private fun trackFeaturedEvent() {
            analyticsManager.trackPodcastsFeatured()
        }
    }

    /**
     * Invoking this object calls trackPodcastsMyEpisodesPlay on the captured manager.
     */
    private class PlayMyEpisodeTracker(private val analyticsManager: AnalyticsManager) :
        () -> Unit {

        override fun invoke() {
            trackPlayMyEpisodeEvent()
        }

        private fun trackPlayMyEpisodeEvent() {
            analyticsManager.trackPodcastsMyEpisodesPlay()
        }
    }
}
