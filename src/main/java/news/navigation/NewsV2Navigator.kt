package news.navigation

import androidx.navigation.NavDirections
import app.base.ApplicationContextHolder
import app.events.NavigationEvents
import app.network.UpdateAttributeServiceUseCase
import app.news.cache.ArticleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import news.compose.NewsCategoryModel
import news.compose.NewsV2HomeComposeAdapter
import newshome.NewsV2HomeClickHandler

/**
 * Handles navigation for the NewsV2 home screen.
 */
abstract class NewsV2Navigator(
  private val adobeAudienceRepository: ApplicationContextHolder,
  private val navigatorExecutor: NavigationEvents,
  private val updateAttributeServiceUseCase: UpdateAttributeServiceUseCase
) : NewsV2HomeClickHandler.Navigator {

  private var updateJob: Job? = null

  /**
   * Does nothing for a null link; a null title is sent as an empty string.
   */
  fun openLink(
    link: String?,
    title: String?,
    isVideo: Boolean,
    isExternal: Boolean,
    mediaType: String?,
    target: String?
  ) {
    if (link != null) {
      navigatorExecutor.emitOpenLink(title ?: "", link, isVideo, isExternal, mediaType, target)
    }
  }

  /**
   * Each builder may return null, in which case no event is emitted.
   */
  override fun openArticle(sectionId: String, regionCode: String) {
    buildSectionNavigation(sectionId, regionCode)?.let(navigatorExecutor::emitTabSelected)
  }

  override fun setLoading(isLoading: Boolean) {
    buildNavigationFromFlag(isLoading)?.let(navigatorExecutor::emitTabSelected)
  }

  override fun openNewsDetail(model: NewsCategoryModel) {
    buildNavigationFromModel(model)?.let(navigatorExecutor::emitTabSelected)
  }

  /**
   * Cards emit an action with the resolved link rather than a tab selection.
   */
  override fun openCard(
    model: NewsV2HomeComposeAdapter.HomeItem.NewsItem
  ) {
    resolveUrl(
      model =
        model
    )?.let(
        navigatorExecutor::emitAction
    )
  }

  override fun navigateToSeeAll(item: NewsV2HomeComposeAdapter.HomeItem.HeaderItem?) {
    buildItemNavigation(item)?.let(navigatorExecutor::emitTabSelected)
  }

  /**
   * Sends news activity for the article to the server on the IO dispatcher.
   */
  fun saveArticleActivity(
    articleEntity: ArticleEntity
  ) {


    // Cancels any earlier update still running, so only the latest article's update carries on.
    updateJob?.cancel()
    updateJob =
      CoroutineScope(
        Dispatchers.IO
      )
        .launch {
      updateAttributeServiceUseCase.updateNewsActivityByArticle(
        articleEntity
      )
    }
  }


  /** A video card plays in the host's player; autoPlay starts it with the pre-roll. */
  override fun playVideo(id: String, title: String, isLive: Boolean, autoPlay: Boolean, url: String, image: String) {
    navigatorExecutor.emitNavigation(title, url, isLive, autoPlay, null, id)
  }

  /** Resolves the link to open for [model], or null to do nothing. */
  protected abstract fun resolveUrl(model: NewsV2HomeComposeAdapter.HomeItem.NewsItem): String?

  /** Builds the navigation for [model], or null if unsupported. */
  protected abstract fun buildNavigationFromModel(model: NewsCategoryModel): NavDirections?

  /** Builds navigation from a boolean flag, or null if no action should happen. */
  protected abstract fun buildNavigationFromFlag(isLoading: Boolean): NavDirections?

  /** Builds navigation for a section and region, or null if unknown. */
  protected abstract fun buildSectionNavigation(sectionId: String, regionCode: String): NavDirections?

  /** Builds navigation for a see-all item, or null. */
  protected abstract fun buildItemNavigation(model: NewsV2HomeComposeAdapter.HomeItem.HeaderItem?): NavDirections?

}
