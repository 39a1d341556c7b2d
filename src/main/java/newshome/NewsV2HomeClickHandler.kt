/*
 * Turns taps on news home items into calls on a Navigator supplied by the host screen, choosing
 * the call from the item's runtime type. Cards with a video go to playVideo, which keeps its
 * defaults of isLive false and autoPlay true. Other known items open their card, detail or see-all
 * screen, and unknown types are only logged.
 */
package newshome

import timber.log.Timber
import app.news.cache.ArticleEntity
import news.compose.NewsCategoryModel
import news.compose.NewsV2HomeComposeAdapter.HomeItem

open class NewsV2HomeClickHandler(
    val navigator: Navigator
) {
    fun onSeeAllClicked(model: HomeItem) {
        Timber.v("Clicked on see all %s", model)
        // A HeroItem opens see-all with no header, because navigateToSeeAll defaults its model to
        // null; a SectionItem opens an article by its title and region.
        when (model) {
            is HomeItem.HeaderItem -> navigator.navigateToSeeAll(model)
            is HomeItem.SectionItem -> navigator.openArticle(model.sectionTitle, model.sectionRegion)
            is HomeItem.HeroItem -> navigator.navigateToSeeAll()
            else -> Timber.d("Clicked see all for $model is not implemented yet")
        }
    }

    open fun onCardClicked(model: HomeItem.NewsItem) {
        Timber.v("Clicked on card %s", model)
        // Branches are tried in order, so an item that is a NewsCategoryModel takes the first
        // branch even if it also matches a later type.
        when (model) {
            is NewsCategoryModel -> navigator.openNewsDetail(model)
            is HomeItem.LatestNewsCard -> if (model.model.hasVideo()){
                navigator.playVideo(
                    id = model.model.videoId(),
                    title = model.model.title(),
                    url = model.model.videoUrl(),
                    image = model.model.imageUrl()
                )}

            else navigator.openCard(model)
            is HomeItem.HeroCardItem -> if (model.model.hasVideo()){
                navigator.playVideo(
                    id = model.model.videoId(),
                    title = model.model.title(),
                    url = model.model.videoUrl(),
                    image = model.model.imageUrl()
                )}
            else navigator.openCard(model)
            else -> Timber.d("Clicked on card for $model is not implemented yet")
        }
    }

    /** A tap on an article drawn outside a card model; handled like a tap on its card. */
    open fun onArticleClicked(article: ArticleEntity) {
        onCardClicked(HomeItem.LatestNewsCard(article, null))
    }

    open fun setLoading(loading: Boolean) {
        navigator.setLoading(loading)
    }

    /**
     * Implemented by the host screen. Every navigation and the loading indicator go through it,
     * and this class keeps no state besides it.
     */
    interface Navigator {

        fun openArticle(sectionTitle: String, sectionRegion: String)

        fun setLoading(loading: Boolean)

        fun navigateToSeeAll(model: HomeItem.HeaderItem? = null)

        fun openCard(model: HomeItem.NewsItem)

        fun openNewsDetail(model: NewsCategoryModel)

        fun playVideo(
            id: String,
            title: String,
            isLive: Boolean = false,
            autoPlay: Boolean = true,
            url: String,
            image: String
        )
    }
}
