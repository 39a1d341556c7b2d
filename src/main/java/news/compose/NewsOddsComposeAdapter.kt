/*
 * Renders a betting-odds card in Jetpack Compose for one event picked from a shared list of odds
 * events. Callers write the list into events. Compose then finds the event whose eventID equals
 * the item's oddId, and draws nothing until such an event is present. ComposeOdds builds the card
 * shell (title, optional logo, date and button text) and makes the whole card clickable.
 * ComposeOddsData lays out the market header row and one row per competitor, and
 * ComposeImageAndTitle and ComposeOddsAndColors fill the left and right sides of each competitor
 * row. Header cells and odds cells share the same 10dp gap plus 71dp width, which keeps each odds
 * value under its market header.
 */
package news.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2CompetitorResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse

import app.ads.ComposedImage
import app.image.ComposedLogoImage
import news.compose.NewsV2HomeComposeAdapter.HomeItem.OddsCardItem
import app.odds.OddsAndColors
import fonts.adjustedFontSize as fixedFontSize
import app.theme.R
import app.util.displayItems

/**
 * Holds no per-card state besides events, so one instance can draw cards for any number of
 * OddsCardItem models that point into the same event list.
 */
class NewsOddsComposeAdapter {

    /**
     * Starts as null, which makes every card render nothing. Because Compose reads it during
     * composition, assigning a new list to value recomposes the cards that read it. If several
     * events share an eventID, only the first is used.
     */
    val events: MutableState<List<FixtureOddsV2EventResponse>?> = mutableStateOf(null)

    private val model = OddsCardItem(
        oddId = "3a3845ea-409c-43fe-b591-801cc4a0f570",
    )

