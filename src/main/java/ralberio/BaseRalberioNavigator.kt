/*
 * Turns clicks on hub list items into navigation events. Each click handler asks a subclass hook
 * for a destination (NavDirections or an article URL) and passes it to NavigationEvents; when a
 * hook returns null, the click does nothing. Video clicks skip the hooks and are emitted straight
 * from their parameters. A subclass can also call updateNewsActivityToServer, which runs one
 * background update at a time.
 */
package ralberio

import androidx.navigation.NavDirections
import app.base.ApplicationContextHolder
import app.news.cache.ArticleEntity
import app.dordatec.compose.DordaTecComposeAdapter
import app.events.NavigationEvents
import ralberio.hub.ListItemClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import app.network.UpdateAttributeServiceUseCase

abstract class BaseRalberioNavigator(
    private val adobeAudienceRepository: ApplicationContextHolder,
    private val navigatorExecutor: NavigationEvents,
    private val updateAttributeServiceUseCase: UpdateAttributeServiceUseCase
) : ListItemClickHandler.Navigator {

    /**
     * Holds the most recently launched activity update, so the next call can cancel it before
     * starting another.
     */
    private var newsNavigationJob: Job? = null

    override fun playVideo(
        videoId: String?,
        type: String?,
        muted: Boolean,
        autoPlay: Boolean,
        region: String?,
        sectionTitle: String?
    ) {
        // A null videoId emits nothing, and a null type is sent as an empty string.
        videoId?.let {
            navigatorExecutor.emitNavigation(
                type ?: "",
                it,
                muted = muted,
                autoPlay = autoPlay,
                region,
                sectionTitle
            )
        }
    }

    override fun openNewsDetail(sectionId: String, regionCode: String) {
        // Only this handler uses videoSeeAllAction; its result goes to emitTabSelected like the
        // other directions.
        videoSeeAllAction(sectionId, regionCode)?.let {
            navigatorExecutor.emitTabSelected(it)
        }
    }

    override fun openList(isVideo: Boolean) {
        newsListAction(isVideo)?.let {
            navigatorExecutor.emitTabSelected(it)
        }
    }

    override fun openFullList() {
        ralberioAction()?.let {
            navigatorExecutor.emitTabSelected(it)
        }
    }

    override fun openArticle(model: DordaTecComposeAdapter.ListItem.MarkedItem) {
        Timber.d("navigateToNewsArticle ---> model is: $model")
        // The URL goes to emitAction rather than emitTabSelected. In DordaTecNavigator, resolving
        // the URL also starts the activity update, so that update runs before the emit.
        resolveArticleUrl(model)
            ?.let (navigatorExecutor::emitAction)
    }

    override fun openTopic(showId: Long) {
        // The hook accepts a nullable id, but here it always receives a real showId.
        showProfileAction(showId)?.let {
            navigatorExecutor.emitTabSelected(it)
        }
    }

    fun updateNewsActivityToServer(articleEntity: ArticleEntity) {
        // Cancelling first means a second call in quick succession replaces the first update
        // rather than running beside it.
        newsNavigationJob?.cancel()
        // Each launch runs on Dispatchers.IO in a new scope, so this field is the only handle to
        // the running job.
        newsNavigationJob = CoroutineScope(Dispatchers.IO).launch {
            updateAttributeServiceUseCase.updateNewsActivityByArticle(articleEntity)
        }
    }

    /**
     * Every hook may return null, and the matching handler then emits nothing.
     */
    abstract fun resolveArticleUrl(model: DordaTecComposeAdapter.ListItem.MarkedItem): String?

    abstract fun showProfileAction(id: Long?): NavDirections?

    abstract fun videoSeeAllAction(sectionId: String, regionCode: String): NavDirections?

    abstract fun ralberioAction(): NavDirections?

    abstract fun newsListAction(isVideo: Boolean): NavDirections?
}
