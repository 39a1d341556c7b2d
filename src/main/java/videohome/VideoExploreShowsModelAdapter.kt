/*
 * Renders a titled, horizontally scrolling row of cards for an ExploreShowsModel in Compose.
 * compose draws a header through the inherited composeHeader and then a LazyRow that calls
 * composeCard for each card, so a tap on a card goes to the ProfileCallbacks' onResult with that
 * card's model. composeCard sizes each card from the current screen width and stacks an optional
 * image, a tint and an optional centered title.
 */
package videohome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.carousel.CarouselModelAdapter
import app.ads.maxwellComposedImage as composedImage
import fonts.adjustedFontSize as scaledFontSize
import theme.R
import videohome.VideoHomeAdapter.CardModel
import videohome.VideoHomeAdapter.CardModel.ExploreShowsCardModel
import videohome.VideoHomeAdapter.VideoHomeModel.ExploreShowsModel
import video.ui.ProfileCallbacks

class VideoExploreShowsModelAdapter : CarouselModelAdapter() {

  @Composable
  fun compose(model: ExploreShowsModel, videoController: ProfileCallbacks, showBottomNav: Boolean) {

    // An empty card list renders nothing, not even the header.
    model.exploreShowsCardList.takeIf { list -> list.isNotEmpty() }?.also { cardList ->
      Column {
        // Only the header gets the inherited side padding; the row's cards supply their own
        // spacing.
        Box(
          modifier = Modifier.padding(horizontal = carouselSidePadding())
        ) {
          // Both branches currently render the same header.
          if (showBottomNav) {
            composeHeader(
              carouselTitle = model.title,
              textStyle = MaterialTheme.typography.h6.copy(
                color = colorResource(R.color.primary_text),
                fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
              ),
            )
          } else {
            composeHeader(
              carouselTitle = model.title,
              textStyle = MaterialTheme.typography.h6.copy(
                color = colorResource(R.color.primary_text),
                fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
              ),
            )
          }
        }
        LazyRow(modifier = Modifier.fillMaxWidth()) {
          // The lambda ignores its own parameter and passes the row's card model to onResult, and
          // only index 0 is marked first.
          itemsIndexed(cardList) { index, exploreShowsCardModel ->
            composeCard(exploreShowsCardModel, index == 0) { videoController.onResult(exploreShowsCardModel) }
          }
        }
      }
    }
  }


  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  fun composeCard(model: ExploreShowsCardModel, first: Boolean, onClick: ((CardModel) -> Unit)?) {
    // The size follows the screen width: on a 360 dp wide screen the card is about 150 dp wide and
    // 60 dp tall.
    val cardWidth = LocalConfiguration.current.screenWidthDp.dp * 0.41666666f
    val cardHeight = (cardWidth.value * 0.4f).dp
    val cornerRadius = 4f.dp
    // Only the first card gets a start inset, while every card gets a 16 dp end inset, so
    // neighbours end up 16 dp apart.
    val startPadding = (if (first) 16f else 0f).dp
    val endPadding = 16.dp
    val topPadding = 0.dp
    val bottomPadding = 0.dp

    // A null onClick leaves the card clickable but doing nothing.
    Card(
      onClick = { onClick?.invoke(model) },
      modifier = Modifier
        .wrapContentSize()
        .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding),
      shape = RoundedCornerShape(10.dp),
      elevation = cornerRadius,
    ) {
      // The Box stacks its children in order, so the image comes first, the tint above it and the
      // title column on top.
      Box(Modifier.width(cardWidth).height(cardHeight)) {
        // The image and its tint appear only when elteTor exists and its image URL is not blank;
        // otherwise the title sits on the plain card.
        model.elteTor?.imageUrl?.takeIf { it.isNotBlank() }?.also {
          composedImage(it, modifier = Modifier.width(cardWidth).height(cardHeight))
          // Translucent overlay on top of the image
          Box(
            Modifier
              .width(cardWidth)
              .height(cardHeight)
              .background(colorResource(R.color.primary_text).copy(alpha = 0.2f)),
          ) {}
        }
        // The 10 dp padding sits inside the fixed card size, so at a 60 dp height about 40 dp is
        // left for text.
        Column(
          Modifier
            .width(cardWidth)
            .height(cardHeight)
            .padding(horizontal = 10.dp, vertical = 10.dp),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // With no title the column stays empty, and a long title is cut with an ellipsis after
          // two lines.
          model.elteTor?.title?.also {
            Text(
              text = it,
              modifier = Modifier.width(cardWidth),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = MaterialTheme.typography.subtitle1.copy(
                color = colorResource(R.color.card_title_text),
                fontSize = scaledFontSize(15.sp),
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
              ),
            )
          }
        }
      }
    }
  }
}
