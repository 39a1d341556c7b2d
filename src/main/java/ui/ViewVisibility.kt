/*
 * Extension helpers switch visibility between VISIBLE and INVISIBLE, for a ViewContainer's content
 * or for a view from a boolean; hidden views keep their layout space because GONE is never used.
 */
package ui

import android.view.View
import views.ViewContainer

fun ViewContainer.hide() = makeInvisible()

fun ViewContainer.show() = makeVisible()

fun View.updateVisibility(visible: Boolean) = setViewVisible(visible)


private fun ViewContainer.makeInvisible() {
    this.content.visibility = View.INVISIBLE
}

private fun ViewContainer.makeVisible() {
    this.content.visibility = View.VISIBLE
}

private fun View.setViewVisible(visible: Boolean) {
    if(visible)
        this.visibility = View.VISIBLE
    else
        this.visibility = View.INVISIBLE
}
