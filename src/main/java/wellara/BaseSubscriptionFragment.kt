/*
 * Adapts the podcast show profile screen for a subscriptions list. The base class gets podcastId
 * from the fixed defaultId, while hasMore drives isProfileHeroEnabled and isRefreshing drives
 * isPaginationEnabled. After the base view is created, the list's padding is replaced.
 */
package wellara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.podcast.showprofile.AbstractPodcastShowProfileFragment
import res.DimenRes
import app.ui4.DimensionUtils

abstract class BaseSubscriptionFragment : AbstractPodcastShowProfileFragment() {

    /**
     * podcastId returns this value, which is 0.
     */
    protected val defaultId: Long? = 0L

    var hasMore = false
    var isRefreshing = false

    override val isProfileHeroEnabled: Boolean get() {
        return hasMore
    }

    override val podcastId: Long? get() {
        return defaultId
    }

    override val isPaginationEnabled: Boolean get() {
        return isRefreshing
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.createView(inflater, container, savedInstanceState).also {
            val daySelectorTabMinHeight = resources.getDimension(DimenRes.day_selector_tab_min_height)
            with(binding.recyclerView) {
                // The bottom padding is DimensionUtils.dp(24) plus the tab's minimum height passed
                // through DimensionUtils.px. The other three sides are set to 0, which replaces
                // any padding from the layout.
                setPadding(
                    /* left = */ 0,
                    /* top = */ 0,
                    /* right = */ 0,
                    /* bottom = */ DimensionUtils.dp(24) + DimensionUtils.px(daySelectorTabMinHeight),
                )
            }
        }
    }

}
