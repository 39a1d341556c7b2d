/*
 * Draws one fixture card as a composable: a full-size blue box holds a centered bold title above a
 * rounded, raised surface that renders the fixture row. The title text is chosen per region from
 * the response's title map. The row itself is handed to FixtureRowLambda with the same view, today
 * view and index.
 */
package app.today.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.geolocation.LocationRegion
import app.ferdinand.today.FerdinandTodayView as TodayView
import com.evlario.sen.R
import com.evlario.sen.today.domain.FixtureResponse
import fonts.adjustedFontSize as textSize

class CardBodyLambda(
    private val response: FixtureResponse,
    private val region: LocationRegion,
    private val view: WorldCupScoresComposedView,
    private val todayView: TodayView,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(colorResource(id = R.color.oxfordBlue)),
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
            ) {
                // Use the region's title when present, otherwise the "primary" one
                val titleKey = response.title?.keys?.let {
                    // For example, with title keys "primary" and "CA", a region state code of "CA"
                    // picks "CA", and a code of "TX" falls back to "primary"; a null title map
                    // also yields "primary".
                    if (it.contains(region.state.code)) region.state.code else "primary"
                } ?: "primary"
                // If the chosen key has no entry or there is no title map, the Text is still
                // composed, with empty text.
                val matchesText = response.title?.get(titleKey) ?: ""

                Text(
                    text = matchesText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.white),
                        fontSize = textSize(12.sp),
                        fontWeight = FontWeight.Bold,
                    ),
                    textAlign = TextAlign.Center,
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                )

                // The row lambda is a plain object built again on each recomposition of this card;
                // it only holds the references passed in, so nothing carries over between
                // recompositions.
                val composeLambda = FixtureRowLambda(view, response, todayView, index)
                Surface(
                    shape = RoundedCornerShape(3.dp),
                    elevation = 4.dp,
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // The row is invoked inside the Surface's content, so it is drawn within the
                    // surface's 3 dp rounded shape and 4 dp elevation.
                    composeLambda.invoke()
                }
            }
        }
    }
}
