/*
 * Renders the Latest News carousel in Jetpack Compose, with one composable per list item kind: a
 * hero card or hero pager, a grid of two-column cards, single-row news and video cards, a header,
 * an ad slot and a "see more" footer. Each entry point takes a DordaTecComposeAdapter.ListItem and
 * an optional ListItemClickHandler, and sends taps to its onCardClicked or onSeeAllClicked. The
 * card entry points share ComposeText or ComposeGridCardText for their text block and
 * DrawCardForVideo for the duration badge. The sizing constants and horizontalPadding set their
 * geometry. The grid path runs from ComposeGridItemsSection into ComposeGridItemCard, which walks
 * the article list and picks a hero, paired or ad layout for each element.
 */
package app.dordatec.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.ads.AdComposedView
import app.carousel.CarouselModelAdapter
import app.design.R
import app.news.cache.ArticleEntity
import fonts.adjustedFontSize as adaptiveFontSize
import news.compose.NewsV2TextStyles
import ralberio.hub.ListItemClickHandler

/**
 * Jetpack Compose implementation for Latest News carousel using CarouselModelAdapter.
 */
open class LatestNewsComposeAdapter(private val spanCount: Int = 2) : CarouselModelAdapter() {

    /**
     * Reference screen width in dp. ComposeHeroPager divides by it so that spacing scales with the
     * real screen width.
     */
    private val BASE_WIDTH_DP = 360f
    private val BASE_HEIGHT_DP = 150f
    /**
     * Share of the screen width a hero page takes when the pager has more than one article: 328dp
     * on a 360dp screen, about 374.5dp on a 411dp screen.
     */
    private val HERO_WIDTH_RATIO = 328f / 360f
    /**
     * Gap in dp. Grid cards use it as is, as the spacing between label, title and subtitle. Scaled
     * by width / BASE_WIDTH_DP, it becomes the pager's side content padding: 8dp on a 360dp
     * screen, about 9.1dp on a 411dp screen.
     */
    private val ITEM_SPACING_DP = 8f

    /**
     * Width divided by height for every hero card, so a 328dp wide card is about 184.5dp tall.
     */
    private val heroAspectRatio: Float = 1.7777778f

    private val cardAspectRatio: Float = 1.7777778f


    // ================= Compose methods =================

    @Composable
    fun ComposeHero(
        model: DordaTecComposeAdapter.ListItem.LatestNewsHeroItem,
        navigator: ListItemClickHandler?
    ) {
        // An empty article list emits nothing at all, not even the header or the bottom spacer.
        if (model.articles.isEmpty()) return

        Column {
            if (model.showLatestHeader) {
                Box {
                    HeaderText(
                        text = "Latest",
                        onClick = null,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.text_primary),
                            fontSize = adaptiveFontSize(MaterialTheme.typography.h2.fontSize)
                        )
                    )
                }
            }

