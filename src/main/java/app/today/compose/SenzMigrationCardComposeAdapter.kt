/*
 * Draws a migration banner card when the model carries a banner. The card is dark and rounded,
 * with a row of three images, the banner body text below them and fixed spacing around both. The
 * single composable reads the banner through a chain of nullable properties. If any link in that
 * chain is null, only the padded outer box and column are drawn, with nothing inside.
 */
package app.today.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import com.evlario.sen.R
import fonts.adjustedFontSize
import app.ferdinand.today.FerdinandTodayView as TodayView

/**
 * Declares no fields of its own, so everything drawn comes from the model passed to
 * composeSenzMigration.
 */
class SenzMigrationCardComposeAdapter: CarouselModelAdapter() {

    @Composable
    fun composeSenzMigration(model: TodayComposeAdapter.TodayUiModel.SenzMigrationModel?, view: TodayView?) {
        // The outer box uses horizontalPadding(), the same padding NextMatchComposeView gives its
        // header, so the card lines up with it. The bottom padding of 0.dp adds no space.
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = horizontalPadding())
            .padding(bottom = 0.dp))
        {
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Content is drawn only when the model, card model, response and banner are all
                // non-null. The leading 16.dp spacer sits inside the let, so no gap is left when
                // there is no banner.
                model?.senzMigrationCardModel?.senzMigrationResponse?.banner?.let { banner ->
                    Spacer(modifier = Modifier.height(16.dp))
                    // The card is flat (elevation 0.dp) with 10.dp corners, and its background
                    // comes from a color resource rather than the theme.
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = colorResource(R.color.blackSenzMigration),
                        elevation = 0.dp)
                    {
                        // The inner column insets content 16.dp from the card edges and aligns it
                        // to the start, unlike the centered outer column.
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start) {
                            // Vertical spacing inside the card is 20.dp above the image row, 14.dp
                            // between the images and the text, and 16.dp below the text.
                            Spacer(modifier = Modifier.height(20.dp))
                            Row(modifier = Modifier
                                .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                // Each of the three images sits in its own fixed-size box and
                                // scales with ContentScale.Fit, so it keeps its aspect ratio.
                                // Spacers of 11.dp separate them.
                                Image(
                                    painter = painterResource(2131231423),
                                    contentDescription = "SENZ",
                                    modifier = Modifier
                                        .width(60.dp)
                                        .height(15.dp),
                                    contentScale = ContentScale.Fit
                                )
                                Spacer(modifier = Modifier.width(11.dp))
                                Image(
                                    painter = painterResource(2131231422),
                                    contentDescription = "Arrow",
                                    modifier = Modifier
                                        .width(11.dp)
                                        .height(10.dp),
                                    contentScale = ContentScale.Fit
                                )
                                Spacer(modifier = Modifier.width(11.dp))
                                Image(
                                    painter = painterResource(2131231427),
                                    contentDescription = "Sports Nation",
                                    modifier = Modifier
                                        .width(30.dp)
                                        .height(25.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Spacer(modifier = Modifier.height(14.dp))
                            // A null body falls back to an empty string, so the card still shows
                            // its images and spacing with no text.
                            Text(
                                text = banner.body ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = MaterialTheme.typography.body2.copy(
                                    color = Color.White,
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                    fontWeight = FontWeight.Medium,
                                )
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}
