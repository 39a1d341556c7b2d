package gridlist

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import navigation.BaseNavigationViewModel
import news.gridlist.AbstractNewsGridListFragment
import news.gridlist.NewsGridViewModel
import ui.news.gridlist.NewsGridListComposeAdapter

/**
 * The news grid list screen: the grid of [listViewModel]'s news drawn by [gridHost], its clicks
 * carried out by [newsTracker] through [newsSource], the subclass's toolbar on top.
 */
abstract class NewsGridListFragment : AbstractNewsGridListFragment() {

    abstract val analytics: AnalyticsManager
    abstract val newsSource: BaseNavigationViewModel.Navigator
    abstract val newsTracker: BaseNavigationViewModel
    abstract val listViewModel: NewsGridListViewModel
    abstract val gridHost: NewsGridListComposeAdapter
    abstract var items: List<NewsGridListComposeAdapter.NewsGridItem>

    override val gridAdapter: NewsGridListComposeAdapter get() = gridHost
    override val viewModel: NewsGridViewModel get() = listViewModel
    override val gridSpec: BaseNavigationViewModel get() = newsTracker
    override var newsItems: List<NewsGridListComposeAdapter.NewsGridItem>
        get() = items
        set(value) { items = value }

    /** The name the screen is tracked under. */
    abstract fun getScreenName(): String

    /** The toolbar drawn on top of the grid; without one, the default spacer. */
    open suspend fun getToolbarView(): View? = null

    override suspend fun loadViewSuspend(): View = getToolbarView() ?: super.loadViewSuspend()

    /** Runs [block] with [activity], or [otherwise] when there is none. */
    fun launchWithActivity(activity: FragmentActivity?, otherwise: (() -> Unit)?, block: (FragmentActivity) -> Unit) {
        activity?.let(block) ?: otherwise?.invoke()
    }
}