            // The side inset comes from horizontalPadding, which calls getEdgePadding() on every
            // access. The cast below throws ClassCastException if element 0 is any other ListItem
            // type, and the later articles are never read here.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
            ) {
                // Only the first article is shown as hero
                val item = model.articles[0] as DordaTecComposeAdapter.ListItem.LatestNewsCardItem
                // fillMaxWidth followed by aspectRatio makes the height follow the width, so the
                // card grows with the screen instead of keeping a fixed height.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(heroAspectRatio),
                    shape = RoundedCornerShape(20.dp),
                    elevation = 4.dp
                ) {
                    // The clickable sits on a full-size Box inside the Card, so the whole card
                    // surface takes the tap. With a null navigator the tap does nothing.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { navigator?.onCardClicked(item) }
                    ) {
                        // text is null, so the subtitle line is blank. For a video, the badge is
                        // emitted after the text, so it is placed over it in the Box.
                        ComposeText(model = item.model, text = null)
                        if (item.model.isVideo) {
                            DrawCardForVideo(boxScope = this, model = item.model, isHero = true)
                        }
                    }
                }
            }
            // The 16dp gap is added only when the header is hidden. With the header shown, the
            // spacer collapses to 0dp.
            Spacer(modifier = Modifier.height(if (!model.showLatestHeader) 16.dp else 0.dp))
        }
    }

    /**
     * Pager variant of ComposeHero. It lets the user swipe through every article rather than
     * showing only the first, and adds a page indicator below.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ComposeHeroPager(
        model: DordaTecComposeAdapter.ListItem.LatestNewsHeroItem,
        navigator: ListItemClickHandler?
    ) {
        if (model.articles.isNotEmpty()) {
            Column {
                if (model.showLatestHeader) {
                    Box {
                        HeaderText(
                            text = "Latest",
                            onClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.text_primary),
                                fontSize = adaptiveFontSize(MaterialTheme.typography.h2.fontSize)
                            )
                        )
                    }
                }

                // Screen width in dp from the current configuration. Both the card width and the
                // pager's side padding scale from it.
                val width = LocalConfiguration.current.screenWidthDp.dp
                // Pages are narrower than the screen when more than one article is available
                val targetWidth = if (model.articles.size > 1) HERO_WIDTH_RATIO * width else width
                // The page count is read through a lambda, so the pager picks up a change in the
                // list size. Every element must be a LatestNewsCardItem, or the cast for that page
                // throws.
                val pagerState = rememberPagerState(pageCount = { model.articles.size })
                // contentPadding insets the first and last pages from the screen edges by the
                // scaled ITEM_SPACING_DP.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = ITEM_SPACING_DP / BASE_WIDTH_DP * width)
                ) { page ->
                    val item = model.articles[page] as DordaTecComposeAdapter.ListItem.LatestNewsCardItem
                    // With one article, targetWidth equals the screen width. With several, each
                    // card is 328/360 of it, so the cards are narrower than the screen.
                    Card(
                        modifier = Modifier
                            .width(targetWidth)
                            .aspectRatio(heroAspectRatio),
                        shape = RoundedCornerShape(20.dp),
                        elevation = 4.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { navigator?.onCardClicked(item) }
                        ) {
                            ComposeText(model = item.model, text = null)
                            if (item.model.isVideo) {
                                DrawCardForVideo(boxScope = this, model = item.model, isHero = true)
                            }
                        }
                    }
                }

                // currentPage is read during composition, so the indicator recomposes when the
                // current page changes.
                val indicatorPage = pagerState.currentPage
                PagerIndicator(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 10.dp),
                    pagerState,
                    indicatorPage,
                    activeColor = colorResource(R.color.accent)
                )
                Spacer(modifier = Modifier.height(if (!model.showLatestHeader) 16.dp else 0.dp))
            }
        }
    }


    /**
     * Full-width hero card for the first grid article. It is the same 20dp-rounded, aspect-ratio
     * sized card as in ComposeHero, but it takes its card directly, so it needs no cast or empty
     * check.
     */
    @Composable
    fun ComposeGridHeroItem(
        itemHero: DordaTecComposeAdapter.ListItem.LatestNewsCardItem,
        navigator: ListItemClickHandler?
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(heroAspectRatio),
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { navigator?.onCardClicked(itemHero) }
                ) {
                    ComposeText(model = itemHero.model, text = null)
                    if (itemHero.model.isVideo) {
                        DrawCardForVideo(boxScope = this, model = itemHero.model, isHero = true)
                    }
                }
            }
        }
    }

    /**
     * One half-width grid card. isLeft mirrors the padding: a left card has 16dp outside and 8dp
     * inside, a right card 8dp inside and 16dp outside. Two neighbours therefore leave a 16dp
     * gutter, equal to the outer margins. The height wraps the text instead of following an aspect
     * ratio.
     */
    @Composable
    fun ComposeGridItem(
        itemGrid: DordaTecComposeAdapter.ListItem.LatestNewsCardItem,
        navigator: ListItemClickHandler?,
        isLeft: Boolean
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = (if (isLeft) 16 else 8).dp,
                    top = 16.dp,
                    end = (if (isLeft) 8 else 16).dp,
                    bottom = 0.dp
                )
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            // The Box wraps the text block, and the card wraps the Box, so the tap area is the
            // card's content. ITEM_SPACING_DP sets the gap between lines.
            Box(modifier = Modifier.clickable { navigator?.onCardClicked(itemGrid) }) {
                ComposeGridCardText(model = itemGrid.model, text = null, spacing = ITEM_SPACING_DP.dp)
            }
        }
    }

    /**
     * List-row card for a video, 110dp tall at the side inset. Top padding is 8dp when isFirst and
     * showTopSpacing are both true, 16dp when only isFirst is true, and 0dp otherwise. Bottom
     * padding is 16dp unless showBottomSpacing is true, which drops it to 0dp.
     */
    @Composable
    fun ComposeVideoItemCard(
        model: DordaTecComposeAdapter.ListItem.LatestNewsCardItem,
        navigator: ListItemClickHandler?,
        isFirst: Boolean,
        showTopSpacing: Boolean = false,
        showBottomSpacing: Boolean = false
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalPadding,
                    top = (if (isFirst) (if (showTopSpacing) 8f else 16f) else 0f).dp,
                    end = horizontalPadding,
                    bottom = (if (showBottomSpacing) 0f else 16f).dp
                )
                .height(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { navigator?.onCardClicked(model) }
            ) {
                ComposeText(model = model.model, text = null)
                // isHero is false, so the row-style duration badge is used. Unlike the hero cards,
                // this card draws the badge without checking isVideo.
                DrawCardForVideo(boxScope = this, model = model.model, isHero = false)
            }
        }
    }

    /**
     * Open, so a subclass can replace the video overlay. The base version picks the hero badge or
     * the row badge and treats a missing length as 0 seconds.
     */
    @Composable
    open fun DrawCardForVideo(
        boxScope: BoxScope,
        model: ArticleEntity,
        isHero: Boolean,
        text: String? = null
    ) {
        if (isHero) {
            HeroVideoDurationBadge(model.videoDuration ?: 0L)
        } else {
            VideoDurationBadge(model.videoDuration ?: 0L)
        }
    }

    /**
     * Entry point for a single list row. It picks the card by the article's isVideo flag and
     * passes every spacing flag through unchanged, so both row types share the same padding rules.
     */
    @Composable
    fun ComposeItemCard(
        model: DordaTecComposeAdapter.ListItem.LatestNewsCardItem,
        navigator: ListItemClickHandler?,
        isFirst: Boolean,
        showTopSpacing: Boolean = false,
        showBottomSpacing: Boolean = false
    ) {
        if (model.model.isVideo) {
            ComposeVideoItemCard(model, navigator, isFirst, showTopSpacing, showBottomSpacing)
        } else {
            ComposeNewsItemCard(model, navigator, isFirst, showTopSpacing, showBottomSpacing)
        }
    }

    /**
     * Non-video row card. It has the same 110dp height and padding rules as ComposeVideoItemCard
     * but no duration badge.
     */
    @Composable
    fun ComposeNewsItemCard(
        model: DordaTecComposeAdapter.ListItem.LatestNewsCardItem,
        navigator: ListItemClickHandler?,
        isFirst: Boolean,
        showTopSpacing: Boolean = false,
        showBottomSpacing: Boolean = false
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalPadding,
                    top = (if (isFirst) (if (showTopSpacing) 8f else 16f) else 0f).dp,
                    end = horizontalPadding,
                    bottom = (if (showBottomSpacing) 0f else 16f).dp
                )
                .height(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { navigator?.onCardClicked(model) }
            ) {
                ComposeText(model = model.model, text = null)
            }
        }
    }

    /**
     * Footer row, 48dp high and full width. The clickable comes before padding, so the touch area
     * spans the whole row, including the 16dp sides. The offset then moves the text 2dp up without
     * changing the layout size.
     */
    @Composable
    fun ComposeFooter(
        model: DordaTecComposeAdapter.ListItem.EmptyItem,
        navigator: ListItemClickHandler?
    ) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .clickable {
                    navigator?.onSeeAllClicked(model)
                }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .offset(y = (-2).dp)
        ) {
            // The explicit fontSize argument takes precedence over the fontSize inside style, so
            // the text is sized from adaptiveFontSize(18.sp). The style still supplies the Medium
            // weight.
            Text(
                text = "See more latest news",
                modifier = Modifier.align(Alignment.CenterStart),
                color = colorResource(R.color.accent),
                fontSize = adaptiveFontSize(18.sp),
                style = MaterialTheme.typography.h3.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = adaptiveFontSize(MaterialTheme.typography.h3.fontSize)
                )
            )
        }
    }

    /**
     * Ad slot with 24dp above, 8dp below and 16dp on each side around the ad view built from
     * model.adModel.
     */
    @Composable
    fun ComposeAd(model: DordaTecComposeAdapter.ListItem.AdItem) {
        Box(modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)) {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                AdComposedView(model.adModel)
            }
        }
    }

    @Composable
    fun ComposeHeader(
        model: DordaTecComposeAdapter.ListItem.LatestNewsHeaderItem,
        navigator: ListItemClickHandler?
    ) {
        // The header is clickable only when model.isClickable is true; otherwise composeHeader
        // receives a null callback. When it is clickable, a tap goes to onSeeAllClicked with the
        // header model.
        val onClick: (() -> Unit)? = if (model.isClickable) {
            { navigator?.onSeeAllClicked(model) }
        } else {
            null
        }
        HeaderText(
            text = model.title,
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.h2.copy(
                color = colorResource(R.color.text_primary),
                fontSize = adaptiveFontSize(MaterialTheme.typography.h2.fontSize)
            )
        )
    }

    /**
     * Emits the grid only when there is at least one article. The Column stacks the rows that
     * ComposeGridItemCard emits, one under another.
     */
    @Composable
    fun ComposeGridItemsSection(
        model: DordaTecComposeAdapter.ListItem.LatestNewsGridItem,
        navigator: ListItemClickHandler?
    ) {
        if (model.articles.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
            ) {
                // spanCount is not passed here, so ComposeGridItemCard uses its own default of 2
                // rather than the value given to the constructor.
                ComposeGridItemCard(model, navigator)
            }
        }
    }

    // ================= Compose Text Methods =================

    @Composable
    open fun ComposeText(
        model: ArticleEntity,
        text: String?,
        textStyles: NewsV2TextStyles? = null,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
        isHighlighted: Boolean = false
    ) {
        // Shared text block for hero and row cards: an optional label, a title that always
        // reserves room for maxLines lines, then a one-line subtitle, with fixed 10dp spacing at
        // top and bottom. When textStyles is given, its styles replace the theme-based defaults.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            // Label
            if (!model.label.isNullOrBlank()) {
                // A null or blank label skips both the label and its 3dp spacer. A style from
                // textStyles wins; otherwise the label is bold h6 in the parsed label colour,
                // falling back to text_primary when parseColor returns null.
                val label = model.label ?: ""
                val labelStyle = textStyles?.labelStyle(model.labelColor, isHighlighted)
                    ?: MaterialTheme.typography.h6.copy(
                        fontWeight = FontWeight.Bold,
                        color = parseColor(model.labelColor) ?: colorResource(R.color.text_primary),
                        fontSize = adaptiveFontSize(MaterialTheme.typography.h6.fontSize)
                    )
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelStyle
                )
                Spacer(modifier = Modifier.height(3.dp))
            }

            // Title, reserving room for all of its lines
            val lineHeight = adaptiveFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
            // The minimum title height is maxLines line heights plus 4dp, so short titles take the
            // same space as long ones and the subtitle keeps a fixed position. For a 16sp body
            // size, the line is 19.2sp; times 3 that is 57.6sp, about 57.6dp at font scale 1, plus
            // 4dp gives 61.6dp.
            val minHeight = with(LocalDensity.current) { (lineHeight * maxLines).toDp() } + 4.dp
            // The lineHeight of a provided titleStyle is overwritten with the same value used for
            // minHeight, so the reserved space matches the drawn lines. A null title renders as an
            // empty string.
            Text(
                text = model.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = minHeight)
                    .wrapContentHeight(Alignment.Top),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = textStyles?.titleStyle()?.copy(lineHeight = lineHeight)
                    ?: MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.text_primary),
                        fontSize = adaptiveFontSize(MaterialTheme.typography.body1.fontSize),
                        lineHeight = lineHeight
                    )
            )
            Spacer(modifier = Modifier.height(5.dp))

            // The subtitle line is always emitted, showing text, or an empty string when text is
            // null.
            Text(
                text = text ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyles?.subtitleStyle()
                    ?: MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = adaptiveFontSize(MaterialTheme.typography.h6.fontSize)
                    )
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    /**
     * Lays out grid items from top to bottom. A LatestNewsCardItem at index 0 becomes the
     * full-width hero, later cards are paired into two-column Rows, and each AdItem takes a full
     * row. Any other ListItem type is skipped. Inside this method, spanCount means the parameter,
     * not the constructor property.
     */
    @Composable
    fun ComposeGridItemCard(
        model: DordaTecComposeAdapter.ListItem.LatestNewsGridItem,
        navigator: ListItemClickHandler?,
        spanCount: Int = 2
    ) {
        // Items shown full width (the first article and ads) are left out of the left/right column count
        var fullWidthCount = 0
        // index advances in two places: at the end of each pass, and once more inside the
        // right-hand Box when it takes the next card. Each pair therefore uses one loop pass.
        var index = 0
        while (index < model.articles.size) {
            val item = model.articles[index]
            if (item is DordaTecComposeAdapter.ListItem.LatestNewsCardItem) {
                // Only a card at index 0 is a hero. If the list starts with an ad, the first card
                // is paired into a Row like any other.
                if (index == 0) {
                    fullWidthCount++
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        ComposeGridHeroItem(item, navigator)
                    }
                } else {
                    // Two articles per row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                        ) {
                            // isLeft depends only on position among the paired cards: subtracting
                            // fullWidthCount discounts the hero and any ads seen so far. For
                            // [card, card, card, ad, card, card], the cards at 1 and 4 are left
                            // and those at 2 and 5 are right.
                            ComposeGridItem(item, navigator, (index - fullWidthCount) % spanCount == 0)
                        }
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                        ) {
                            // The right slot takes the next element only if it is a card. If the
                            // next element is an ad or the list ends, the slot stays empty and the
                            // ad is handled on the next pass; the weight(1f) Boxes keep the left
                            // card at half width either way. Box runs its content inline during
                            // composition, so the loop sees this increment.
                            if (index < model.articles.size - 1 && model.articles[index + 1] is DordaTecComposeAdapter.ListItem.LatestNewsCardItem) {
                                index++
                                (model.articles[index] as? DordaTecComposeAdapter.ListItem.LatestNewsCardItem)?.let {
                                    ComposeGridItem(it, navigator, (index - fullWidthCount) % spanCount == 0)
                                }
                            }
                        }
                    }
                }
            } else if (item is DordaTecComposeAdapter.ListItem.AdItem) {
                // Ads count as full-width items, so the left/right parity of the cards after them
                // starts again from left.
                fullWidthCount++
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    ComposeAd(item)
                }
            }
            index++
        }
    }

    /**
     * Text block for half-width grid cards: a label, a title and an optional subtitle, all
     * left-aligned, with spacing between the lines that are present. Unlike ComposeText, it shows
     * a label whenever it is non-null, even if blank. A null title emits no title and reserves no
     * height.
     */
    @Composable
    fun ComposeGridCardText(
        model: ArticleEntity,
        text: String?,
        verticalArrangement: Arrangement.Vertical = Arrangement.Center,
        maxLines: Int = 3,
        spacing: Dp
    ) {
        // The label colour falls back to the theme's secondary colour when labelColor is null or
        // empty, and also when parseColor returns null for it.
        val labelColor = if (!model.labelColor.isNullOrEmpty()) {
            parseColor(model.labelColor) ?: MaterialTheme.colors.secondary
        } else {
            MaterialTheme.colors.secondary
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label's line height is 1.273 times its font size. For a 10sp overline size, that
            // is about 12.7sp.
            model.label?.let { label ->
                val lineHeight = adaptiveFontSize(MaterialTheme.typography.overline.fontSize) * 1.273f
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.overline.copy(
                        fontWeight = FontWeight.Bold,
                        color = labelColor,
                        fontSize = adaptiveFontSize(MaterialTheme.typography.overline.fontSize),
                        lineHeight = lineHeight
                    )
                )
                Spacer(modifier = Modifier.height(spacing))
            }

            model.title?.let { title ->
                val lineHeight = adaptiveFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
                // Same minimum-height rule as ComposeText, so the titles of paired grid cards
                // reserve equal height.
                val minHeight = with(LocalDensity.current) { (lineHeight * maxLines).toDp() } + 4.dp
                Text(
                    text = title,
                    modifier = Modifier
                        .sizeIn(minHeight = minHeight)
                        .wrapContentHeight(Alignment.Top)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.grid_text_primary),
                        fontSize = adaptiveFontSize(MaterialTheme.typography.body1.fontSize),
                        lineHeight = lineHeight
                    )
                )
            }

            // The subtitle and the spacer above it appear only for non-empty text. ComposeGridItem
            // passes null, so grid cards reached through it show only a label and a title.
            if (!text.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(spacing))
                val lineHeight = adaptiveFontSize(MaterialTheme.typography.h6.fontSize) * 1.273f
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.grid_text_secondary),
                        fontSize = adaptiveFontSize(MaterialTheme.typography.h6.fontSize),
                        lineHeight = lineHeight
                    )
                )
            }
        }
    }


    // ================= Helpers the methods above call =================

    private val horizontalPadding: Dp
        get() = getEdgePadding()

    /** The side inset of the cards, 16dp. */
    fun horizontalPadding(): Dp = horizontalPadding

    /**
     * Forwards straight to composeHeader with its arguments renamed. A null onClick is passed on
     * as is.
     */
    @Composable
    private fun HeaderText(text: String, onClick: (() -> Unit)?, modifier: Modifier, style: TextStyle) {
        composeHeader(carouselTitle = text, onHeaderClick = onClick, modifier = modifier, textStyle = style)
    }

    /**
     * Hero cards use the hero-styled length label and row cards the plain one. Both receive the
     * length after DrawCardForVideo has turned a missing value into 0.
     */
    @Composable
    private fun HeroVideoDurationBadge(duration: Long) = composeVideoLengthLabelForHeroStyle(duration)

    @Composable
    private fun VideoDurationBadge(duration: Long) = composeVideoLengthLabel(duration)

    /** The article's colour for its label, as "#RRGGBB". */
    private val ArticleEntity.labelColor: String?
        get() = labelType

    /** The video's length in seconds. */
    private val ArticleEntity.videoDuration: Long?
        get() = lengthSec

    /**
     * Maps the style names ComposeText uses onto NewsV2TextStyles. The label style depends on the
     * raw colour string and the highlight flag, while the title and subtitle styles are fixed
     * properties.
     */
    @Composable
    private fun NewsV2TextStyles.labelStyle(color: String?, highlighted: Boolean): TextStyle =
        newsTagWithColorAndShadow(color, highlighted)

    @Composable
    private fun NewsV2TextStyles.titleStyle(): TextStyle = newsTitle

    @Composable
    private fun NewsV2TextStyles.subtitleStyle(): TextStyle = newsSubtitle
}
