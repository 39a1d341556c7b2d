/*
 * Renders the followed-teams news row of the Today screen as a header over a horizontal lazy row
 * of fixed-width cards. compose first keeps only NewsNFYCardModel entries that carry a news item,
 * returns before drawing when none remain, then draws one card per remaining entry. A tap passes
 * the card to the FerdinandTodayView's showPlayer when a view is given; with a null view taps do
 * nothing.
 */
package app.today.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.carousel.CarouselModelAdapter
import app.ferdinand.today.FerdinandTodayView
import com.evlario.sen.R
import fonts.adjustedFontSize
import time.TimeAgoFormatter

/**
 * The "News for you" row of Today: the articles of the user's followed teams, drawn like the news
 * row. A null or empty list draws nothing, not even the header.
 */
class TodayNewsForYouComposeAdapter : CarouselModelAdapter() {

    @Composable
    fun compose(model: TodayComposeAdapter.TodayUiModel.NewsForYouModel, view: FerdinandTodayView?) {
        // Other card types are dropped here, so a list of, say, three non-news cards ends up empty
        // and draws no header.
        val cards = model.list.orEmpty().filterIsInstance<TodayComposeAdapter.TodayCardModel.NewsNFYCardModel>()
            .filter { it.news != null }
        if (cards.isEmpty()) return
        Column(modifier = Modifier.fillMaxWidth()) {
            // edgePadding is inherited from CarouselModelAdapter.
            Box(modifier = Modifier.padding(horizontal = edgePadding)) {
                composeHeader(title = model.title)
            }
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                // Only index 0 gets a 16 dp start inset while every card gets a 16 dp end inset,
                // so three cards start 16 dp in with 16 dp between and after them.
                items(cards.size) { index ->
                    val card = cards[index]
                    // The filter above already drops null news, so this return only serves the
                    // smart cast.
                    val news = card.news ?: return@items
                    Card(
                        modifier = Modifier
                            .width(171.dp)
                            .padding(start = if (index == 0) 16.dp else 0.dp, end = 16.dp)
                            .clickable { view?.showPlayer(card) },
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = colorResource(id = R.color.pureWhite),
                        elevation = 2.dp,
                    ) {
                        Column {
                            // A missing image url becomes an empty string; the image keeps a 16:9
                            // box across the 171 dp card, about 96 dp tall, and is cropped to fill
                            // it.
                            ComposedCardImage(
                                url = news.image ?: "",
                                modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f),
                                cornerRadius = 0.dp,
                                elevation = 0.dp,
                                contentDescription = news.headline,
                                contentScale = ContentScale.Crop,
                            )
                            // A null headline shows as empty text, up to three lines ending in an
                            // ellipsis.
                            Text(
                                text = news.headline ?: "",
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(id = R.color.colorAccentBlackVariant1),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                ),
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // A new TimeAgoFormatter is created on each recomposition to turn the
                            // datetime string into relative text on one line.
                            Text(
                                text = TimeAgoFormatter().convertStringToTimeAgo(news.datetime),
                                modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                                style = MaterialTheme.typography.h6.copy(
                                    color = colorResource(id = R.color.colorAccentBlackVariant2),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}
