/*
 * Extends the base navigation view model so that tapping a news item first passes its content ID
 * to the attribute-update use case. Navigation then continues with the base behaviour.
 */
package app.news.navigation

import androidx.fragment.app.FragmentActivity
import app.network.UpdateAttributeServiceUseCase
import navigation.BaseNavigationViewModel
import ui.news.gridlist.NewsGridListComposeAdapter

class ContentUpdatingNavigator(
    private val navigator: BaseNavigationViewModel.Navigator,
    private val updateAttributeServiceUseCase: UpdateAttributeServiceUseCase
): BaseNavigationViewModel(navigator) {
    override fun onNavigate(
        click: NewsGridListComposeAdapter.NewsGridItem?,
        actionId: String?,
        host: FragmentActivity?,
        url: String?,
        action: String?
    ) {
        // Only NewsItem clicks with a non-null contentID trigger the update. Null clicks, other
        // item kinds and missing IDs go straight to super.
        if (click is NewsGridListComposeAdapter.NewsGridItem.NewsItem){
            click.newsModel.contentID
                ?.let { updateAttributeServiceUseCase.updateNewsActivityByContentId(it) }
        }
        // This runs after the update call, so the update is always called before base navigation
        // starts.
        super.onNavigate(click, actionId, host, url, action)
    }
}
