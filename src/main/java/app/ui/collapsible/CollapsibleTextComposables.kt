/*
 * Puts the view-based CollapsibleTextView inside Compose through AndroidView at full width, and
 * binds it with the given text settings.
 */
package app.ui.collapsible

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CollapsibleTextComposedView(
	text: String,
	isCollapsible: Boolean = false,
	initialLength: Int = 2,
	seeMoreText: String? = null
) {
	// The update lambda is remembered by all four arguments, so the same instance is kept until
	// one of them changes.
	AndroidView(
		factory = CollapsibleTextViewFactory,
		modifier = Modifier
			.fillMaxWidth(),
		update = remember(text, isCollapsible, initialLength, seeMoreText) {
			{ view: CollapsibleTextView ->
				view.bindText(
					text = text,
					isCollapsible = isCollapsible,
					initialLength = initialLength,
					seeMoreText = seeMoreText
				)
			}
		}
	)
}
