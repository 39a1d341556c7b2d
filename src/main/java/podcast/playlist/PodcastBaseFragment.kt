/*
 * Base for show-profile style fragments that turn off the profile hero and pagination, since both
 * flags start false and are never reassigned here. It also pads the content view's bottom after
 * the inherited view is created.
 */
package podcast.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import design.Dimens
import app.podcast.showprofile.AbstractPodcastShowProfileFragment
import app.ui4.DimensionUtils

abstract class PodcastBaseFragment : AbstractPodcastShowProfileFragment() {

    private var retainOnBack: Boolean = false
    private var allowSwipe = false
    /**
     * Fixed at 0L rather than null.
     */
    override val podcastId: Long? = 0L

    override val isProfileHeroEnabled get() = retainOnBack

    override fun createView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = super.createView(inflater, container, savedInstanceState)
        // Toolbar height plus spacing, read as dimension values.
        val toolbarContentSize = resources.getDimension(Dimens.toolbar_height) +
                resources.getDimension(Dimens.toolbar_spacing)
        // Only the bottom is padded: 24dp plus the toolbar size; left, top and right stay zero.
        binding.content.setPadding(
                0,
                DimensionUtils.dpToPx(0),
                0,
                DimensionUtils.dpToPx(24) +
                        DimensionUtils.px(toolbarContentSize)
        )
        return view
    }

    /**
     * allowSwipe is always false, so paging stays off.
     */
    override val isPaginationEnabled get() = allowSwipe
}
