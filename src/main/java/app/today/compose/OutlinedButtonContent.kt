/*
 * Fills an outlined button's row with a 20 dp icon chosen by button type, then a 10 dp gap, then
 * the button's label as a single bold, centered line.
 */
package app.today.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evlario.sen.R
import com.evlario.sen.today.domain.ButtonFixturesResponse
import fonts.adjustedFontSize as textSize

class OutlinedButtonContent(
    private val button: ButtonFixturesResponse,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (button.type) {
            "channel" -> Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_wc_now_playing),
                contentDescription = button.type,
                modifier = Modifier.size(20.dp),
            )
            "podcast" -> Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_wc_podcast),
                contentDescription = button.type,
                modifier = Modifier.size(20.dp),
            )
            else -> Spacer(
                modifier = Modifier.size(20.dp),
            )
        }

        Spacer(modifier = Modifier.size(10.dp))

        // A null label leaves only the icon and the gap. A long label is limited to one line by
        // maxLines.
        button.label?.let {
            Text(
                text = it,
                modifier = Modifier.wrapContentHeight(),
                style = MaterialTheme.typography.body1.copy(
                    fontSize = textSize(16.sp),
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
