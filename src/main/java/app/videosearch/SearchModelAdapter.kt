/*
 * Wraps two Android views, a voice-capable SearchBar and a FaradaySearchView, in a padded, rounded
 * Compose surface so that Compose screens can host them. Each public composable passes a view
 * factory to the shared compose helper, which hands it to AndroidView. The factory builds the view
 * and wires its callbacks. The bar reports voice state to ProfileCallbacks.setLoading, and the
 * search view forwards keyword edits and cancel clicks to a SearchListener.
 */
package app.videosearch

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.search.SearchBar
import com.lormeria.faraday.view.search.FaradaySearchView
import resources.R
import video.ui.ProfileCallbacks

/**
 * Lint asks for Unit-returning composables to be capitalised, and this suppression lets the
 * lowercase compose... names pass.
 */
@SuppressLint("ComposableNaming")
class SearchModelAdapter {
    interface SearchListener {
        fun onCancel()

        fun onKeywordChanged(keyword: CharSequence?)
    }

    private fun createSearchBar(context: Context, videoController: ProfileCallbacks): SearchBar = SearchBar(
        context
    ).apply {
        setHint(R.string.searchHint)
        // Tells the controller whether the search was started by voice.
        setOnSearchEvent(hasVoice = true) { searchEvent ->
            val isVoice = searchEvent == SearchBar.SearchEvent.VOICE_SEARCH
            // setLoading gets true only for a VOICE_SEARCH event, and any other search event sends
            // false.
            videoController.setLoading(isVoice)
        }
    }

    private fun createSearchView(context: Context, listener: SearchListener, searchViewConfiguration: (FaradaySearchView) -> Unit) =
        FaradaySearchView(context).apply {
            FaradaySearchView.setSearchTextWatchers(this) {
                listener.onKeywordChanged(keyword = keyword)
            }
            setClickCancel {
                listener.onCancel()
            }
            // The caller's configuration runs last, so it receives a view whose text watcher and
            // cancel handler are already attached.
            searchViewConfiguration(this)
        }

    @Composable
    private fun <T : SearchBar> compose(factory: (Context) -> T) {
        // The vertical paddings are zero, so only the 16dp horizontal inset takes effect.
        var modifier: Modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 0.dp, bottom = 0.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(bottom = 0.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp
            ) {
                // AndroidView calls the factory once, when the view first enters composition, so
                // the callbacks captured then stay wired on later recompositions.
                AndroidView(factory = { factory(it) })
            }
        }
    }

    @Composable
    fun composeFakeView(videoController: ProfileCallbacks) {
        compose { createSearchBar(it, videoController) }
    }

    @Composable
    fun composeSearchView(searchListener: SearchListener, searchViewConfiguration: (FaradaySearchView) -> Unit) {
        compose { createSearchView(it, searchListener, searchViewConfiguration) }
    }
}
