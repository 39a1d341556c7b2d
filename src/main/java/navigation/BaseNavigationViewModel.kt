package navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import ui.news.gridlist.NewsGridListComposeAdapter

/**
 * Hands the clicks of the news grid list to its [Navigator]; subclasses may act on a click first.
 */
open class BaseNavigationViewModel(private val navigator: Navigator) : ViewModel() {

    /** Carries out a click: [id] is what is opened (a grid card passes its link). */
    interface Navigator {
        fun navigate(id: String?, url: String?, host: FragmentActivity?, action: String?, section: String?)
    }

    open fun onNavigate(
        click: NewsGridListComposeAdapter.NewsGridItem?,
        actionId: String?,
        host: FragmentActivity?,
        url: String?,
        action: String?
    ) {
        navigator.navigate(actionId, url, host, action, null)
    }
}
