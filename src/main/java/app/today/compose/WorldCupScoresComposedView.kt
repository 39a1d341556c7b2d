/*
 * Draws a carousel card of match fixtures: a gradient card with a title and an optional sponsor
 * logo, a horizontal pager with one score card per fixture plus a page indicator, and an optional
 * row of buttons. compose is the entry point, and it stacks composeHeader, composeHorizontalPager
 * and, when the model carries buttons, composeListOfButton in that vertical order. Each pager page
 * builds one fixture card with three columns: home team, then date, time and score, then away
 * team. The only shared state is selectedChannel, exposed by getTitleState; outlinedButton
 * compares its value with each channel URL to decide which button is outlined, and a tap hands the
 * resolved URL to TodayView.showPlayer.
 */
package app.today.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.maxwellComposedImage as composedImage
import app.carousel.CarouselModelAdapter
import app.geolocation.LocationRegion
import app.ferdinand.today.FerdinandTodayView as TodayView
import fonts.adjustedFontSize
import app.today.RelativeTimeFormatter
import app.ui2.coloredShadow
import com.evlario.sen.R
import com.evlario.sen.today.domain.ButtonFixturesResponse
import com.evlario.sen.today.domain.FixtureResponse
import com.evlario.sen.today.domain.HomeAwayFixturesResponse
import java.util.Locale

/**
 * Holds one piece of state across compositions, selectedChannel; every other member derives its
 * output only from the model passed in.
 */
class WorldCupScoresComposedView : CarouselModelAdapter() {
    /**
     * Starts as null. outlinedButton compares this value with the channel URL it resolves for the
     * current region, so it has to hold a URL, not a channel key, for a button to show as
     * selected.
     */
    val selectedChannel = mutableStateOf<String?>(null)

    /**
     * Returns the same MutableState instance rather than a copy, so a write to its value
     * recomposes every outlinedButton that read it.
     */
    fun getTitleState() = selectedChannel

