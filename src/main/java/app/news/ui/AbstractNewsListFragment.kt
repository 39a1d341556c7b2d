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

/**
 * A fragment representing a list of Items.
 */
abstract class AbstractNewsListFragment() : MaxwellDayNightFragment() {


    abstract fun getRepository(): NewsListRepository
    abstract fun getListType(): NewsListType?
    abstract fun getColorResId(): Int?
    abstract fun getListConfig(): NewsV2HomeClickHandler
    abstract fun getItems(): List<NewsV2HomeComposeAdapter.HomeItem>
    abstract fun setItems(items: List<NewsV2HomeComposeAdapter.HomeItem>)
    abstract fun getComposeAdapter(): NewsV2HomeComposeAdapter
    abstract fun getHeader(): NewsV2ListHeader
    abstract fun onClickHeader(header: NewsV2ListHeader)

    abstract fun getOnItemAction(): (actionType: String, slug: String?) -> Unit

    abstract fun getTintColor(): Color?


    @Composable
    override fun onCreateComposableContent() {
        // remember keeps this state across recompositions. It stays null until the suspending load
        // finishes, so the adapter first composes without a view.
        val viewState = remember { mutableStateOf<View?>(null) }
        // Keyed on Unit, this effect runs once when entering composition and is not restarted by
        // recomposition.
        LaunchedEffect(Unit) {
            val view = loadViewSuspend()
            assignView(viewState, view)
        }

        val newsFlow = loadNewsFlow()

        // A null flow, from a null list type, leaves items null so nothing is composed. Until the
        // flow emits, the last stored items are shown.
        val items = newsFlow?.collectAsState(initial = getItems())?.value
        if (items != null) {
            // Each emitted list is stored so a fresh composition can start from it as the initial
            // value.
            setItems(items)

            getComposeAdapter().compose(
                items,
                getHeader(),
                getListConfig(),
                getOnItemAction(),
                ::onClickHeader,
                getViewValue(viewState),
                contentColor = getColorResId()?.let { Color(it) },
                backgroundColor = getTintColor() ?: MaterialTheme.colors.secondary
            )
        }
    }

    /**
     * Returns null without touching the repository when getListType() is null.
     */
    open fun loadNewsFlow(): Flow<List<NewsV2HomeComposeAdapter.HomeItem>>? {
        val listType = getListType()
        val flow = listType?.let { getRepository().getNews(it) }
        return flow
    }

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
