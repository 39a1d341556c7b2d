/*
 * Draws one hero pager page: the article at index in the hero item, as a full-size clickable card.
 * One Box layers, in order, the image, a rounded gradient overlay and a column holding the text
 * and video badge. Text and badge are drawn by the adapter's composeText and drawCardForVideo.
 * Every click path passes the same card to the optional handler's onCardClicked and does nothing
 * when the handler is null.
 */
package news.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import newshome.NewsV2HomeClickHandler
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import theme.ImageOverlayType
import theme.NewsColors

class HeroPagerItemContent(
    @JvmField val heroItem: NewsV2HomeComposeAdapter.HomeItem.HeroItem,
    @JvmField val index: Int,
    @JvmField val boxScope: ColumnScope,
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val changedBits: Int,
    val badgeColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Precondition: index is below articles.size, otherwise this lookup throws.
        val card = heroItem.articles[index]
        val modifier = Modifier
        val fillModifier = modifier.fillMaxSize()
        val alignment = Alignment
        // The whole card is clickable and fills the pager box.
        val cardModifier = with(boxScope) { fillModifier.align(alignment.CenterHorizontally) }
            .clickable { clickHandler?.onCardClicked(card) }

        // Outer box holding the whole clickable hero card
        // The outer box stacks image, gradient and column on top of each other in emission
        // order, so later children draw over earlier ones.
        Box(cardModifier) {
            // Kept in a local because inside the nested Column and Box lambdas this refers to
            // their own scopes, and the badge call below needs the card's outer box.
            val boxInstance = this

            val imageUrl = card.model.image
            val noPadding = 0.dp
            // First child, so drawn underneath: the article image, cropped to fill the card with
            // no padding, using the VIDEO overlay for video articles and DEFAULT otherwise; it has
            // its own click reporting the same card.
            ComposedCardImage(
                imageUrl,
                modifier.clickable { clickHandler?.onCardClicked(card) }.fillMaxSize(),
                noPadding,
                0.dp,
                0f,
                null,
                ContentScale.Crop,
                if (card.model.isVideo) ImageOverlayType.VIDEO else ImageOverlayType.DEFAULT
            )

            // Clipped to the same 20 dp corner radius as the pager page's Surface shape, so the
            // overlay follows the rounded card edges.
            val clippedModifier = modifier.clip(RoundedCornerShape(20.dp)).fillMaxSize()
            // Vertical gradient of the overlay colour, alpha rising from 0 to 0.95
            val overlayColor = NewsColors.heroOverlay
            // Each stop reads the colour resource and sets its alpha; for example, a quarter of
            // the way down the overlay is 25% opaque and halfway down it is 60%.
            val stops = arrayOf(
                0f to colorResource(overlayColor).copy(alpha = 0f),
                0.25f to colorResource(overlayColor).copy(alpha = 0.25f),
                0.5f to colorResource(overlayColor).copy(alpha = 0.6f),
                0.75f to colorResource(overlayColor).copy(alpha = 0.8f),
                1.0f to colorResource(overlayColor).copy(alpha = 0.95f)
            )
            // An endY of positive infinity stretches the gradient over the full box height, so the
            // bottom edge reaches 0.95 alpha; emitted after the image, it lies over it.
            Box(clippedModifier.background(Brush.verticalGradient(*stops, startY = 0f, endY = Float.POSITIVE_INFINITY)))

            // Column with the title area and the bottom spacer
            val columnModifier = modifier.fillMaxSize()
            val arrangement = Arrangement
            // Shared by the text's bottom padding and the Spacer after the title area, giving 6 +
            // 6 = 12 dp below the text.
            val bottomPadding = 6f
            Column(columnModifier) {
                val titleAreaModifier = modifier.fillMaxWidth().wrapContentHeight()
                val titleAreaAlignment = alignment.TopEnd
                // The text box and the badge box are both children here, so they overlap at TopEnd
                // rather than stacking; the badge, emitted last, draws over the text.
                Box(titleAreaModifier, contentAlignment = titleAreaAlignment) {
                    val textAreaModifier = modifier.fillMaxWidth().wrapContentHeight()
                    val horizontalPadding = 16f
                    val startPadding = horizontalPadding.dp
                    val endPadding = horizontalPadding.dp
                    // 16 dp on both sides and 6 dp at the bottom, with no top padding, while the
                    // badge below is inset 10 dp from the top.
                    val textModifier = textAreaModifier.padding(start = startPadding, end = endPadding, bottom = bottomPadding.dp)
                    val textAlignment = alignment.TopEnd
                    Box(textModifier, contentAlignment = textAlignment) {
                        // The hero text gets a copy of the model whose tag colour is set to white;
                        // the other fields are passed through as they are.
                        val heroModel = card.model.copy(tagColor = "#FFFFFF")
                        val date = card.date
                        val heroTextStyle = NewsV2TextStyles.HeroStyle
                        // The hero style and its level are passed in.
                        adapter.composeText(
                            heroModel,
                            date,
                            heroTextStyle,
                            arrangement.Bottom,
                            heroTextStyle.heroLevel,
                            true
                        )
                    }

                    val badgeAreaModifier = modifier.fillMaxWidth().wrapContentHeight()
                    val badgePadding = 10f
                    // 10 dp in from the top and end edges, so the badge sits near the card's
                    // top-end corner.
                    val badgeModifier = badgeAreaModifier.padding(top = badgePadding.dp, end = badgePadding.dp)
                    val badgeAlignment = alignment.TopEnd
                    Box(badgeModifier, contentAlignment = badgeAlignment) {
                        // Only video articles show the badge
                        if (card.model.isVideo) {
                            // The badge is drawn in the outer card's box scope, and badgeColor is
                            // forwarded to it.
                            adapter.drawCardForVideo(
                                boxInstance,
                                card.model,
                                true,
                                badgeColor
                            )
                        }
                    }
                }
                Spacer(modifier.height(bottomPadding.dp))
            }
        }
    }
}
