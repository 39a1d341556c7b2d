package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.R
import kotlinx.coroutines.CoroutineScope
import fonts.adjustedFontSize
import kotlin.math.abs

internal class CarouselModelAdapter private constructor() {
    private class PagerIndicatorScrollEffect(
        private val state: LazyListState,
        private val y: Float,
        private val page: State<Int>
    ) {
        suspend fun invokeSuspend() {
            // The viewport width is read when the scroll runs, not when the effect is built, so it
            // reflects the current layout.
            val viewportWidth = state.layoutInfo.viewportSize.width
            // Offset that puts the selected indicator in the middle of the viewport. With y = 40
            // and a 200 px viewport: 40/2 - 200/2 = -80, so the item's start sits 80 px right of
            // the viewport start.
            val centerPx = (y / 2 - viewportWidth / 2).toInt()
            state.animateScrollToItem(readPageIndex(page), centerPx)
        }
        /**
         * The scope argument is ignored; the scroll runs in the caller's coroutine.
         */
        suspend fun invoke(scope: CoroutineScope) = invokeSuspend()
    }
    private class PagerIndicatorRow(
        private val count: Int,
        private val shape: Shape,
        private val selectedPage: State<Int>,
        private val itemSize: Dp,
        private val selectedColor: Color,
        private val unselectedColor: Color
    ) : Function1<LazyListScope, kotlin.Unit> {
        fun buildRow(scope: LazyListScope) {
            scope.items(count) { index ->
                PagerIndicatorItems(
                    shape,
                    itemSize,
                    selectedColor,
                    unselectedColor,
                    selectedPage
                ).itemContent(index)
            }
        }
        override fun invoke(scope: LazyListScope) = buildRow(scope)
    }
    private class PagerIndicatorItems(
        private val shape: Shape,
        private val itemSize: Dp,
        private val selectedColor: Color,
        private val unselectedColor: Color,
        private val selectedPage: State<Int>
    ) {
        @Composable
        fun itemContent(index: Int) {
            // Reading the page state here makes each item recompose when the selected page
            // changes.
            val selected = index == readPageIndex(selectedPage)
            // Keyed on the selection flag, so the layer lambda is rebuilt only when this dot gains
            // or loses selection, not on every recomposition.
            val layer = remember(selected) { PagerIndicatorItemLayer(selected) }
            Box(
                modifier = Modifier
                    .graphicsLayer(layer)
                    .clip(shape)
                    .size(itemSize)
                    .background(if (selected) selectedColor else unselectedColor, shape)
            )
        }
    }
    private class PagerIndicatorItemLayer(
        private val selected: Boolean
    ) : Function1<GraphicsLayerScope, kotlin.Unit> {
        fun applyGraphicsLayer(scope: GraphicsLayerScope) {
            // Unselected dots are drawn at 80% size; the selected dot keeps full size.
            val scale = if (selected) 1f else 0.8f
            scope.scaleX = scale
            scope.scaleY = scale
        }
        override fun invoke(scope: GraphicsLayerScope) = applyGraphicsLayer(scope)
    }
    private class CurrentPageIndex(private val pager: PagerState) :
        Function0<Int> {
        override operator fun invoke(): Int {
            return pager.currentPage
        }
    }
    private class TicketButton(
        private val color: Color,
        private val onClick: () -> kotlin.Unit,
        private val padding: Int,
        private val enabled: Boolean
    ) {
        @Composable
        fun buttonContent() {
            val modifier = Modifier
                .background(color)
                .clickable(onClick = remember(onClick) { TicketButtonOnClick(onClick) })
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The enabled flag chooses the layout only; the click handler is attached in both
                // branches.
                if (enabled) {
                    // The 12 dp spacers on both sides pad the centered, bold label.
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Buy Tickets",
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(R.color.ticket_button_content),
                            fontSize = adjustedFontSize(13.sp),
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                } else {
                    // The icon variant uses 10 dp outer padding and a 7 dp gap between icon and
                    // label.
                    Spacer(modifier = Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_promo_ticket),
                        contentDescription = "Promo Ticket",
                        tint = colorResource(R.color.ticket_button_content)
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    Text(
                        text = "Buy Tickets",
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(R.color.ticket_button_content),
                            fontSize = adjustedFontSize(13.sp),
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
    }
    private class TicketButtonOnClick(private val action: () -> Unit) : Function0<kotlin.Unit> {
        override operator fun invoke() { action() }
    }
    private class OptionalClickAction(
        private val action: (() -> kotlin.Unit)?
    ) : Function0<kotlin.Unit> {
        fun runIfNotNull() {
            action
            ?.invoke()
        }
        override operator fun invoke() = runIfNotNull()
    }
    private class PagerDistanceMeasure(
        private val distances: MutableState<Float>
    ) : Function1<TextLayoutResult, kotlin.Unit> {
        fun measureDistances(result: TextLayoutResult) {
            val input = result.layoutInput
            // This result is discarded; it has no effect on the distances.
            with(input.density) { input.style.fontSize.toPx() }
            val density = input.density
            // Only sp letter spacing is converted to pixels; any other unit counts as zero.
            val letterSpacing = if (input.style.letterSpacing.isSp) {
                with(density) { input.style.letterSpacing.toPx() }
            } else {
                0f
            }
            // Distances are measured from the first baseline, which moves by the letter spacing
            // per line instead of following each line's baseline.
            var current = result.firstBaseline
            for (line in 0 until result.lineCount) {
                // The line end is not used.
                result.getLineEnd(line)
                // Each line overwrites the state, so after the loop it holds only the last line's
                // distance. With no lines the state is left unchanged.
                assignFloatState(distances, abs(result.getLineBaseline(line) - current))
                current += letterSpacing
            }
        }
        override fun invoke(result: TextLayoutResult) = measureDistances(result)
    }
    private class OptionalAction(
        private val action: (() -> kotlin.Unit)?
    ) : Function0<kotlin.Unit> {
        companion object {
            object NoOpAction : Function0<kotlin.Unit> {
                override operator fun invoke() {}
            }
        }
        fun invokeIfPresent() {
            // A null action makes this a no-op.
            if (action != null) action.invoke()
        }
        override operator fun invoke() = invokeIfPresent()
    }
    private class VideoLengthLabel(
        private val text: String
    ) {
        @Composable
        fun composeLabel() {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button.copy(
                    fontSize = adjustedFontSize(MaterialTheme.typography.button.fontSize)
                )
            )
        }
    }
    companion object {
        private fun readPageIndex(page: State<Int>): Int = page.value
        private fun assignFloatState(state: MutableState<Float>, value: Float) { state.value = value }
    }
}
