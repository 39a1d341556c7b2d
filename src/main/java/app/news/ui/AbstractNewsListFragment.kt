/*
 * Renders a news list in Compose from pieces each subclass supplies: an items flow for the list
 * type, a click handler, header data, colors and a toolbar view. onCreateComposableContent loads
 * the toolbar view asynchronously into a remembered state slot and collects the items flow,
 * starting from the cached items. It writes each emitted list back into items and passes
 * everything to newsRepository.compose. So items is both the first value shown and a cache of the
 * latest list.
 */
package app.news.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListRepository
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListHeader
import kotlinx.coroutines.flow.Flow
import news.compose.NewsV2HomeComposeAdapter
import newshome.NewsV2HomeClickHandler
import androidx.compose.material.MaterialTheme
import ui.theme.dark.MaxwellDayNightFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import navigation.Navigable
import ui.audio.getAudioHost

/**
 * A fragment representing a list of Items.
 */
abstract class AbstractNewsListFragment() : MaxwellDayNightFragment() {


    abstract val newsViewModel: NewsListRepository
    abstract val listType: NewsListType?
    abstract var toolbarColor: Int?
    abstract val adapter: NewsV2HomeClickHandler
    abstract var items: List<NewsV2HomeComposeAdapter.HomeItem>
    abstract val newsRepository: NewsV2HomeComposeAdapter
    abstract val navigator: AnalyticsManager
    abstract val screenName: String
    abstract fun getHeaderData(): NewsV2ListHeader?
    abstract fun onClickHeader(header: NewsV2ListHeader?)
    abstract fun getNavigable(): Navigable?

    abstract val urlClickListener: (url: String, trackingTitle: String?) -> Unit

    abstract var toolbarTint: Color?

    /** The toolbar drawn above the list; none by default. */
    open suspend fun getToolbarView(): View? = null

    /** The host that shows messages and handles back for [AnalyticsTrackable] subclasses. */
    val analyticsTracker: Navigable? get() = getNavigable()

    /** Runs [block] with [activity], or [otherwise] when there is none. */
    fun withActivity(activity: FragmentActivity?, otherwise: (() -> Unit)?, block: (FragmentActivity) -> Unit) {
        // Since block returns Unit, which is non-null, otherwise runs only when activity is null;
        // when both are null nothing happens.
        activity?.let(block) ?: otherwise?.invoke()
    }

    /** Opens [url] in the host's browser (a Custom Tab where one is bound). */
    fun openUrl(url: String) {
        // When getAudioHost returns null the call is skipped and nothing opens.
        getAudioHost()?.launchUrlInBrowser(url)
    }


    @Composable
    override fun onCreateComposableContent() {
        // Remembered so the view survives recomposition; it stays null until the effect below
        // finishes.
        val viewState = remember { mutableStateOf<View?>(null) }
        // Keyed on Unit, so getToolbarView runs once while this content stays in composition;
        // writing the state triggers a recomposition that passes the view to compose.
        LaunchedEffect(Unit) {
            val view = getToolbarView()
            assignView(viewState, view)
        }

        // Remembered so getItemsFlow runs once; a fresh flow on each recomposition would restart
        // collection.
        val newsFlow = remember { getItemsFlow() }

        // Null when getItemsFlow returned null, and then nothing is composed; otherwise the first
        // frame shows the cached items.
        val items = newsFlow?.collectAsState(initial = this.items)?.value
        if (items != null) {
            this.items = items

            newsRepository.compose(
                items,
                getHeaderData(),
                adapter,
                urlClickListener,
                ::onClickHeader,
                getViewValue(viewState),
                contentColor = toolbarColor?.let { Color(it) },
                backgroundColor = toolbarTint ?: MaterialTheme.colors.secondary
            )
        }
    }

    /**
     * Returns null without touching the repository when listType is null.
     */
    open fun getItemsFlow(): Flow<List<NewsV2HomeComposeAdapter.HomeItem>>? {
        return listType?.let { newsViewModel.getNews(it) }
    }

    /**
     * These helpers only read and write the state's value; assignView delegates to setViewValue.
     */
    companion object {
        fun assignView(viewState: MutableState<View?>, view: View?) {
            setViewValue(viewState, view)
        }

        fun setViewValue(viewState: MutableState<View?>, view: View?) {
            viewState.value = view
        }

        fun getViewValue(viewState: MutableState<View?>): View? {
            return viewState.value
        }
    }

}
