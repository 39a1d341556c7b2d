/*
 * Shows a centered, bold, white loading label as the default bottom sheet body. The text comes
 * from a string resource. Its font size starts from the theme's subtitle1 size and passes through
 * adjustedFontSize, so the label follows the same scaling as other text.
 */
package bratetix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import fonts.adjustedFontSize

internal object BottomSheetContentLambda {

	@Composable
	fun Content() {
		// Fills the width and adds 14dp of vertical padding. The label is centered both by the
		// textAlign parameter and by the copied style.
		Text(
			text = stringResource(R.string.loading),
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.padding(horizontal = 0.dp, vertical = 14.dp),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.subtitle1.copy(
				color = Color.White,
				fontSize = adjustedFontSize(MaterialTheme.typography.subtitle1.fontSize),
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
			),
		)
	}

}
