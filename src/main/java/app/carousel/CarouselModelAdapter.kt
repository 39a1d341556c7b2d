/*
 * Builds reusable Compose pieces for horizontal carousels: per-item padding, a dot pager
 * indicator, a section header, an ad slot, duration chips for video tiles and a color-string
 * parser. The class is open, so subclasses can replace the spacing getters, itemPadding,
 * TicketButton, composeAd and composeTitle. Most lambdas handed to Compose are small private
 * classes that implement Function0 or Function1 and hold the values they need; `remember` keeps
 * one instance per key set. The pager indicator shares one derived current-page State between its
 * scroll effect and every dot, and the header passes a pixel offset from text layout to the
 * arrow's padding through a MutableState.
 */
package app.carousel

import android.annotation.SuppressLint
import android.graphics.Color.parseColor as parseAndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdComposedView
import app.ads.ComposedImage
import com.google.android.gms.ads.AdSize
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import core.R
import kotlinx.coroutines.CoroutineScope
import fonts.adjustedFontSize
import time.formatDuration
import kotlin.math.abs

/**
 * Lets these Unit-returning composables keep lower-case names such as composeAd without the
 * Compose naming lint firing.
 */
@SuppressLint("ComposableNaming")
open class CarouselModelAdapter {
    /**
     * The getter is renamed for the JVM because the class also declares getItemSpacing(); without
     * the rename, the two JVM signatures would clash.
     */
    @get:JvmName("itemSpacingValue")
    val itemSpacing: Dp = 4.dp

    @get:JvmName("edgePaddingValue")
    val edgePadding: Dp = 16.dp

    /**
     * itemPadding reads spacing only through these open getters, so a subclass that overrides them
     * changes every item's padding.
     */
    open fun getItemSpacing(): Dp = itemSpacing
    open fun getEdgePadding(): Dp = edgePadding

    /**
     * With count 3, index 0 gets start 16 and end 4, index 1 gets 4 and 4, and index 2 gets 4 and
     * 16, so neighbours are 8dp apart. With count 1, index 0 matches both edge branches and gets
     * 16 on each side. An index outside 0 until count gets the spacing on both sides.
     */
    open fun itemPadding(count: Int, index: Int): Modifier {
        // Outer items get the edge padding on their outer side, the rest the item spacing
        return Modifier.padding(
            start = when (index) {
                0 -> getEdgePadding()
                else -> getItemSpacing()
            },
            end = when (index) {
                count - 1 -> getEdgePadding()
                else -> getItemSpacing()
            }
        )
    }

    /**
     * Draws one dot per pager page inside a fixed-width LazyRow that only the code scrolls,
     * keeping the selected dot in view. The row is sized for pageCount dots, not for the pager's
     * real page count, so extra dots scroll into view as the page changes. Nothing is drawn for
     * zero or one page, but the scroll effect still runs.
     */
    @Composable
    fun PagerIndicator(
        modifier: Modifier = Modifier,
        pagerState: PagerState,
        pageCount: Int = 5,
        dotSize: Dp = 8.dp,
        dotShape: Shape = CircleShape,
        dotSpacing: Dp = 4.dp,
        activeColor: Color = Color(4293673082L),
        inactiveColor: Color = Color.Gray,
        onDotClick: ((Int) -> Unit)? = null
    ) {
        val listState = rememberLazyListState()
        // Defaults give 5 * 8 + 4 * 4 = 56dp, which is exactly five dots and their four gaps.
        val totalWidth = dotSize * pageCount + dotSpacing * (pageCount - 1)
        // Scroll offsets are in pixels, so the dot size is converted once with the current
        // density.
        val sizePx = with(LocalDensity.current) { dotSize.toPx() }
        // The derived state reads pagerState.currentPage. Because `remember` has no key, it stays
        // bound to the first pagerState this call received.
        val selectedPage = remember { derivedStateOf(CurrentPageIndex(pagerState)) }
        val pages = pagerState.pageCount
        // Reading the value during composition makes this function recompose on each page change,
        // which feeds the LaunchedEffect key below.
        val selectedIndex: Int = selectedPage.value
        // The same effect object is reused until the list state, the derived page state or the dot
        // pixel size changes.
        val scrollEffect = remember(listState, selectedPage, sizePx) {
            PagerIndicatorScrollEffect(listState, sizePx, selectedPage)
        }
        // Keyed on the selected index, so each page change cancels any running scroll animation
        // and starts a new one toward the new dot.
        LaunchedEffect(selectedIndex) { scrollEffect.invoke(this) }
        // Dots are only shown when there is more than one page
        if (pagerState.pageCount > 1) {
            val rowModifier = modifier.width(totalWidth)
            // The vertical padding equals the dot spacing, so the row gets dotSpacing above and
            // below the dots.
            val contentPadding = PaddingValues(vertical = dotSpacing)
            val arrangement = Arrangement.spacedBy(dotSpacing)
            // Any change to these six values rebuilds the dots content.
            val dots = remember(pages, selectedPage, dotShape, dotSize, activeColor, inactiveColor) {
                PagerIndicatorRow(pages, dotShape, selectedPage, dotSize, activeColor, inactiveColor)
            }
            LazyRow(
                rowModifier, listState, contentPadding,
                horizontalArrangement = arrangement,
                userScrollEnabled = false,
                content = dots
            )
        }
    }

