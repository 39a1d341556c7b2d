/*
 * Sets the default toolbar layout, then binds the state to the action bar's custom view when one
 * exists.
 */
package app.landing

import app.ui.BaseActivity
import com.evlario.sen.R

fun BaseActivity.bindToolbar(state: ToolbarActivity.ToolbarState, navigateUp: () -> Unit) {
    setContentLayout(R.layout.toolbar_default)
    supportActionBar?.customView?.let { root ->
        ToolbarViewHolder(root).bind(state, navigateUp)
    }
}
