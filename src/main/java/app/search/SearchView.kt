package app.search

import android.content.Context
import android.util.AttributeSet

/**
 * The search bar shown at the top of a home list; a tap opens the search screen.
 */
open class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SearchBar(context, attrs) {

    /** Reports each tap as a [SearchPayload.Recommendation]; [hasVoice] shows the voice icon. */
    fun setOnItemClick(hasVoice: Boolean, onAction: (SearchPayload) -> Unit) =
        setVoiceSearch(hasVoice) { onAction(SearchPayload.Recommendation(it)) }
}
