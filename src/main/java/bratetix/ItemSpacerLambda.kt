/*
 * Adds a fixed empty vertical gap for use inside a lazy list item.
 */
package bratetix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ItemSpacerLambda {

	@Composable
	fun Content(
		item: LazyItemScope,
	) {
		// With only a height set, this spacer takes up vertical space and draws nothing.
		Spacer(
			modifier = Modifier
				.height(24.dp),
		)
	}

}