    /**
     * A 35dp pill-shaped surface with 2dp elevation. Its whole content, including the click
     * handling, comes from TicketButtonContent.
     */
    @Composable
    open fun TicketButton(
        onClickButton: () -> Unit,
        color: Color,
        enabled: Boolean
    ) {
        val elevation = 2.dp
        val shape = RoundedCornerShape(50)
        // The surface is 35 tall with a pill shape (50 percent corners).
        Surface(
            Modifier.height(35.dp).wrapContentWidth(),
            shape,
            elevation = elevation
        ) {
            TicketButtonContent(color, onClickButton, enabled).buttonContent()
        }
    }

    /**
     * Wraps the ad view in a box with top and bottom padding. The arguments go into BaseAdModel
     * positionally, so their order must follow that constructor. Inside the block the enabled flag
     * passed on is always true.
     */
    @Composable
    open fun composeAd(
        sectionName: String,
        isEnabled: Boolean,
        adPosition: Int,
        adSize: AdSize,
        placeholderRes: Int? = R.drawable.ad_placeholder,
        topPadding: Dp = 32.dp,
        bottomPadding: Dp = 0.dp,
        backgroundColorRes: Int = R.color.carousel_light
    ) {
        // When disabled, nothing is emitted.
        if (isEnabled) {
            // The model is built on every recomposition of this slot.
            val adConfig = BaseAdView.BaseAdModel(sectionName, adSize, isEnabled, adPosition, placeholderRes, backgroundColorRes)
            val boxModifier = Modifier.padding(top = topPadding, bottom = bottomPadding)
            Box(boxModifier) {
                AdComposedView(adConfig)
            }
        }
    }

