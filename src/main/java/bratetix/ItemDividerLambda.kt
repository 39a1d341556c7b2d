/*
 * Adds an empty vertical gap inside a lazy list item, which draws no visible divider line.
 */
package bratetix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import resources.R

internal object ItemDividerLambda {

	@Composable
	fun Content(
		item: LazyItemScope,
	) {
		// Fixed 64dp plus the dialog gutter dimension
		Spacer(
			modifier = Modifier
				.height(64.dp + dimensionResource(R.dimen.dialog_gutter)),
		)
	}

}
