package components

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.odds.OddsAndColors

/** One competitor's odds for one market, in the market's colours; the row around it takes the tap. */
@Composable
fun OddsCell(odds: String?, colorString: String?, textColorString: String?) {
    OddsAndColors(odds, colorString, textColorString, clickable = false, width = 71.dp)
}

/** The market's name, between the two competitors' cells. */
@Composable
fun OddsHeader(title: String) {
    Text(
        text = title,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center),
        modifier = Modifier.wrapContentWidth()
    )
}
