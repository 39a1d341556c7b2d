/*
 * Builds two classic Android search views and places each one inside the same padded, rounded
 * Compose container. composeFakeView creates a SearchBar whose voice-search callback reports to a
 * HomeActionListener. composeSearchView creates a FaradaySearchView that forwards query changes
 * and cancel clicks to a SearchListener, then applies the caller's configuration. Both public
 * composables pass a factory to the shared compose helper, and AndroidView calls that factory with
 * a Context to create the view.
 */
package podcast.search2

import android.annotation.SuppressLint
import android.content.Context
import app.strings.SearchStrings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.podcast.ui.HomeActionListener
import app.search.SearchBar
import com.lormeria.faraday.view.search.FaradaySearchView

@SuppressLint("ComposableNaming")
class SearchModelAdapter {
    private fun createFakeView(context: Context, listener: HomeActionListener?): SearchBar {
        val fakeView = SearchBar(context).apply {
            setHint(SearchStrings.searchHint)
            // The listener is called on every voice-search event. The flag is true only for
            // VOICE_SEARCH and false for any other event, and a null listener turns the callback
            // into a no-op.
            setVoiceSearch(true, callback = { event ->
                val popEverything = event == SearchBar.SearchEvent.VOICE_SEARCH
                listener?.onToggle(popEverything)
            })
        }
        return fakeView
    }

    private fun createSearchView(
        context: Context,
        listener: SearchListener,
        configure: FaradaySearchView.() -> Unit
    ): FaradaySearchView {
        val searchView = FaradaySearchView(context).apply {
            FaradaySearchView.bindListener(this) {
                listener.onQueryChanged(keyword)
            }
            setClickCancel {
                listener.onCancel()
            }
            // This runs after the query and cancel bindings, so the caller's configuration is
            // applied last.
            configure()
        }
        return searchView
    }

    /**
     * Shared wrapper with 16dp side padding and a full-width surface that has 10dp rounded corners
     * and no elevation. The zero paddings change nothing.
     */
    @Composable
    private fun <T : android.view.View> compose(
        factory: (Context) -> T
    ) =
        Box(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 0.dp, bottom = 0.dp)) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 0.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp
            ) {
                AndroidView(
                    factory = factory
                )
            }
        }

    @Composable
    fun composeFakeView(
        listener: HomeActionListener?
    ) = compose {
        createFakeView(it, listener)
    }

    @Composable
    fun composeSearchView(
        searchListener: SearchListener,
        searchViewConfiguration: FaradaySearchView.() -> Unit
    ) = compose {
        createSearchView(it, searchListener, searchViewConfiguration)
    }

    interface SearchListener {
        fun onQueryChanged(query: CharSequence?)
        fun onCancel()
    }
}