    @Composable
    fun Compose(
        model: OddsCardItem,
        onClick: ((
            url: String,
            tracking: String?,
        ) -> Unit)?
    ) {
        // Returns before any layout when the list is still null or holds no event with this oddId,
        // so the card takes no space at all instead of showing an empty shell.
        val event =
            events.value?.firstOrNull { it.eventID == model.oddId }?:return

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The click lambda reads eventUrl at click time. A null URL or a null onClick turns
            // the tap into a no-op, although the card still receives the click.
            ComposeOdds(
                event,
                clickAction = {
                    event.eventUrl?.let { url ->
                        // Blank URLs are not opened
                        if (url.isNotBlank() && onClick != null) {
                            // The tracking title is passed as is and may be null; only the URL is
                            // checked.
                            onClick(url, event.eventTrackingTitle)
                        }
                    }
                }
            )

        }
    }

    /**
     * Draws the card for one event. clickAction runs for a tap anywhere inside the card's padded
     * content, because the clickable Box wraps the whole inner Column.
     */
    @Composable
    fun ComposeOdds(
        response: FixtureOddsV2EventResponse,
        clickAction: () -> Unit
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.odds_card_background),
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            clickAction()
                        }
                    )
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // The title has weight 1f, so it gets whatever width the logo leaves and spans
                    // the full row when there is no logo. Titles longer than two lines end in an
                    // ellipsis, and a null title becomes an empty string.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = response.eventTitle ?: "",
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.neutral_700),
                                fontSize = fixedFontSize(MaterialTheme.typography.h2.fontSize),
                                fontWeight = FontWeight.Black,
                                textAlign = TextAlign.Start
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        )

                        // The spacer and the fixed 95 by 26dp logo box are drawn only for a
                        // non-blank logo URL, so a missing logo leaves no gap at the end of the
                        // row.
                        if (!response.eventWagererLogo.isNullOrBlank()) {
                            Spacer(
                                modifier = Modifier
                                    .width(10.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .width(95.dp)
                                    .height(26.dp)
                                    .align(Alignment.CenterVertically),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                // ContentScale.Fit scales the logo to fit within 95 by 26dp
                                // without cropping, keeping its aspect ratio.
                                ComposedLogoImage(
                                    imageUrl = response.eventWagererLogo,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }

                    // The 3dp spacer and the date line appear together and only for a non-blank
                    // date, so no stray gap is left when the date is absent.
                    if (!response.eventDate.isNullOrBlank()) {

                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp)
                        )

                        Text(
                            text = response.eventDate ?: "-",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.odds_date_text),
                                fontSize = fixedFontSize(MaterialTheme.typography.h6.fontSize)
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        )
                    }

                    // Always drawn, separating the title area from the odds table whether or not a
                    // date is shown.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(7.dp)
                    )

                    ComposeOddsData(response)

                    // Any non-null button text is drawn, including an empty string, which still
                    // adds the 16dp top padding.
                    response.eventButtonText?.let {
                        Text(
                            text = it,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.odds_button_text),
                                fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Start
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a table whose right-hand columns are one per market: a header row aligned to the end,
     * then one row per competitor.
     */
    @Composable
    private fun ComposeOddsData(data: FixtureOddsV2EventResponse) {
        Column(
            modifier = Modifier
                .padding(top = 0.dp)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End
            ) {
                // Headers are only shown when there is more than one market
                if ((data.eventOddsHeaders?.size ?: 0) > 1) {
                    // Each header is a 10dp spacer plus a 71dp cell, with the text centred in the
                    // cell by wrapContentWidth. This is the same 81dp step that
                    // ComposeOddsAndColors uses per market. With three markets the header block is
                    // 243dp wide and ends at the row's right edge, matching the odds cells below.
                    data.eventOddsHeaders?.displayItems()?.forEachIndexed { _, header ->
                        Spacer(
                            modifier = Modifier
                                .width(10.dp)
                        )
                        Text(
                            text = header,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.neutral_700),
                                fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .width(71.dp)
                                .wrapContentWidth()
                        )
                    }
                } else {
                    // With one market or none, a 10dp tall spacer takes the header row's place, so
                    // the odds cells are still drawn but without labels above them.
                    Spacer(
                        modifier = Modifier.height(10.dp)
                    )
                }
            }

            // The first competitor row gets a 5dp top gap and later rows get 10dp; index counts
            // the items being iterated.
            data.eventCompetitorOdds?.displayItems()?.forEachIndexed { index, response ->
                Spacer(
                    modifier = Modifier.height(
                        if (index == 0) 5.dp else 10.dp
                    )
                )
                // SpaceBetween puts the image and name at the start and the odds cells at the end,
                // so the cells' x positions line up with the end-aligned header row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ComposeImageAndTitle(
                        url = response.competitorImageUrl,
                        title = response.competitorName,
                    )
                    // Passing the same header list and the same 71dp width as the header row is
                    // what keeps the columns aligned. Changing one without the other shifts the
                    // odds out from under their headers.
                    ComposeOddsAndColors(
                        competitor = response,
                        markets = data.eventOddsHeaders,
                        width = 71.dp,
                    )
                }
            }
        }
    }

    @Composable
    private fun ComposeImageAndTitle(
        url: String?,
        title: String?
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image and its 10dp trailing spacer appear only for a non-blank URL, so names
            // without an image start at the row's left edge.
            if (!url.isNullOrBlank()) {
                // FillBounds stretches the image to exactly 48 by 30dp, so its aspect ratio is not
                // kept.
                ComposedImage(
                    imageUrl = url,
                    modifier = Modifier
                        .width(48.dp)
                        .height(30.dp),
                    contentScale = ContentScale.FillBounds,
                )

                Spacer(
                    modifier = Modifier
                        .width(10.dp)
                )
            }
            // A null name shows "-". The name is capped at 156dp and a single line, which limits
            // how far it can reach toward the odds cells.
            Text(
                text = title ?: "-",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.neutral_700),
                    fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .widthIn(max = 156.dp)
            )
        }
    }

    /**
     * Draws one 71dp odds cell per market, blank where the competitor has no odds, with each cell
     * preceded by a 10dp spacer.
     */
    @Composable
    private fun ComposeOddsAndColors(
        competitor: FixtureOddsV2CompetitorResponse,
        markets: List<String?>?,
        width: Dp,
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // Markets are walked in header order, so a competitor's odds line up under the header
            // columns. A market the competitor lacks gets a blank placeholder of the same width,
            // so the remaining cells stay under their own headers.
            markets?.displayItems()?.forEachIndexed { _, market ->
                if (competitor.competitorOddsMarkets?.get(market) == null) {
                    // The placeholder is 10dp plus the cell width, which is 81dp with the 71dp
                    // passed in. That covers exactly the gap and cell a present market would use.
                    Spacer(modifier = Modifier.width(10.dp + width))
                    // Skips to the next market, acting as continue inside the lambda.
                    return@forEachIndexed
                }

                // A key can be present with a null value. In that case the blank placeholder is
                // drawn, the same as a missing key.
                competitor.competitorOddsMarkets?.get(market)?.let { data ->
                    Spacer(modifier = Modifier.width(10.dp))
                    // Only the light-mode color strings are read here. Both are null when
                    // oddsColors is null, and marketOdds is passed as is.
                    OddsAndColors(
                        odds = data.marketOdds,
                        colorString = data.oddsColors?.lightModeColor,
                        textColorString = data.oddsColors?.lightModeTextColor,
                        clickable = true,
                        width = width,
                        modifier = Modifier
                    )
                }

            }
        }
    }

}
