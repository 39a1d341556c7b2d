/*
 * Adapts the base navigation view model's Navigator callback onto a FragmentNavigatorExecutor,
 * turning each navigate call into an action event.
 */
package app.news.navigation

import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import navigation.BaseNavigationViewModel

class NavigatorAdapter(
    private val navigatorExecutor: FragmentNavigatorExecutor,
    private val analyticsEventManager: AnalyticsManager
): BaseNavigationViewModel.Navigator {
    override fun navigate(
        id: String?,
        url: String?,
        host: FragmentActivity?,
        action: String?,
        section: String?
    ) {
        // The other four arguments are ignored; only id is handed on as the action to open.
        navigatorExecutor.emitAction(id)
    }

}