    @Composable
    fun compose(
        model: TodayComposeAdapter.TodayUiModel.WorldCupScoresModel,
        view: TodayView
    ) {
        // The top corners stay square and only the bottom corners are rounded. Together with the
        // 336dp minimum height, this keeps the card at least that tall even when it has no
        // fixtures or buttons.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 336.dp)
                .background(colorResource(id = R.color.pureTransparent)),
            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
            elevation = 4.dp
        ) {
            // The transparent background is drawn first and the claret-to-maroon horizontal
            // gradient is painted over it, so the gradient is what shows behind the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 336.dp)
                    .background(colorResource(id = R.color.pureTransparent))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                colorResource(id = R.color.claret),
                                colorResource(id = R.color.brightMaroon)
                            )
                        )
                    )
            ) {
                Column {
                    composeHeader(model, view)

                    composeHorizontalPager(model, view)
                    // The button row is built only when the model's buttons list is non-null; an
                    // empty list still builds the row, but it has no children.
                    model.worldCupScoresCardModel.buttons?.let { listOfButtons ->
                        composeListOfButton(
                            model.worldCupScoresCardModel.currentRegion,
                            listOfButtons,
                            view
                        )
                    }
                }
            }
        }

    }
    @Composable
    fun composeHeader(
        model: TodayComposeAdapter.TodayUiModel.WorldCupScoresModel,
        view: TodayView,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes weight 1f, so it fills whatever width the sponsor logo and its
                // spacer leave. A null title renders as an empty string.
                Text(
                    text = model.title ?: "",
                    modifier = Modifier
                        .weight(1f),
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(id = R.color.white),
                        fontSize = adjustedFontSize(30.sp),
                        fontWeight = FontWeight.Bold
                    )
                )
                // The 20dp gap and the 64x32dp logo box appear only when a sponsor URL is present;
                // otherwise the title spans the whole row.
                model.worldCupScoresCardModel.sponsorImageUrl?.let {
                    Spacer(modifier = Modifier.width(20.dp))
                    Box(modifier = Modifier.height(32.dp).width(64.dp)) {
                        // ContentScale.Fit scales the logo to fit inside the 64x32dp box without
                        // cropping.
                        composedImage(
                            url = it,
                            modifier = Modifier.height(32.dp).width(64.dp).align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }

        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun composeHorizontalPager(
        model: TodayComposeAdapter.TodayUiModel.WorldCupScoresModel,
        view: TodayView
    ) {
        // Both a null and an empty fixtures list skip the pager and its indicator entirely, so no
        // zero-page pager is ever created.
        if (model.worldCupScoresCardModel.fixtures.isNullOrEmpty().not()) {
            model.worldCupScoresCardModel.fixtures?.let { fixtures ->
                val pagerState = rememberPagerState(pageCount = { fixtures.size })
                Column(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
                    // Each page looks its fixture up through getFixtureOrNull. An index with no
                    // fixture leaves that page blank instead of failing. The page passes true as
                    // showBadgeAt, which makes every card full width.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier,
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        getFixtureOrNull(fixtures, page)?.let { fixture ->
                            composeFixtureCardsSection(
                                region = model.worldCupScoresCardModel.currentRegion,
                                response = fixture,
                                view = view,
                                pagerState = this,
                                index = page,
                                showBadgeAt = true
                            )
                        }
                    }
                    // The indicator reads the same pagerState as the pager above it, so its active
                    // dot follows the page the user swipes to.
                    pagerIndicator(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        pagerState = pagerState,
                        indicatorWidth = 8.dp,
                        activeColor = colorResource(id = R.color.oxfordBlue),
                        inactiveColor = colorResource(id = R.color.whiteTransparent50)
                    )
                }

            }
        }
    }

    @Composable
    private fun composeListOfButton(region: LocationRegion?, buttons: List<ButtonFixturesResponse>,
                                    view: TodayView,) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp, bottom = 16.dp)
                .background(colorResource(id = R.color.pureTransparent)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With one button the layout is 30dp, button, 30dp. With three buttons it is button,
            // 20dp, button, 20dp, button; no gap follows the last one. Every button column has the
            // same weight, so the buttons share the width left over after the spacers equally.
            buttons.forEachIndexed { index, button ->
                if (buttons.size == 1) {
                    Spacer(modifier = Modifier.width(30.dp))
                }
                Column(
                    modifier = Modifier
                        .weight(0.5f, fill = true)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    outlinedButton(region = region, model = button, view = view)
                }
                when {
                    buttons.size == 1 -> {
                        Spacer(modifier = Modifier.width(30.dp))
                    }
                    index < buttons.size - 1 -> {
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * Any Throwable raised by the index lookup becomes null. For example, index 5 on a three-item
     * list returns null rather than throwing.
     */
    private fun getFixtureOrNull(list: List<FixtureResponse>, index: Int) = try {
        list[index]
    } catch (e: Throwable) {
        null
    }

    @Composable
    fun outlinedButton(
        region: LocationRegion?,
        model: ButtonFixturesResponse,
        view: TodayView,
    ) {
        // This local selectedChannel is a channel key and shadows the class field, which is why
        // the field is reached through this.selectedChannel below. If the channel map has a key
        // equal to the region's state name (say the keys are "primary" and "TX" and the state is
        // named "TX"), that key is used. A missing region, a missing state or an unknown name
        // falls back to "primary", and so does a null channel map.
        val selectedChannel = model.channel?.let { channel ->
            val currentState = region?.state?.name
            if (channel.keys.contains(currentState)) {
                region?.state?.name
            } else {
                "primary"
            }
        } ?: "primary"

        // Buttons of type "channel" whose URL equals the stored selection get no vertical padding;
        // every other button gets 2dp. Inside the fixed 45dp height, that gives the selected
        // button its full height and shrinks the others to 41dp. When the map has no entry for the
        // key and the field is also null, both sides are null, so the button counts as selected.
        val widthBorder = when (model.type) {
            "channel" -> {
                if (this.selectedChannel.value == model.channel?.get(key = selectedChannel)) {
                    0.dp
                } else {
                    2.dp
                }
            }
            else -> 2.dp
        }

        // The click handler looks up the URL for the resolved key and calls view.showPlayer only
        // when one exists. This lambda itself never writes selectedChannel.
        Button(
            onClick = {
                model.channel?.get(selectedChannel)?.let { url ->
                    view.showPlayer(link = url)
                }
            },
            modifier = Modifier
                .height(45.dp)
                .padding(vertical = widthBorder)
                .fillMaxWidth(),
            shape = RoundedCornerShape(size = 3.dp),
            border = when (model.type) {
                "channel" -> {
                    // Repeats the selection test used for widthBorder, so the selected channel
                    // button gets a 2dp blue outline and every other button gets a zero-width
                    // border.
                    if (this.selectedChannel.value == model.channel?.get(key = selectedChannel)) {
                        BorderStroke(2.dp, colorResource(id = R.color.oxfordBlue))
                    } else {
                        BorderStroke(0.dp, colorResource(id = R.color.white))
                    }
                }
                else -> BorderStroke(0.dp, colorResource(id = R.color.white))
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = colorResource(id = R.color.oxfordBlue)
            )
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device language. A null name
            // shows as empty text.
            Text(
                text = model.name?.uppercase(Locale.ROOT) ?: "",
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun composeFixtureCardsSection(
        region: LocationRegion?,
        response: FixtureResponse,
        view: TodayView,
        pagerState: PagerScope,
        index: Int,
        showBadgeAt: Boolean = true,
    ) {
        // The showBadgeAt flag is passed on as composeCard's index parameter, which picks between
        // full width and a fixed 353dp width.
        BoxWithConstraints {
            Column(modifier = Modifier.fillMaxWidth()) {
                composeCard(region, response, view, showBadgeAt)
            }
        }
    }

    @Composable
    private fun composeFixtureTeamCard(
        model: HomeAwayFixturesResponse?,
        view: TodayView
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo sits in a fixed 40x69dp box, so team crests of different sizes keep the
            // three columns aligned. A null model passes a null URL to the image.
            Box(modifier = Modifier.height(40.dp).width(69.dp)) {
                composedImage(
                    url = model?.image,
                    modifier = Modifier
                        .coloredShadow(
                            colorResource(id = R.color.greyTransparent),
                            0.5f,
                            1.dp,
                            1.dp,
                            0.dp,
                            0.dp
                        )
                )
            }
            // The name is limited to one centred line and ends with an ellipsis, so a long team
            // name cannot push the card past its fixed height.
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
            Text(
                text = model?.name?.uppercase(Locale.ROOT) ?: "",
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(id = R.color.oxfordBlue),
                    fontSize = adjustedFontSize(14.sp),
                    fontWeight = FontWeight.Bold
                )
            )

        }

    }

    @Composable
    private fun composeCard(
        region: LocationRegion?,
        response: FixtureResponse,
        view: TodayView,
        index: Boolean = true
    ) {
        // A true flag gives a full-width card and a false flag gives a 353dp card. Both are 146dp
        // tall and are inset 16dp on each side.
        Card(
            Modifier
                .let { modifier ->
                    if (index) {
                        modifier
                            .height(146.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    } else {
                        modifier
                            .height(146.dp)
                            .width(353.dp)
                            .padding(horizontal = 16.dp)
                    }

                },
            shape = RoundedCornerShape(size = 4.dp),
            elevation = 0.dp
        ) {
            // All three columns have weight 1f, so home, centre and away each take a third of the
            // card width regardless of their content.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    composeFixtureTeamCard(model = response.home, view = view)
                }
                Column(modifier = Modifier.weight(1f)) {
                    addMatchDateTime(response = response)
                    addMatchScore(response = response)
                }
                Column(modifier = Modifier.weight(1f)) {
                    composeFixtureTeamCard(model = response.away, view = view)
                }
            }
        }
    }

    @Composable
    private fun addMatchDateTime(response: FixtureResponse) {

        // Two formatters are built from the same context on every composition, one for the date
        // and one for the clock time. A null start time is formatted as timestamp 0.
        val formatter: RelativeTimeFormatter = RelativeTimeFormatter(context = LocalContext.current)
        val date = formatter.formatShortDate(timestamp = response.start ?: 0)
        val timeFormatter = RelativeTimeFormatter(context = LocalContext.current)
        val time = timeFormatter.formatClockTime(timestamp = response.start ?: 0)

        Text(
            text = date,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6.copy(
                color = colorResource(id = R.color.oxfordBlue),
                fontSize = adjustedFontSize(15.sp),
                fontWeight = FontWeight.Bold
            )
        )
        // An 8dp gap, a 1dp platinum rule and a 6dp gap separate the date from the time.
        Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.platinum))
        )
        Spacer(modifier = Modifier.fillMaxWidth().height(6.dp))
        Text(
            text = time,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6.copy(
                color = colorResource(id = R.color.oxfordBlue),
                fontSize = adjustedFontSize(15.sp),
                fontWeight = FontWeight.Bold
            )
        )

    }

    @Composable
    private fun addMatchScore(response: FixtureResponse) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // A missing home or away score shows as "0", so a match with no score data reads 0 |
            // 0.
            Text(
                text = response.home?.score ?: "0",
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(id = R.color.oxfordBlue),
                    fontSize = adjustedFontSize(30.sp),
                    fontWeight = FontWeight.Bold
                )
            )
            // fillMaxHeight stretches the divider to the Row's fixed 36dp height between the two
            // scores.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(id = R.color.platinum)
            )
            Text(
                text = response.away?.score ?: "0",
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(
                        id = R.color.oxfordBlue
                    ), fontSize = adjustedFontSize(30.sp), fontWeight = FontWeight.Bold
                )
            )
        }

        // Worked example of the markup: "Half time !#45+2'#!" gives "Half time " in blue and then
        // "45+2'" in orange. A string without "!#" is shown whole in blue, because substringBefore
        // returns the entire string when the marker is absent.
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))

        // Text before "!#" is regular; the part after it (without "#!") is highlighted.
        response.timeString?.let { time ->
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.oxfordBlue),
                            fontSize = adjustedFontSize(12.sp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(time.substringBefore("!#"))
                    }
                    if (time.contains("!#")) {
                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.orangeEngineering),
                                fontSize = adjustedFontSize(12.sp),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // Every "#!" in the tail is removed, not only a trailing one, so
                            // "a!#b#!c#!" shows "a" in blue and "bc" in orange.
                            append(time.substringAfter("!#").replace("#!", ""))
                        }
                    }
                },
            )
        }

    }

    // Reached from [FixtureRowLambda], which draws one fixture row of the pager.
    @Composable
    internal fun callComposeFixtureTeamCard(model: HomeAwayFixturesResponse?, view: TodayView) = composeFixtureTeamCard(model, view)

    /**
     * Forwards unchanged to the private addMatchScore, so code elsewhere in the module can draw
     * the same score block.
     */
    @Composable
    internal fun callAddMatchScore(response: FixtureResponse) = addMatchScore(response)

    /**
     * Forwards unchanged to the private addMatchDateTime, with the same formatting and the same
     * fallback of timestamp 0 when the start time is null.
     */
    @Composable
    internal fun callAddMatchDateTime(response: FixtureResponse) = addMatchDateTime(response)
}
