package app.videosearch

import androidx.core.widget.doAfterTextChanged
import com.lormeria.faraday.view.search.FaradaySearchView

/** Calls [onKeywordChanged] after every change of the search view's text. */
fun FaradaySearchView.Companion.setSearchTextWatchers(view: FaradaySearchView, onKeywordChanged: () -> Unit) {
    view.editText.doAfterTextChanged { onKeywordChanged() }
}
