/*
 * Concrete navigator for the DordaTec hub, filling the base class hooks with RalberioDirections
 * actions. Latest-news cards open by URL and record article activity first. Show ids open a
 * profile, and list clicks pick either the all-videos screen or the news grid. The news-detail and
 * full-list hooks return null, so those clicks do nothing.
 */
package ralberio

import androidx.navigation.NavDirections
import app.base.ApplicationContextHolder
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import app.dordatec.compose.DordaTecComposeAdapter
import app.events.NavigationEvents
import app.network.UpdateAttributeServiceUseCase

class DordaTecNavigator(
    adobeAudienceRepository: ApplicationContextHolder,
    navigatorExecutor: NavigationEvents,
    updateAttributeServiceUseCase: UpdateAttributeServiceUseCase,
) : BaseRalberioNavigator(adobeAudienceRepository, navigatorExecutor, updateAttributeServiceUseCase) {

    /**
     * Only a LatestNewsCardItem yields a URL. For any other MarkedItem the result is null, so no
     * update is sent and openArticle emits nothing.
     */
    override fun resolveArticleUrl(model: DordaTecComposeAdapter.ListItem.MarkedItem): String? =
        (model as? DordaTecComposeAdapter.ListItem.LatestNewsCardItem)?.let {
            updateNewsActivityToServer(it.model)
            it.model.url
        }

    /**
     * A null id gives null directions. The profile always opens with isStatusBarTranslucent false.
     */
    override fun showProfileAction(id: Long?): NavDirections? = id?.let {
        RalberioDirections.actionPodcastV2ShowProfile(it, false)
    }

    override fun videoSeeAllAction(
        sectionId: String,
        regionCode: String
    ): NavDirections? = null

    override fun ralberioAction(): NavDirections? = null

    override fun newsListAction(isVideo: Boolean): NavDirections? = if (isVideo) {
        // Sets isAllVids and isSportdaysHub to true, and leaves isCatchUp and isTrackHub at their
        // default of false.
        RalberioDirections.actionFragmentVideoSeeAll(
            toolbarTitle = "Videos",
            exploreShowType = null,
            region = null,
            sectionTitle = null,
            isAllVids = true,
            isSportdaysHub = true
        )
    } else {
        // In this branch isVideo is false, so newsListType resolves to TopNews. The grid opens as
        // a second-level screen.
        RalberioDirections.actionNewsV2Grid(
            seasonType = BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier,
            newsListType = if (isVideo) NewsListType.TopVideos else NewsListType.TopNews,
            is1stLevel = false
        )
    }
}
