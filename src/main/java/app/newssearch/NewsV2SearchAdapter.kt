/*
 * Wraps two Android views, a FaradaySearchView and a SearchBar, so they can be placed in a Compose
 * layout. Each public composable hands a builder to the private compose helper. That helper wraps
 * the view in a horizontally padded, rounded Surface and creates it through AndroidView with the
 * composition's Context. The search view sends keyword edits and cancel taps to a SearchListener,
 * and the SearchBar turns voice-search events into loading state on the click handler.
 */
package app.newssearch

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.search.SearchBar
import com.lormeria.faraday.view.search.FaradaySearchView
import news.R
import newshome.NewsV2HomeClickHandler

@SuppressLint("ComposableNaming")
class NewsV2SearchAdapter {

    /**
     * Callbacks for the search view: the keyword passed may be null, and onCancel takes no
     * arguments.
     */
    interface SearchListener {
        fun onKeywordChanged(charSequence: CharSequence?)
        fun onCancel()
    }

    /**
     * The keyword is read from the view when the event fires, so the listener gets the view's
     * current text.
     */
    private fun notifyKeywordChanged(listener: SearchListener, searchView: FaradaySearchView) {
        listener.onKeywordChanged(searchView.keyword)
    }

    private fun notifyCancel(listener: SearchListener, view: View) {
        listener.onCancel()
    }

    // Search view

    @Composable
    fun composeSearchView(
        searchListener: NewsV2SearchAdapter.SearchListener,
        searchViewConfiguration: (FaradaySearchView) -> Unit
    ) {
        compose {
            buildSearchView(it, searchListener, searchViewConfiguration)
        }
    }

    private fun buildSearchView(
        context: Context,
        searchListener: SearchListener,
        searchViewConfiguration: (FaradaySearchView) -> Unit
    ): FaradaySearchView {
        val searchView = FaradaySearchView(context)

        // The lambda captures searchView itself, so each change notifies using that same instance.
        FaradaySearchView.setOnKeywordChanged(searchView) {
            notifyKeywordChanged(searchListener, searchView)
        }

        searchView.setClickCancel {
            notifyCancel(searchListener, it)
        }

        // The caller's configuration runs after both listeners are attached, so nothing in this
        // method overwrites settings applied here.
        searchViewConfiguration.invoke(searchView)

        return searchView
    }

    // Fake view

    @Composable
    fun composeFakeView(clickHandler: NewsV2HomeClickHandler?) {
        compose {
            buildFakeView(it, clickHandler)
        }
    }

    private fun buildFakeView(
        context: Context,
        clickHandler: NewsV2HomeClickHandler?
    ): SearchBar {
        val searchBarView = SearchBar(
            context
        )
        searchBarView.setHint(R.string.news_search_hint)
        // Loading is set to true only for a VOICE_SEARCH event, and any other event sets it to
        // false; with a null handler the event is ignored.
        searchBarView.setVoiceSearch(true) {
            clickHandler?.setLoading(it == SearchBar.SearchEvent.VOICE_SEARCH)
        }
        return searchBarView
    }

    // Compose

    @Composable
    private fun <T : View> compose(factory: (Context) -> T) {

        val horizontalPadding = 16.dp
        val topPadding = 0.dp
        val elevation = 0.dp
        // Bottom and vertical padding both derive from topPadding, so with 0dp only the 16dp
        // horizontal inset and the 10dp corners have a visible effect.
        val bottomPadding = topPadding
        val verticalPadding = bottomPadding

        val shape = RoundedCornerShape(10.dp)

        Box(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(top = topPadding, bottom = bottomPadding)
        ) {
            // The actual composable
            Surface(
                modifier = Modifier.fillMaxWidth().padding(bottom = verticalPadding),
                shape = shape,
                elevation = elevation
            ) {
                // AndroidView calls the factory to create the view, and the Context it supplies is
                // the one the builders receive.
                AndroidView(factory = factory)
            }
        }
    }

}
