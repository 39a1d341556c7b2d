/*
 * Builds a search field row with a hint, background and padding, and forwards each search action
 * to the click config wrapped in ClickPayloadAny.
 */
package app.home

import android.content.Context
import app.R
import app.click.ClickConfig
import app.click.ClickPayloadAny
import app.search.SearchView
import ui.dynamic.DynamicRecyclerModel
import app.ui4.dp

class SeeAllItem(
    private val onClickHelper: ClickConfig,
    private val isInteractive: Boolean
) : DynamicRecyclerModel<SearchView>() {

    override fun bindView(view: SearchView?) {
        view?.setHint(R.string.search_hint)
        view?.setBackgroundResource(R.drawable.search_background)
        view?.setOnItemClick(isInteractive) { action ->
            onClickHelper.onItemClick(ClickPayloadAny(action))
        }
    }

    override fun createView(context: Context): SearchView {
        return SearchView(context).apply {
            elevation = 0.dp.toFloat()
            clipChildren = false
            clipToPadding = false
            setPadding(16.dp, 10.dp, 16.dp, 10.dp)
        }
    }

    /**
     * Equality is by identity, but the hash comes from the class name. All instances therefore
     * share one hash, while only the same instance counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return this::class.java.simpleName.hashCode()
    }
}
