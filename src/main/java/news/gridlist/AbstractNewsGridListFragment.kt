package news.gridlist

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import app.ui4.DimensionUtils
import navigation.BaseNavigationViewModel
import ui.news.gridlist.NewsGridListComposeAdapter
import ui.theme.dark.MaxwellDayNightFragment

/**
 * Base Fragment class for news grid list screens.
 *
 * Common Features:
 * - Jetpack Compose UI implementation
 * - Grid list of news items
 * - View shown on top of the list
 * - Advertisement integration
 * - View model state management
 */
abstract class AbstractNewsGridListFragment : MaxwellDayNightFragment() {

    /**
     * Adapter for composing the grid list of news items.
     */
    protected abstract val gridAdapter: NewsGridListComposeAdapter

    /**
     * ViewModel for managing the state of the grid list.
     */
    protected abstract val viewModel: NewsGridViewModel

    /**
     * Passed to the grid adapter when composing the list.
     */
    protected abstract val gridSpec: BaseNavigationViewModel

    /**
     * The host activity, passed to the grid adapter when composing the list.
     */
    protected var contentView: FragmentActivity? = null

    /**
     * Compose content implementation for the news grid list.
     *
     * This method handles the creation and composition of the news grid list UI.
     * It observes news list data changes from the ViewModel and updates items accordingly.
     */
    @Composable
    override fun onCreateComposableContent() {
        // Null on the first composition, so the list is first built without the top view;
        // assigning it later triggers a recomposition that rebuilds the list with it.
        var view by remember { mutableStateOf<View?>(null) }
        // Keyed on Unit, so the view is loaded once while this content stays in composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { view = loadViewSuspend() }
        contentView = requireActivity()
        val value = viewModel.newsListData.observeAsState().value
        value?.let { news ->
            val items = viewModel.buildListItems(news, view).collectAsState(newsItems).value
            newsItems = items
            // Skipped only while there is neither a top view nor any news item, since a loaded
            // view always adds one entry.
            if (newsItems.isNotEmpty()) {
                gridAdapter.composeGridList(items, gridSpec, contentView, null)
            }
        }
    }

    /**
     * Creates the view placed on top of the list: by default an empty view
     * as wide as the screen and 16 dp high.
     *
     * @return The view to show on top of the list
     */
    override suspend fun loadViewSuspend(): View {
        // Falls back to 0 width when the fragment has no context.
        val width = context?.resources?.displayMetrics?.widthPixels ?: 0
        return View(requireContext()).apply {
            layoutParams =
                FrameLayout.LayoutParams(width, DimensionUtils.dpToPxInt(16), FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Last composed list items, used as the initial value while collecting new ones.
     */
    protected abstract var newsItems: List<NewsGridListComposeAdapter.NewsGridItem>
}