    /**
     * Lays out one row: a weighted, clickable title group (optional icon, URL image, leading
     * content, the title text and an arrow), followed by optional "see all" text, ticket button
     * and trailing content. The default seeAllText is an empty string, not null, so the "see all"
     * slot is emitted unless the caller passes null. The arrow's bottom padding comes from a pixel
     * value that the title's text layout writes into titleOffsetState.
     */
    @Composable
    fun composeHeader(
        carouselTitle: String,
        onHeaderClick: (() -> Unit)? = null,
        seeAllText: String? = "",
        modifier: Modifier = Modifier,
        fillWidth: Boolean = true,
        textStyle: TextStyle? = null,
        accentColor: Color = MaterialTheme.colors.secondary,
        titleIcon: Painter? = null,
        titleImageUrl: String? = null,
        onTicketClick: (() -> Unit)? = null,
        iconSpacing: Dp = 10.dp,
        onSeeAllClick: (() -> Unit)? = null,
        showSeparator: Boolean? = false,
        ticketButtonColor: Color = MaterialTheme.colors.secondary,
        verticalAlignment: Alignment.Vertical = Alignment.Bottom,
        trailingContent: (@Composable BoxScope.() -> Unit)? = null,
        ticketEnabled: Boolean = false,
        topPadding: Dp = 24.dp,
        bottomPadding: Dp = 16.dp,
        leadingContent: (@Composable BoxScope.() -> Unit)? = null
    ) {
        val headerClick = onHeaderClick
        val seeAll = seeAllText
        val style = textStyle
        val accent = accentColor
        val spacing = iconSpacing
        val separator = showSeparator
        val alignment = verticalAlignment
        // fillWidth only adds fillMaxWidth to the caller's modifier. The title group then also
        // takes a weight.
        val titleModifier = if (fillWidth) modifier.fillMaxWidth() else modifier
        // The arrow is only visible when the header is clickable
        val arrowAlpha = if (headerClick != null) 1f else 0f
        // Holds a pixel distance written by HeaderTextLayoutHandler after each title layout. It
        // starts at 0 and is read only when the arrow is built.
        val titleOffsetState = remember { mutableStateOf(0f) }
        val companion = Modifier
        val headerModifier = companion.wrapContentHeight().fillMaxWidth()
        val zero = 0f
        val startPadding = zero.dp
        // Only top and bottom padding are applied (24 and 16 by default). The start and end
        // padding are both 0.
        val paddedModifier = headerModifier.padding(startPadding, topPadding, zero.dp, bottomPadding)
        val arrangement = Arrangement
        val startArrangement = arrangement.Start
        Row(paddedModifier, startArrangement, alignment) {
            // weight(1f, true) makes the title group fill whatever width remains after the
            // see-all, ticket and trailing pieces are measured.
            val titleRowModifier = titleModifier.wrapContentHeight().weight(1f, true)
            val interactions = remember { MutableInteractionSource() }
            // When onHeaderClick is null, the row stays clickable but the action does nothing. The
            // null indication means no ripple is drawn either way.
            val headerClickAction = remember(headerClick) { OptionalClickAction(headerClick) }
            val clickableTitleRow = titleRowModifier.clickable(interactions, null, onClick = headerClickAction)
            Row(clickableTitleRow, arrangement.Start, alignment) {
                if (titleIcon != null) {
                    // Asks the parent row to align this child by its first baseline, as the title
                    // text also is; padding on the end separates the icon from the title.
                    val iconModifier = companion.alignBy(FirstBaseline).wrapContentSize().padding(end = spacing)
                    Row(iconModifier, arrangement.Start, alignment) {
                        val imageModifier = companion.wrapContentSize()
                        val contentScale = ContentScale.Fit
                        Image(titleIcon, carouselTitle, imageModifier, Alignment.Center, contentScale)
                    }
                }
                if (titleImageUrl != null) {
                    val imageRowModifier = companion.alignBy(FirstBaseline).wrapContentSize().padding(end = spacing)
                    Row(imageRowModifier, arrangement.Start, alignment) {
                        // The remote image is drawn at a fixed 22dp square and scaled to fit.
                        ComposedImage(
                            titleImageUrl, companion.align(alignment).size(22.dp), carouselTitle,
                            ContentScale.Fit
                        )
                    }
                }
                // Caller-supplied leading content is placed at the bottom center of a box aligned
                // by the first baseline.
                if (leadingContent != null) {
                    val leadingModifier = companion.alignBy(FirstBaseline)
                    val centerAlignment = Alignment.BottomCenter
                    Box(leadingModifier, contentAlignment = centerAlignment) {
                        leadingContent()
                    }
                }
                // Each span attribute comes from textStyle when that attribute is set, and from
                // the h2 theme values otherwise. For example, a textStyle with a color but no
                // weight still gets the h2 weight.
                val titleWeight = style?.fontWeight ?: MaterialTheme.typography.h2.fontWeight
                val titleColor = style?.color ?: MaterialTheme.colors.primaryVariant
                val titleSize = style?.fontSize ?: adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                val separatorWeight = style?.fontWeight ?: MaterialTheme.typography.h2.fontWeight
                val separatorSize = style?.fontSize ?: adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                val title = buildAnnotatedString {
                    withStyle(SpanStyle(titleColor, titleSize, titleWeight)) {
                        append(carouselTitle)
                    }
                    // The accent-colored " /" suffix appears only for a non-clickable header with
                    // showSeparator true; a null flag counts as false.
                    if (headerClick == null && separator == true) {
                        withStyle(SpanStyle(accent, separatorSize, separatorWeight)) {
                            append("  /")
                        }
                    }
                }
                // weight(1f, false) lets the text use up to the remaining width without being
                // stretched, so the arrow sits right after a short title. A long title is cut to
                // one line with an ellipsis.
                val titleTextModifier = companion.alignBy(FirstBaseline).wrapContentHeight().weight(1f, false)
                // Without a caller style, the title uses a bold h2 copy whose line height equals
                // its adjusted font size. The annotated spans still set color, size and weight on
                // top of it.
                val titleStyle: TextStyle = style ?: MaterialTheme.typography.h2.copy(
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize),
                    fontWeight = FontWeight.Bold,
                    lineHeight = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                )
                // The state object is remembered with no key, so this handler is built once and
                // reused across recompositions.
                val layoutHandler = remember(titleOffsetState) { HeaderTextLayoutHandler(titleOffsetState) }
                Text(
                    title, titleTextModifier, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis,
                    maxLines = 1, onTextLayout = layoutHandler, style = titleStyle
                )
                if (headerClick != null) {
                    val arrowModifier = companion.wrapContentHeight().alpha(arrowAlpha)
                    val arrowStart = 8.dp
                    val density = LocalDensity.current
                    val titleOffset = with(density) { titleOffsetState.value.toDp() }
                    // A positive stored offset is reduced by 1dp before it becomes the arrow's
                    // bottom padding: 3dp gives 2dp. An offset of 0 gives 0.
                    val arrowPadding = arrowModifier.padding(
                        start = arrowStart,
                        bottom = if (titleOffset > zero.dp) titleOffset - 1.dp else titleOffset
                    )
                    Row(arrowPadding, arrangement.Start, alignment) {
                        val arrowPainter = painterResource(R.drawable.header_arrow)
                        val arrowDescription = stringResource(R.string.header_arrow_description)
                        val arrowSize = companion.size(18.dp)
                        val contentScale = ContentScale.Fit
                        val tint = ColorFilter.tint(accent)
                        Image(arrowPainter, arrowDescription, arrowSize, Alignment.Center, contentScale, colorFilter = tint)
                    }
                }
            }
            if (seeAll != null) {
                val seeAllModifier = companion.fillMaxHeight().wrapContentSize().padding(start = 8.dp, top = 4.dp)
                // A null onSeeAllClick becomes a no-op action, but the text stays clickable with
                // the default indication.
                val seeAllAction = remember(onSeeAllClick) { OptionalAction(onSeeAllClick) }
                val clickableSeeAll = seeAllModifier.clickable(onClick = seeAllAction)
                val endArrangement = arrangement.End
                Row(clickableSeeAll, endArrangement, alignment) {
                    val baseStyle = MaterialTheme.typography.h3
                    val seeAllWeight = FontWeight.Normal
                    val seeAllStyle = baseStyle.copy(
                        fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize),
                        fontWeight = seeAllWeight
                    )
                    // The explicit color and the 18sp adjusted size take precedence over the color
                    // and size in seeAllStyle. The style still supplies the normal weight and the
                    // other h3 attributes.
                    Text(
                        seeAll, color = colorResource(R.color.carousel_accent),
                        fontSize = adjustedFontSize(18.sp), textAlign = TextAlign.Center, style = seeAllStyle
                    )
                }
            }
            // The ticket button appears only when a click callback is supplied. ticketEnabled only
            // chooses which content the button shows.
            if (onTicketClick != null) {
                val ticketModifier = companion.wrapContentSize().alignBy(FirstBaseline).padding(start = 8.dp)
                Row(ticketModifier, arrangement.End, alignment) {
                    TicketButton(onTicketClick, ticketButtonColor, ticketEnabled)
                }
            }
            // Trailing content goes in an unmodified box at the far end, after the see-all and
            // ticket slots.
            if (trailingContent != null) {
                Box {
                    trailingContent()
                }
            }
        }
    }

    /**
     * Draws a rounded duration chip inset 5dp from the top-end corner of the parent. For a
     * duration of 0 or less, only an empty Column is emitted. A null background color falls back
     * to the same accent resource as the default.
     */
    @Composable
    fun composeVideoLengthLabel(
        duration: Long,
        backgroundColor: Color? = colorResource(R.color.carousel_accent)
    ) {
        val companion = Modifier
        val alignment = Alignment
        val wrapped = companion.wrapContentSize(alignment.TopEnd)
        val inset = 5f
        val endPadding = inset.dp
        val padded = wrapped.padding(top = inset.dp, end = endPadding)
        Column(padded) {
            if (duration > 0L) {
                val text = duration.formatDuration()
                val clipped = companion.clip(RoundedCornerShape(inset.dp))
                val color = backgroundColor ?: colorResource(R.color.carousel_accent)
                // Clipping comes before the background, so the fill is rounded. Padding comes
                // after it, so the 12dp horizontal and 2dp vertical padding is also filled with
                // color.
                val chipModifier = clipped.background(color).padding(12.dp, 2.dp)
                val baseStyle = MaterialTheme.typography.h6
                val labelWeight = FontWeight.Medium
                val labelStyle = baseStyle.copy(
                    color = colorResource(R.color.carousel_light),
                    fontSize = adjustedFontSize(11.sp),
                    fontWeight = labelWeight
                )
                Text(text, chipModifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = labelStyle)
            }
        }
    }

    /**
     * Same placement rule as composeVideoLengthLabel, but the chip is a 21dp-tall Material Button
     * whose click does nothing. It is used here only for its shape, colors and content padding of
     * 4dp start and end and 0 vertical.
     */
    @Composable
    fun composeVideoLengthLabelForHeroStyle(
        duration: Long,
        backgroundColor: Color? = colorResource(R.color.carousel_accent),
        padding: Dp = 5.dp
    ) {
        val companion = Modifier
        val alignment = Alignment
        // The same `padding` is used for the top and end insets. The default is 5.
        val padded = companion.wrapContentSize(alignment.TopEnd).padding(top = padding, end = padding)
        Column(padded) {
            if (duration > 0L) {
                val text = duration.formatDuration()
                val color = backgroundColor ?: colorResource(R.color.carousel_accent)
                // The first argument is the button's background color and the second its content
                // color, which the label text inherits.
                val chipColors = ButtonDefaults.buttonColors(color, colorResource(R.color.carousel_light))
                val horizontal = 4f
                val start = horizontal.dp
                val vertical = 0f
                val chipPadding = PaddingValues(start, vertical.dp, horizontal.dp, vertical.dp)
                val chipModifier = companion.height(21.dp)
                Button(
                    {}, chipModifier, colors = chipColors, contentPadding = chipPadding
                ) {
                    VideoLengthChipContent(text).composeLabel()
                }
            }
        }
    }

    /**
     * Returns null for null input or for any string that the Android color parser rejects, because
     * those exceptions are caught and the default null is kept. A string it accepts, such as
     * "#FF0000", becomes an opaque red Compose Color.
     */
    fun parseColor(color: String?): Color? {
        var parsed: Color? = null
        if (color != null) {
            try {
                parsed = Color(parseAndroidColor(color))
            } catch (e: NullPointerException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IndexOutOfBoundsException) {
            }
        }
        return parsed
    }

    /**
     * Animates the indicator list to the current page's dot. The field y holds the dot size in
     * pixels.
     */
    private class PagerIndicatorScrollEffect(
        private val state: LazyListState,
        private val y: Float,
        private val page: State<Int>
    ) {
        suspend fun invokeSuspend() {
            val viewportWidth = state.layoutInfo.viewportSize.width
            // The offset is half a dot minus half the viewport width: with a 112px viewport and a
            // 16px dot it is 8 - 56 = -48, the shift that puts the dot's center at the viewport's
            // center. toInt truncates toward zero, so -47.5 becomes -47.
            val centerPx = (y / 2 - viewportWidth / 2).toInt()
            state.animateScrollToItem(readPageIndex(page), centerPx)
        }
        suspend fun invoke(scope: CoroutineScope) = invokeSuspend()
    }
    /**
     * Serves as the LazyRow content lambda, adding one item per page. Each item builds a
     * PagerIndicatorItems with the same shape, size, colors and shared page State.
     */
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
        /**
         * Reading selectedPage here makes each dot recompose when the page changes. The selected
         * dot uses the selected color at full scale; the others use the other color.
         */
        @Composable
        fun itemContent(index: Int) {
            val selected = index == readPageIndex(selectedPage)
            // The layer block is rebuilt only when this dot's selected flag flips.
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
    /**
     * Unselected dots are drawn at 0.8 scale, so an 8dp dot looks 6.4dp. The scale is applied in
     * the graphics layer and does not change layout, so each dot still takes its full 8dp slot.
     */
    private class PagerIndicatorItemLayer(
        private val selected: Boolean
    ) : Function1<GraphicsLayerScope, kotlin.Unit> {
        fun applyGraphicsLayer(scope: GraphicsLayerScope) {
            val scale = if (selected) 1f else 0.8f
            scope.scaleX = scale
            scope.scaleY = scale
        }
        override fun invoke(scope: GraphicsLayerScope) = applyGraphicsLayer(scope)
    }
    /**
     * This is the calculation given to derivedStateOf. Reading currentPage inside it is what makes
     * the derived state follow the pager.
     */
    private class CurrentPageIndex(private val pager: PagerState) :
        Function0<Int> {
        override operator fun invoke(): Int {
            return pager.currentPage
        }
    }
    /**
     * The whole row carries the background color and the click. When enabled, it shows bold "Buy
     * Tickets" text between 12dp spacers; otherwise it shows the promo ticket icon and
     * medium-weight text with 10, 7 and 10dp spacers. The click fires in both cases.
     */
    private class TicketButtonContent(
        private val color: Color,
        private val onClick: () -> kotlin.Unit,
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
                if (enabled) {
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
    /**
     * The header's click wrapper: with a null action, tapping the title row has no effect.
     */
    private class OptionalClickAction(
        private val action: (() -> kotlin.Unit)?
    ) : Function0<kotlin.Unit> {
        fun runIfNotNull() {
            action
            ?.invoke()
        }
        override operator fun invoke() = runIfNotNull()
    }
    /**
     * After each title layout, it measures every line's baseline distance from the first baseline
     * and stores it in the shared state. Each line overwrites the stored value, so the last line
     * wins; writing a changed value recomposes the arrow padding that reads it.
     */
    private class HeaderTextLayoutHandler(
        private val distances: MutableState<Float>
    ) : Function1<TextLayoutResult, kotlin.Unit> {
        fun measureDistances(result: TextLayoutResult) {
            val input = result.layoutInput
            with(input.density) { input.style.fontSize.toPx() }
            val density = input.density
            // Letter spacing counts only when given in sp, converted with the layout's density. Em
            // or unspecified spacing adds 0.
            val letterSpacing = if (input.style.letterSpacing.isSp) {
                with(density) { input.style.letterSpacing.toPx() }
            } else {
                0f
            }
            // The reference starts at the first baseline and moves by the letter spacing per line.
            // For two lines with baselines at 40px and 90px and 2px spacing, the stored values are
            // |40 - 40| = 0 and then |90 - 42| = 48.
            var current = result.firstBaseline
            for (line in 0 until result.lineCount) {
                result.getLineEnd(line)
                assignFloatState(distances, abs(result.getLineBaseline(line) - current))
                current += letterSpacing
            }
        }
        override fun invoke(result: TextLayoutResult) = measureDistances(result)
    }
    /**
     * Wraps the see-all callback. A null callback makes the click do nothing.
     */
    private class OptionalAction(
        private val action: (() -> kotlin.Unit)?
    ) : Function0<kotlin.Unit> {
        companion object {
            object NoOpAction : Function0<kotlin.Unit> {
                override operator fun invoke() {}
            }
        }
        fun invokeIfPresent() {
            if (action != null) action.invoke()
        }
        override operator fun invoke() = invokeIfPresent()
    }
    private class VideoLengthChipContent(
        private val text: String
    ) {
        /**
         * No color is set here, so when the button typography has none either, Material Text falls
         * back to the content color provided by the enclosing Button.
         */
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
    /**
     * Section title of the podcast home rows: one line, ellipsized; with onClick the title is a
     * tap target.
     */
    @Composable
    open fun composeTitle(
        text: String,
        style: TextStyle,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null
    ) {
        // The clickable modifier is added only when onClick is non-null, so a title without a
        // callback gets no click handling or ripple.
        Text(
            text = text,
            modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    /**
     * Shared helpers for the private classes. readPageIndex reads State.value, so callers in
     * composition or effects are subscribed to page changes.
     */
    companion object {
        private fun readPageIndex(page: State<Int>): Int = page.value
        private fun assignFloatState(state: MutableState<Float>, value: Float) { state.value = value }
    }
}
