/*
 * Maps click payloads from home, today, search and playback screens to a NavigationAction. The
 * result is a navigation with directions and optional shared-element views, an episode playback
 * request, or a no-op carrying the original payload. resolveClick is the entry point: it
 * dispatches by payload type to the resolve methods, which build results through
 * navigateToShowProfile, navigateToShowList, buildPlayEpisodeNavigation or the abstract hooks.
 * Subclasses supply the concrete directions, the default navigation, recommendation handling and
 * the analytics lambdas. Each action carries the lambda to run, or null when no event applies.
 */
package app.navigation

import android.view.View
import androidx.navigation.NavDirections
import app.audio2.AudioSource
import app.audio2.AudioSource.Audio
import app.click.ClickPayload
import app.click.ClickPayloadAny
import app.click.ClickPayloadCarousel
import app.click.ClickPayloadContentUrl
import app.home.ClickAction
import app.home.ClickAction.ClickAlternateAction
import app.home.ClickAction.ClickPagerAction
import app.home.ClickAction.ClickSearchedShowAction
import app.home.ClickAction.ClickSeeAllShowsAction
import app.home.ClickAction.ClickShowAction
import app.home.PodcastV2HomeViewModel.HomeIntentHandler.ClickMyEpisodePayload
import app.search.SearchPayload
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import com.lormeria.bardeen.feature.today.ui.today.TodayItem.PodcastCategoryItem
import com.lormeria.bardeen.feature.today.ui.today.TodayItem.PodcastSectionItem

abstract class NavigationRouter {

    /**
     * Neither lambda is invoked in this class; they are only attached to the actions it returns.
     */
    abstract val analyticsEvent: () -> Unit
    abstract val playAnalyticsEvent: () -> Unit

    abstract fun createDirection(id: Long?): NavDirections
    abstract fun createDefaultNavigation(): NavigationAction

    sealed class NavigationAction(defaultAnalyticsEventLambda: (() -> Unit)?) {
        /**
         * Navigation and PlayEpisode override this with their own constructor value, which they
         * also pass up; NoOperation passes null, so it never carries an event.
         */
        open val analyticsEventLambda: (() -> Unit)? = defaultAnalyticsEventLambda

        data class Navigation(
            val direction: NavDirections,
            val sharedElements: List<Pair<View, String>>? = null,
            override val analyticsEventLambda: (() -> Unit)? = null
        ) : NavigationAction(analyticsEventLambda)

        data class PlayEpisode(
            val contentUrl: Audio?,
            override val analyticsEventLambda: (() -> Unit)?
        ) : NavigationAction(analyticsEventLambda)

        data class NoOperation(val clickPayload: ClickPayload) : NavigationAction(null)
    }

    abstract fun navigateToShowList(
        id: Long?,
        title: String,
        subtitle: String? = null
    ): NavigationAction.Navigation

    open fun navigateToShowProfile(
        id: Long?,
        withAnalytics: Boolean = false,
        sharedElements: List<Pair<View, String>>?
    ): NavigationAction {
        return NavigationAction.Navigation(
            direction = createDirection(id ?: 0L),
            sharedElements = sharedElements,
            analyticsEventLambda = if (withAnalytics) analyticsEvent else null
        )
    }

    open fun buildPlayEpisodeNavigation(
        audio: Audio?,
        playAnalytics: Boolean,
        analytics: Boolean
    ): NavigationAction {
        // playAnalytics takes precedence when both flags are set: (true, true) attaches
        // playAnalyticsEvent, (false, true) attaches analyticsEvent, and (false, false) attaches
        // nothing.
        val eventLambda: (() -> Unit)? = if (playAnalytics) {
            playAnalyticsEvent
        } else if (analytics) {
            analyticsEvent
        } else {
            null
        }

        return NavigationAction.PlayEpisode(audio, eventLambda)
    }

    abstract fun resolveRecommendationClick(recommendation: SearchPayload.Recommendation): NavigationAction

    fun resolveShowClick(clickAction: ClickAction): NavigationAction? {
        return when (clickAction) {
            is ClickPagerAction -> {
                // A pager item with a positive show id opens that show's profile with analytics.
                // Otherwise it plays its content URL, or gives null when there is none, which
                // resolveClick turns into NoOperation.
                if ((clickAction.pagerModel?.showId ?: 0L) > 0L) {
                    navigateToShowProfile(
                        clickAction.pagerModel?.showId,
                        true,
                        null
                    )
                } else {
                    clickAction.pagerModel?.contentUrl?.let {
                        buildPlayEpisodeNavigation(it, playAnalytics = false, analytics = true)
                    }
                }
            }
            ClickSeeAllShowsAction -> {
                navigateToShowList(null, "All Shows")
            }
            is ClickShowAction -> NavigationAction.NoOperation(
                clickAction
            )
            is ClickSearchedShowAction -> navigateToShowList(
                null,
                "Searched shows",
                clickAction.keyword
            )
            ClickAlternateAction -> createDefaultNavigation()
        }
    }

    fun resolveClick(clickPayload: ClickPayload): NavigationAction {
        // My-episode clicks attach the play analytics event, while content-URL clicks attach none.
        // An unlisted payload type, or a resolver returning null, falls back to a NoOperation
        // holding the original payload, so this method never returns null.
        return when (clickPayload) {
            is ClickPayloadAny -> resolveDetailClick(clickPayload)
            is ClickAction -> resolveShowClick(clickPayload)
            is ClickPayloadCarousel -> resolveTodayClick(
                clickPayload.payload,
                clickPayload.sharedElements
            )
            is ClickMyEpisodePayload -> resolvePlayback(clickPayload.audioSource, true, false)
            is ClickPayloadContentUrl -> resolvePlayback(clickPayload.payload, false, false)
            else -> null
        } ?: NavigationAction.NoOperation(clickPayload)
    }

    fun resolveDetailClick(anyPayload: ClickPayloadAny): NavigationAction? {
        // Only recommendations are handed to the subclass; any other wrapped payload becomes a
        // NoOperation.
        return when (val payload = anyPayload.payload) {
            is SearchPayload.Recommendation -> resolveRecommendationClick(payload)
            else -> NavigationAction.NoOperation(anyPayload)
        }
    }

    fun resolveTodayClick(
        item: TodayItem?,
        sharedElements: List<Pair<View, String>>?
    ): NavigationAction? {
        // Category items open a show list titled with their toolbar title. Section items open the
        // show profile with the given shared elements and no analytics. Other or null items give
        // null.
        return when (item) {
            is PodcastCategoryItem -> navigateToShowList(
                item.categoryId, item.toolbarTitle
            )
            is PodcastSectionItem -> navigateToShowProfile(
                item.showId, sharedElements = sharedElements
            )
            else -> null
        }
    }

    fun resolvePlayback(
        source: AudioSource?,
        playAnalytics: Boolean,
        analytics: Boolean
    ): NavigationAction? {

        // Only Audio sources start playback; any other AudioSource, or null, yields null.
        return when (source) {
            is Audio -> {
                buildPlayEpisodeNavigation(
                    source,
                    playAnalytics,
                    analytics
                )
            }
            else -> null
        }
    }

}
