package news.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import newshome.NewsV2HomeClickHandler

/**
 * One page of the hero pager, sized to heroWidth with the adapter's aspect ratio and offset and
 * transformed per page.
 */
class HeroPagerPage(
    @JvmField val heroWidth: Float,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val pagerState: PagerState,
    @JvmField val heroPadding: Float,
    @JvmField val heroItem: NewsV2HomeComposeAdapter.HomeItem.HeroItem,
    @JvmField val boxScope: ColumnScope,
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val changedBits: Int,
    val badgeColor: Color
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        val shape = RoundedCornerShape(20.dp)
        val pageModifier = Modifier
            .width(heroWidth.dp)
            .aspectRatio(NewsV2LatestNewsComposeAdapter.heroAspectRatio(adapter))
        // The padding is wrapped as a Dp so it can serve as a remember key in the offset block
        // below.
        val paddingKey = heroPadding.dp

        // Offset block, remembered per pager state, page and padding
        // All three keys are compared on every pass so that the offset lambda is rebuilt whenever
        // the pager, page or padding changes.
        val offset = remember(pagerState, page, paddingKey) {
            NewsV2LatestNewsComposeAdapter.PageOffsetLambda(pagerState, page, heroPadding)
        }
        val offsetModifier = pageModifier.offset(offset)

        // Graphics layer block, remembered per pager state and page
        // The layer lambda does not depend on padding, so a padding change alone reuses it.
        val layer = remember(pagerState, page) {
            NewsV2LatestNewsComposeAdapter.PageScaleLambda(pagerState, page)
        }
        // The surface uses the same 20 dp rounded shape, and its content is the hero item for this
        // page.
        Surface(
            offsetModifier.graphicsLayer(layer),
            shape,
            content = HeroPagerItemContent(heroItem, page, boxScope, clickHandler, adapter, changedBits, badgeColor)
        )
    }
}
