/*
 * Lays out one fixture as a white row of three columns: the home team, a middle cell and the away
 * team. Both team cells go through the view's team card call with the today view. The middle cell
 * shows either the score or the match date and time. The weights 0.35, 0.3 and 0.35 add up to 1,
 * so the three columns share the row's full width inside its padding.
 */
package app.today.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import com.evlario.sen.today.domain.FixtureResponse
import app.ferdinand.today.FerdinandTodayView as TodayView

class FixtureRowLambda(
    private val view: WorldCupScoresComposedView,
    private val response: FixtureResponse,
    private val todayView: TodayView,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Home team column
                Column(
                    modifier = Modifier
                        .weight(0.35f)
                        .fillMaxHeight()
                        .padding(end = 8.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The home team may be null and is passed through without a null check.
                    view.callComposeFixtureTeamCard(response.home, todayView)
                }

                // Middle column with score or kickoff time
                Column(
                    modifier = Modifier
                        .weight(0.3f)
                        .padding(horizontal = 4.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A non-null home score is the only test for whether the score is shown. The
                    // away score is not checked, and a null home team also leads to the date and
                    // time branch.
                    if (response.home?.score != null) {
                        view.callAddMatchScore(response)
                    } else {
                        view.callAddMatchDateTime(response)
                    }
                }

                // Away team column
                Column(
                    modifier = Modifier
                        .weight(0.35f)
                        .fillMaxHeight()
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Like the home cell, the away team is passed as it is, possibly null.
                    view.callComposeFixtureTeamCard(response.away, todayView)
                }
            }
        }
    }
}
