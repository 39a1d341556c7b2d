/*
 * A singleton function object builds a CollapsibleTextView from a Context, for use as an
 * AndroidView factory.
 */
package app.ui.collapsible

import android.content.Context

object CollapsibleTextViewFactory : (Context) -> CollapsibleTextView {
	override fun invoke(context: Context): CollapsibleTextView {
		return CollapsibleTextView(context)
	}
}
