/*
 * Draws the greeting header for the today screen: a one-line date string built from the current
 * local time, then, when the model has one, a greeting in a larger display style. Compose lays
 * both rows out in one full-width column. Each text takes its size from its theme style, passed
 * through scaledFontSize. Both use the same accent color resource.
 */
package app.today.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.today.RelativeTimeFormatter
import app.today.compose.TodayComposeAdapter.TodayUiModel
import fonts.adjustedFontSize as scaledFontSize
import app.ferdinand.today.FerdinandTodayView as TodayHostView
import com.evlario.sen.R
import org.threeten.bp.LocalDateTime

class UserGreetingsTodayComposedView() : CarouselModelAdapter() {


    /**
     * With a null model or a null greeting, only the date row is drawn. The column keeps 16dp
     * padding on the sides and sizes its height to fit its content.
     */
    @Composable
    fun Compose(model: TodayUiModel.UserGreetingsTodayModel?, view: TodayHostView) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
            ) {

                Box {

                    Column {

                        // Row for the current date
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The formatter is not remembered, so a new one is built from the
                            // current context each time this row recomposes.
                            val formatter = RelativeTimeFormatter(
                                LocalContext.current
                            )
                            // The current time is read during composition. The shown date only
                            // changes when this composable recomposes; it does not roll over at
                            // midnight by itself.
                            val dateWithOrdinal = formatter.formatDateWithOrdinal(
                                LocalDateTime.now()
                            )
                            // A long localized date is cut to one line and ends in an ellipsis
                            // instead of wrapping and pushing the greeting down.
                            Text(
                                dateWithOrdinal,
                                modifier = Modifier,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = colorResource(R.color.colorAccentBlackVariant1),
                                    fontSize = scaledFontSize(MaterialTheme.typography.bodyLarge.fontSize)
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                        }

                        // Greeting text, only shown when the model provides one
                        model?.todayGreetings?.let { todayGreetings ->

                            Spacer(modifier = Modifier.height(5.dp))

                            // A 5dp spacer sits before this row, so the greeting stays close under
                            // the date.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Because maxLines is Int.MAX_VALUE, the greeting wraps onto as
                                // many lines as it needs. The ellipsis setting only matters if an
                                // outer height limit cuts it off.
                                Text(
                                    text = todayGreetings,
                                    modifier = Modifier,
                                    style = MaterialTheme.typography.displayMedium.copy(
                                        color = colorResource(R.color.colorAccentBlackVariant1),
                                        fontSize = scaledFontSize(MaterialTheme.typography.displayMedium.fontSize)
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = Int.MAX_VALUE
                                )

                            }
                        }

                    }
                }

            }
    }
}
