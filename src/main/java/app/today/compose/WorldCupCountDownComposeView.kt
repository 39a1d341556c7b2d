/*
 * Draws a countdown card in a carousel: a rounded, elevated 120dp surface between two thin divider
 * lines, with an optional background image, a title row with an optional small image, and a
 * days/hours/minutes timer over it. compose is the entry point; it places composeHeader and
 * composeTimer in one Box after the image, so both paint on top of it. composeTimer turns the
 * model's endTime into milliseconds and gets zero-padded parts from remainingTimeParts, measured
 * against the device clock. No state is held; every value is worked out when the card is composed.
 */
package app.today.compose

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.ads.maxwellComposedImage as composedUrlImage
import app.carousel.CarouselModelAdapter
import app.ferdinand.today.FerdinandTodayView as HomeTodayView
import fonts.adjustedFontSize as adjustedTextSize
import com.evlario.sen.R
import java.util.Date
import ui.theme.dark.colorResourcesDayNight

/**
 * Card renderer used as a carousel model adapter; every composable here reads only the
 * WorldCupCountdownModel it is given.
 */
class WorldCupCountDownComposeView : CarouselModelAdapter() {

    @Composable
    fun compose(model: TodayComposeAdapter.TodayUiModel.WorldCupCountdownModel, view: HomeTodayView) {
        // One divider above the card and one below, so neighbouring carousel items stay visually
        // separated.
        composeDivider()

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .height(120.dp),
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp),
            elevation = 4.dp
        ) {

            // Box stacks its children in call order, so the image drawn first sits underneath the
            // header and timer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
            ) {
                // The image is drawn only when imageUrl is non-null; without it the surface shows
                // its own background, but the header and timer are still drawn. FillHeight scales
                // the image to the 120dp height and keeps its aspect ratio.
                model.worldCupCountdownModel.imageUrl?.let {
                    ComposedCardImage(
                        url = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.FillHeight,
                        placeholder = R.drawable.ic_gradient_world_cup_score_bg,
                        maxHeight = 120.dp
                    )
                }
                composeHeader(model)
                composeTimer(model)
            }
        }

        composeDivider()
    }

    @Composable
    fun composeDivider(){
        // A 0.7dp line is made by filling a box with a 20%-alpha colour. Padding comes before
        // background, so the line is inset 16dp on each side and has 16dp of blank space above it.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .background(color = colorResourcesDayNight(R.color.black_mine_shaft).copy(alpha = 0.2f))
                .height(0.7.dp)
                .fillMaxWidth()
        )
    }

    @Composable
    fun composeHeader(model: TodayComposeAdapter.TodayUiModel.WorldCupCountdownModel) {
        val title = model.title
        val subtitle = model.worldCupCountdownModel.subtitle

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle image share one row, vertically centred against each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1F) gives the title all width the image does not use, which pushes the
                // image to the row's end. A null title is shown as empty text.
                Text(
                    modifier = Modifier.weight(1F),
                    text = title ?: "",
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.white),
                        fontSize = adjustedTextSize(15.sp),
                        fontWeight = FontWeight.Bold
                    )
                )
                // subtitle is used as an image URL, not as text. When it is null, neither the 15dp
                // gap nor the 42x14 image is added.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.width(15.dp))
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .width(42.dp)
                    ) {
                        composedUrlImage(
                            url = subtitle,
                            modifier = Modifier
                                .height(14.dp)
                                .width(42.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun composeTimer(model: TodayComposeAdapter.TodayUiModel.WorldCupCountdownModel) {
        val endTime = model.worldCupCountdownModel.endTime
        var dayTimeMap: Map<String, String> = emptyMap()
        // With no endTime the map stays empty, so the number texts are skipped and only the labels
        // and colons appear.
        if (endTime != null) {
            // endTime is in seconds
            dayTimeMap = remainingTimeParts(Date(endTime.toLong() * 1000).time, Date().time)
        }
        val numberTextStyle = MaterialTheme.typography.body1.copy(
            color = colorResource(R.color.white),
            fontSize = adjustedTextSize(30.sp),
            fontWeight = FontWeight.Bold
        )
        val simpleTextStyle = MaterialTheme.typography.body1.copy(
            color = colorResource(R.color.white),
            fontSize = adjustedTextSize(10.sp),
            fontWeight = FontWeight.Normal
        )
        // The 80dp side padding pulls the five columns toward the centre. The 38dp top padding
        // places the timer below the header inside the same Box.
        Row(
            modifier = Modifier
                .padding(start = 80.dp, top = 38.dp, end = 80.dp, bottom = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                dayTimeMap["days"]?.let { Text(text = it, style = numberTextStyle) }
                Text(text = "DAYS", style = simpleTextStyle)
            }
            // Each separator column gets a blank second line, so it has two rows like the number
            // columns and the colon sits level with the numbers.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = ":", style = numberTextStyle)
                Text(text = "")
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                dayTimeMap["hours"]?.let { Text(text = it, style = numberTextStyle) }
                Text(text = "HOURS", style = simpleTextStyle)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = ":", style = numberTextStyle)
                Text(text = "")
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                dayTimeMap["minutes"]?.let { Text(text = it, style = numberTextStyle) }
                Text(text = "MINUTES", style = simpleTextStyle)
            }
        }
    }

    /**
     * Splits the gap between two millisecond timestamps into whole days, hours and minutes;
     * leftover seconds are dropped. For example, a gap of 90,061,000 ms gives 1 day (86,400,000),
     * then 1 hour out of 3,661,000, then 1 minute out of 61,000, so the result is "01", "01",
     * "01". %02d sets only a minimum width, so 120 days shows as "120".
     */
    fun remainingTimeParts(endTime: Long, currentTime: Long): Map<String, String> {
        val timeDifference = endTime - currentTime

        // Once the end time has passed, all parts are "00" rather than negative numbers. An exact
        // zero difference also gives "00" through the division below.
        if (timeDifference < 0) {
            return mapOf("days" to "00", "hours" to "00", "minutes" to "00")
        }

        val daysInMilli: Long = 24 * 60 * 60 * 1000 // milliseconds in a day
        val hoursInMilli: Long = 60 * 60 * 1000 // milliseconds in an hour
        val minutesInMilli: Long = 60 * 1000 // milliseconds in a minute

        val days = timeDifference / daysInMilli
        val remainingMillisAfterDays = timeDifference % daysInMilli
        val hours = remainingMillisAfterDays / hoursInMilli
        val remainingMillisAfterHours = remainingMillisAfterDays % hoursInMilli
        val minutes = remainingMillisAfterHours / minutesInMilli

        return mapOf(
            "days" to String.format("%02d", days),
            "hours" to String.format("%02d", hours),
            "minutes" to String.format("%02d", minutes)
        )
    }
}
