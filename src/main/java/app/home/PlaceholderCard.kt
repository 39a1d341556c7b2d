/*
 * Renders a fixed placeholder row, full width and 220dp high, with nothing to bind. Equality is by
 * identity, so two separate placeholder instances never compare equal.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.R
import ui.dynamic.DynamicRecyclerModel
import app.ui4.dp

internal class PlaceholderCard : DynamicRecyclerModel<View>() {
    override fun bindView(view: View?) = Unit

    override fun createView(context: Context): View = LayoutInflater.from(context).inflate(R.layout.placeholder_layout, null, false)

    override fun layoutParams() = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 220.dp)

    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
