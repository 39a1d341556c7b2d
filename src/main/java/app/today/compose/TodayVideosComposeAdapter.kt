/*
 * Draws a titled, horizontally scrolling row of today cards that mixes video cards and odds cards.
 * Compose draws a padded header and the row only when the model's list has entries, and
 * ComposeTodayVideos walks that list by index, choosing a renderer for each card type and drawing
 * nothing for any other type. Odds cards read oddsState, a Compose state that callers fill through
 * getVideoOddsState. Because it is read during composition, assigning a new list redraws the row.
 * Tapping odds that carry an event URL asks the view to show match info.
 */
package app.today.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import news.compose.NewsOddsComposeAdapter
import app.ferdinand.today.FerdinandTodayView
import videohome.VideoHomeAdapter
import videohome.VideoShowsSectionModelAdapter

class TodayVideosComposeAdapter(
    private val videoShowsSectionModelAdapter: VideoShowsSectionModelAdapter,
    private val newsV2OddsComposeAdapter: NewsOddsComposeAdapter,
    private val itemWidth: Float?,
    private val itemHeight: Float?,
    private val itemSpacing3: Float?,
) : CarouselModelAdapter() {

    /**
     * Stays null until a caller assigns a list, and while it is null every odds card renders
     * nothing.
     */
    val oddsState =
        mutableStateOf<List<FixtureOddsV2EventResponse>?>(null)

    fun getVideoOddsState() = oddsState

    @Composable
    public fun Compose(
        model: TodayComposeAdapter.TodayUiModel.VideosModel,
        onCardClick: (VideoHomeAdapter.CardModel) -> Unit,
        onMoreClick: () -> Unit,
        view: FerdinandTodayView?,
    ) {
        // isNullOrEmpty covers both a null list and an empty one, so in either case neither the
        // header nor the row appears.
        if (model.list.isNullOrEmpty().not()) {
            Column {
                Box(
                    modifier = Modifier.padding(
                        start = edgePadding, end = edgePadding,
                    ),
                ) {
                    composeHeader(
                        title = model.title,
                        onMoreClick = onMoreClick,
                    )
                }
                // The let passes ComposeTodayVideos a non-null list after the earlier check.
                model.list?.let { ComposeTodayVideos(it, onCardClick, view) }
            }
        }
    }

    @Composable
    fun ComposeTodayVideos(
        list: List<TodayComposeAdapter.TodayCardModel>,
        onCardClick: (VideoHomeAdapter.CardModel) -> Unit,
        view: FerdinandTodayView?,
    ) {
        LazyRow {
            // Items are addressed by position, so the index both fetches the card and tells
            // whether it is the first.
            items(list.size) {
                Column(Modifier.padding(bottom = 2.dp)) {
                    val item = list[it]
                    if (item is TodayComposeAdapter.TodayCardModel.VideoCardModel) {
                        // The second argument is true only for index 0, so a list of three cards
                        // passes true, false, false.
                        videoShowsSectionModelAdapter.composeCard(
                            VideoHomeAdapter.CardModel.ShowSectionsCardModel(item.showVideo),
                            it == 0,
                            onCardClick,
                            maxLines = 3,
                            itemHeight,
                            itemWidth,
                            itemSpacing3,
                        )
                    } else if (item is TodayComposeAdapter.TodayCardModel.OddCardModel) {
                        // Odds are only looked up for cards that reference an event
                        val odds = item.oddId?.let { oddId ->
                            oddsState.value?.find { v2OddsList ->
                                v2OddsList.eventID == oddId
                            }
                        }
                        // If oddId is null or no event has a matching eventID, only the padded
                        // outer Column is emitted for this card.
                        odds?.let {
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                            ) {
                                // The click does nothing when eventUrl or view is null, and
                                // otherwise passes the URL together with the event's tracking
                                // title.
                                newsV2OddsComposeAdapter.composeOdds(
                                    odds = it,
                                    onClick = {
                                        odds.eventUrl?.let { eventUrl ->
                                            view?.showMatchInfo(
                                                url = eventUrl,
                                                trackingName = odds.eventTrackingTitle,
                                            )
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
