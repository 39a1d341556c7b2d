/*
 * Supplies the app-side hooks of the base news v2 navigator. It resolves card URLs and builds the
 * NavDirections for category, section, search and all-news navigation through NewsV2Directions.
 * The base class is imported under an alias because it shares this class's simple name. All three
 * constructor values are passed straight to it.
 */
package app.news.navigation

import androidx.navigation.NavDirections
import app.base.ApplicationContextHolder
import app.events.NavigationEvents
import app.network.UpdateAttributeServiceUseCase
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import news.compose.NewsCategoryModel
import news.compose.NewsV2HomeComposeAdapter
import news.navigation.NewsV2Navigator as News2BaseNavigator

class NewsV2Navigator(
    adobeAudienceRepository: ApplicationContextHolder,
    navigatorExecutor: NavigationEvents,
    updateAttributeServiceUseCase: UpdateAttributeServiceUseCase,
) : News2BaseNavigator(
    adobeAudienceRepository, navigatorExecutor, updateAttributeServiceUseCase
) {
    /**
     * Only latest-news and hero cards record article activity, through saveArticleActivity, before
     * returning their model URL. Any other news item returns null without recording.
     */
    override fun resolveUrl(model: NewsV2HomeComposeAdapter.HomeItem.NewsItem): String? {
        return when (model) {
            is NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard -> {
                saveArticleActivity(model.model)
                return model.model.url
            }

            is NewsV2HomeComposeAdapter.HomeItem.HeroCardItem -> {
                saveArticleActivity(model.model)
                return model.model.url
            }

            else -> null
        }
    }

    /**
     * Category pages open the list destination with NewsListType.Category built from the model id,
     * no season type and is1stLevel false.
     */
    override fun buildNavigationFromModel(model: NewsCategoryModel): NavDirections {
        return NewsV2Directions.newsListAction(
            seasonType = null,
            newsListType = NewsListType.Category(id = model.id),
            is1stLevel = false
        )
    }

    override fun buildNavigationFromFlag(asVoiceSearch: Boolean): NavDirections {
        return NewsV2Directions.searchAction(
            isVoiceSearch = asVoiceSearch
        )
    }

    /**
     * Sections open the grid destination; sectionId and regionCode go into NewsListType.Section in
     * that order.
     */
    override fun buildSectionNavigation(sectionId: String, regionCode: String): NavDirections {
        return NewsV2Directions.newsGridAction(
            seasonType = null,
            newsListType = NewsListType.Section(sectionId, regionCode),
            is1stLevel = false
        )
    }

    /**
     * The header item is never read, so any item, or null, gives the same all-news grid action.
     */
    override fun buildItemNavigation(item: NewsV2HomeComposeAdapter.HomeItem.HeaderItem?): NavDirections {
        return NewsV2Directions.newsGridAction(
            seasonType = null,
            newsListType = NewsListType.AllNews,
            is1stLevel = false
        )

    }

}
