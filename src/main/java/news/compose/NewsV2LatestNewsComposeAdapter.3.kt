/*
 * Draws the news home's latest-news sections with Compose: a grid that pairs article cards and
 * puts hero cards and ads at full width between them, a swipeable hero pager with page dots, a
 * single hero card, fixed-height list cards and section headers. Each entry point takes a HomeItem
 * model, a nullable click handler and optional colors, and sends article taps to onArticleClicked
 * on that handler. Every card ends in one of two text columns, composeText or ComposeGridCardText,
 * which reserve room for all title lines so that neighbouring cards keep the same layout. Hero
 * content stacks image, gradient, white text and a video progress badge inside the caller's
 * BoxScope, while smaller cards show a video length badge through drawCardForVideo. Pager sizes
 * are scaled from a 360dp reference width, and the class is open so composeText and
 * drawCardForVideo can be overridden.
 */
package news.compose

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.graphics.Brush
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
import app.ads.maxwellComposedImage
import app.carousel.CarouselModelAdapter
import app.news.cache.ArticleEntity
import fonts.adjustedFontSize as scaledFontSize
import news.R
import newshome.NewsV2HomeClickHandler
import news.compose.NewsV2HomeComposeAdapter.HomeItem

/**
 * Carousel adapter whose composables draw the latest-news layouts. Inside ComposeGridItemCard a
 * parameter of the same name shadows the constructor's columnCount, so the grid's row parity comes
 * from that call's argument, which also defaults to 2.
 */
open class NewsV2LatestNewsComposeAdapter @JvmOverloads constructor(
    private val columnCount: Int = 2,
) : CarouselModelAdapter() {

    /**
     * Gap returned by itemSpacing. The grid text column also uses it between label, title and
     * date.
     */
    private val spacing: Dp = 8.dp
    /**
     * Screen width in dp that the pager's padding constants are measured against. A 360dp screen
     * uses the constants unchanged, and wider screens scale them up in proportion.
     */
    private val referenceWidth = 360f
    private val heroHeight = 150f
    private val heroWidthRatio = 328f / 360f
    /**
     * Pager side padding at the 360dp reference. It is doubled and subtracted from the screen
     * width to get the page width.
     */
    private val horizontalPadding = 13.4f
    private val verticalPadding = 20f
    /**
     * 16:9 ratio for hero and pager cards. The separate imageAspectRatio below sizes thumbnails in
     * grid and video cards.
     */
    private val aspectRatio = 16f / 9f

    private val imageAspectRatio = 16f / 9f

    fun itemSpacing(): Dp = spacing

    /**
     * Gives the carousel the same 8dp as itemSpacing, so both getters report one value.
     */
    override fun getItemSpacing(): Dp = itemSpacing()

    @Composable
    fun ComposeGridItemsSection(
        model: HomeItem.GridItems,
        clickHandler: NewsV2HomeClickHandler?,
        highlightColor: Color?
    ) {
        // An empty article list draws nothing, not even the gray background.
        if (model.articles.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Gray)
            ) {
                ComposeGridItemCard(model, clickHandler, highlightColor)
            }
        }
    }

    /**
     * Walks the mixed article list once. Heroes and ads each take a full-width row, and
     * LatestNewsCard entries are drawn two to a row.
     */
    @Composable
    fun ComposeGridItemCard(
        model: HomeItem.GridItems,
        clickHandler: NewsV2HomeClickHandler?,
        highlightColor: Color?,
        columnCount: Int = 2
    ) {
        // Counts entries that are not laid out as grid cells, so that row parity is worked out
        // over grid cards only.
        var heroItemsCount = 0
        var index = 0
        // A while loop because the pairing branch can move index one step further, onto the card
        // it has just drawn.
        while (index < model.articles.size) {
            when (val item = model.articles[index]) {
                is HomeItem.HeroCardItem -> {
                    // The hero takes a row of its own, so it is counted to keep the next card's
                    // parity right.
                    heroItemsCount++
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        ComposeGridHeroItem(item, clickHandler, highlightColor)
                    }
                }
                is HomeItem.LatestNewsCard -> {
                    // Grid cards are laid out in pairs; the second cell takes the next card if there is one.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Both cells have weight 1f, so each takes half the row even when the
                        // right cell stays empty.
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                        ) {
                            // For [Hero, Card, Card, Card]: at index 1, heroItemsCount is 1 and
                            // (1-1)%2 is 0, so this card is first in row. Its partner at 2 gives
                            // (2-1)%2 = 1. The card at 3 gives (3-1)%2 = 0 and starts a new row.
                            ComposeGridItem(
                                item,
                                clickHandler,
                                (index - heroItemsCount) % columnCount == 0,
                                highlightColor,
                                index == 0
                            )
                        }
                        // Right cell of the pair. It is filled only when the next entry is also a
                        // grid card.
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                        ) {
                            // A trailing odd card, such as index 3 of 4, has no partner, so the
                            // right half stays blank.
                            if (index < model.articles.size - 1) {
                                val nextIndex = index + 1
                                val nextItem = model.articles[nextIndex]
                                // Evaluates index == 0 before index moves to nextIndex, so both
                                // cells of the opening row drop their top padding together.
                                if (nextItem is HomeItem.LatestNewsCard) {
                                    ComposeGridItem(
                                        nextItem,
                                        clickHandler,
                                        (nextIndex - heroItemsCount) % columnCount == 0,
                                        highlightColor,
                                        index == 0
                                    )
                                    // Marks the partner as drawn. The index++ at the end of the
                                    // loop then steps past it.
                                    index = nextIndex
                                } else {
                                    // A non-card follower is counted here and left unconsumed, so
                                    // the next pass draws it. A hero or ad there is counted a
                                    // second time. For [Card, Hero, Card, Card], heroItemsCount
                                    // reaches 2 before index 2, giving (2-2)%2 = 0 for the next
                                    // pair's left card.
                                    heroItemsCount++
                                }
                            }
                        }
                    }
                }
                is HomeItem.AdItem -> {
                    // Ads count toward heroItemsCount like heroes, so the cards after them restart
                    // row parity.
                    heroItemsCount++
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        ComposeAd(item)
                    }
                }
                else -> {}
            }
            index++
        }
    }

    /**
     * One grid cell: a rounded card with a 16:9 thumbnail, an optional video badge and the label
     * and title text. A tap anywhere opens the article.
     */
    @Composable
    fun ComposeGridItem(
        itemGrid: HomeItem.LatestNewsCard,
        clickHandler: NewsV2HomeClickHandler?,
        isFirstInRow: Boolean,
        highlightColor: Color?,
        isFirst: Boolean = false
    ){
        // The first cell of a row gets start 16 and end 8, and the second gets start 8 and end 16.
        // That gives 16dp at both screen edges and 8 + 8 = 16dp between the two cards. Only the
        // grid's first row has no top padding.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isFirstInRow) 16.dp else 8.dp,
                    top = if (isFirst) 0.dp else 16.dp,
                    end = if (isFirstInRow) 8.dp else 16.dp,
                    bottom = 0.dp
                )
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.news_card_background),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { clickHandler?.onArticleClicked(itemGrid.model) }
            ) {
                // Fixes the thumbnail height to width × 9/16, so a 160dp-wide cell gets a
                // 90dp-tall image whatever size the source image has.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(imageAspectRatio)
                ) {
                    // The article's image, a video's badge on top of it.
                    maxwellComposedImage(itemGrid.model.image, Modifier.fillMaxSize())
                    // Grid thumbnails pass showProgress false, so they show the video length
                    // rather than progress.
                    if (itemGrid.model.isVideo) {
                        drawCardForVideo(this, itemGrid.model, false, highlightColor)
                    }
                }
                // No date is passed, so the grid text column ends after the title. The 8dp item
                // spacing separates label and title.
                ComposeGridCardText(
                    model = itemGrid.model,
                    dateText = null,
                    lineSpacing = itemSpacing()
                )
            }
        }
    }


    /**
     * Full-width hero between grid rows: a 16:9 card with 20dp corners, inset by horizontalMargin,
     * and tapping it opens the article.
     */
    @Composable
    fun ComposeGridHeroItem(
        itemHero: HomeItem.HeroCardItem,
        clickHandler: NewsV2HomeClickHandler?,
        highlightColor: Color?
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalMargin())
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio),
                shape = RoundedCornerShape(20.dp),
                elevation = 4.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { clickHandler?.onArticleClicked(itemHero.model) }
                ) {
                    // Hands over the card's BoxScope so composeHeroContent can layer image,
                    // gradient, text and badge inside this Box.
                    composeHeroContent(this, itemHero.model, itemHero.date, highlightColor)
                }
            }
        }
    }


    /**
     * Text column for grid cells. The label is shown when non-null, the title only when non-null,
     * and the date only when non-empty.
     */
    @Composable
    fun ComposeGridCardText(
        model: ArticleEntity,
        dateText: String?,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
        lineSpacing: Dp
    ){
        // A non-empty labelType is looked up through labelColor, and secondary is used when that
        // gives null. A null or empty labelType goes straight to secondary.
        val textColor = if (!model.labelType.isNullOrEmpty()) {
            labelColor(model.labelType) ?: MaterialTheme.colors.secondary
        } else {
            MaterialTheme.colors.secondary
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Uses let on a null check, so an empty but non-null label still draws an empty line
            // and the spacer after it.
            model.label?.let { label ->
                val labelFontSize = scaledFontSize(MaterialTheme.typography.overline.fontSize)
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.overline.copy(
                        color = textColor,
                        fontSize = scaledFontSize(MaterialTheme.typography.overline.fontSize),
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = labelFontSize * 1.273f
                    )
                )
                Spacer(modifier = Modifier.height(lineSpacing))
            }

            model.title?.let { title ->
                val titleFontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize)
                // The title's line height is 1.2 × the scaled body1 size, so a 16sp title has
                // 19.2sp lines.
                val titleLineHeight = titleFontSize * 1.2f
                val density = LocalDensity.current
                // Reserve the height of all lines so cards in a row line up
                val titleMinHeight = with(density) { (titleLineHeight * maxLines).toDp() } + 4.dp
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = titleMinHeight)
                        .wrapContentHeight(Alignment.Top),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.news_grid_title),
                        fontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize),
                        lineHeight = titleLineHeight
                    )
                )
            }

            // Both null and "" skip the date together with its spacer, so grid cards that pass
            // null end right after the title.
            if (!dateText.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(lineSpacing))
                val dateFontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize)
                Text(
                    text = dateText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.news_grid_date),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        lineHeight = dateFontSize * 1.273f
                    )
                )
            }
        }
    }


    /**
     * Wraps the ad view with 24dp above, 8dp below and 16dp on each side, so it lines up with the
     * grid's outer edges.
     */
    @Composable
    fun ComposeAd(
        model: HomeItem.AdItem
    ) {
        Box(
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            ) {
                AdComposedView(model.adModel)
            }
        }
    }

    /**
     * Swipeable row of hero cards with an optional "Latest" header and a dot indicator below it.
     * It draws nothing for an empty list.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun composeHeroPager(
        model: HomeItem.HeroItem,
        clickHandler: NewsV2HomeClickHandler?,
        highlightColor: Color?,
        titleColor: Color?
    ) {
        if (model.articles.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (model.showLatestHeader) {
                    Box {
                        val textStyle = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.news_text_primary),
                            fontSize = scaledFontSize(MaterialTheme.typography.h2.fontSize)
                        )
                        composeHeaderTitle(
                            title = "Latest",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            textStyle = textStyle,
                            textColor = titleColor ?: MaterialTheme.colors.surface
                        )
                    }
                }

                // Pager sizes come from the configured screen width in dp, not from the width this
                // composable is given.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                // A 360dp screen gives 360 − 26.8 = 333.2dp per page. The subtracted amount stays
                // fixed while the side padding below scales.
                val pageWidth = screenWidth - (horizontalPadding * 2).dp
                // The page count is read through a lambda, so the pager follows the current list
                // size.
                val pagerState = rememberPagerState(pageCount = { model.articles.size })
                // 13.4 / 360 × screen width: 13.4dp on a 360dp screen and about 15.3dp on a 411dp
                // screen, so the next page peeks in by the same proportion.
                val sidePadding = horizontalPadding / referenceWidth * screenWidth
                // 360dp gives 20dp above and below each card, and 411dp gives about 22.8dp.
                val pageVerticalPadding = screenWidth * (verticalPadding / referenceWidth)
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = sidePadding)
                ) { page ->
                    val card = model.articles[page] as HomeItem.LatestNewsCard
                    Card(
                        modifier = Modifier
                            .width(pageWidth)
                            .padding(vertical = pageVerticalPadding)
                            .aspectRatio(aspectRatio),
                        shape = RoundedCornerShape(20.dp),
                        elevation = 4.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { clickHandler?.onArticleClicked(card.model) }
                        ) {
                            composeHeroContent(this, card.model, card.date, highlightColor)
                        }
                    }
                }
                // Uses the pager state's own count, so the dots match the number of pages built
                // from the same list.
                pagerIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 10.dp),
                    pagerState = pagerState,
                    pageCount = pagerState.pageCount,
                    activeColor = colorResource(R.color.news_pager_indicator)
                )
                // When the header is shown the spacer is zero. Without a header it adds 16dp below
                // the indicator.
                Spacer(modifier = Modifier.height(if (!model.showLatestHeader) 16.dp else 0.dp))
            }
        }
    }

    /**
     * Non-swiping version of the hero section. Only the first article is drawn, and a list that is
     * not a LatestNewsCard at index 0 throws ClassCastException.
     */
    @Composable
    fun composeHero(
        model: HomeItem.HeroItem,
        clickHandler: NewsV2HomeClickHandler?,
        highlightColor: Color?,
        titleColor: Color?
    ) {
        if (model.articles.isNotEmpty()) {
            Column {
                if (model.showLatestHeader) {
                    Box {
                        val textStyle = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.news_text_primary),
                            fontSize = scaledFontSize(MaterialTheme.typography.h2.fontSize)
                        )
                        composeHeaderTitle(
                            title = "Latest",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            textStyle = textStyle,
                            textColor = titleColor ?: MaterialTheme.colors.surface
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalMargin())
                ) {
                    // Entries after index 0 are never read here.
                    val card = model.articles[0] as HomeItem.LatestNewsCard
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(aspectRatio),
                        shape = RoundedCornerShape(20.dp),
                        elevation = 4.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { clickHandler?.onArticleClicked(card.model) }
                        ) {
                            composeHeroContent(this, card.model, card.date, highlightColor)
                        }
                    }
                }
                // Same spacing rule as the pager: 16dp below only when no header is shown.
                Spacer(modifier = Modifier.height(if (!model.showLatestHeader) 16.dp else 0.dp))
            }
        }
    }

    /**
     * Sends video articles to the card with a thumbnail and badge, and all others to the text-only
     * card. Both cards share the same padding rules.
     */
    @Composable
    fun composeCard(
        model: HomeItem.LatestNewsCard,
        clickHandler: NewsV2HomeClickHandler?,
        showTopSpacing: Boolean,
        showBottomSpacing: Boolean = false,
        isLast: Boolean = false,
        highlightColor: Color?
    ) {
        if (model.model.isVideo) {
            composeVideoCard(model, clickHandler, showTopSpacing, showBottomSpacing, isLast, highlightColor)
        } else {
            composeNewsCard(model, clickHandler, showTopSpacing, showBottomSpacing, isLast)
        }
    }

    /**
     * Text-only list card of fixed 110dp height. Long text is cut by line limits and ellipsis, not
     * by growing the card.
     */
    @Composable
    fun composeNewsCard(
        model: HomeItem.LatestNewsCard,
        clickHandler: NewsV2HomeClickHandler?,
        showTopSpacing: Boolean,
        showBottomSpacing: Boolean = false,
        isLast: Boolean = false
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalMargin(),
                    top = if (showTopSpacing) {
                        // The top gap depends on both flags: top and bottom spacing give 8dp, top
                        // spacing alone gives 16dp, and no top spacing gives 0dp.
                        if (showBottomSpacing) 8.dp else 16.dp
                    } else {
                        0.dp
                    },
                    end = horizontalMargin(),
                    bottom = if (isLast) 0.dp else 16.dp
                )
                .height(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.news_card_background),
            elevation = 2.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { clickHandler?.onArticleClicked(model.model) }
            ) {
                composeText(model = model.model, dateText = null)
            }
        }
    }

    /**
     * Open, so subclasses can replace the text layout. The card variants, hero content and any
     * subclass override share this entry point. When textStyles is null, label, title and date
     * fall back to theme styles.
     */
    @Composable
    open fun composeText(
        model: ArticleEntity,
        dateText: String?,
        textStyles: NewsCardTextStyles? = null,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
        highlighted: Boolean = false
    ){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 10dp insets top and bottom, 3dp after the label and 5dp after the title frame
            // the text inside the 110dp list cards.
            Spacer(modifier = Modifier.height(10.dp))
            // Blank labels, not only null ones, are skipped along with their 3dp spacer.
            if (!model.label.isNullOrBlank()) {
                Text(
                    text = model.label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyles?.labelStyle(model.labelType, highlighted)
                        ?: MaterialTheme.typography.h6.copy(
                            fontWeight = FontWeight.ExtraBold,
                            color = labelColor(model.labelType) ?: colorResource(R.color.news_text_primary),
                            fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize)
                        )
                )
                Spacer(modifier = Modifier.height(3.dp))
            }

            val titleFontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize)
            val titleLineHeight = titleFontSize * 1.2f
            val density = LocalDensity.current
            // Reserve the height of all lines so cards keep the same layout
            val titleMinHeight = with(density) { (titleLineHeight * maxLines).toDp() } + 4.dp
            Text(
                text = model.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = titleMinHeight)
                    .wrapContentHeight(Alignment.Top),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = textStyles?.titleStyle()?.copy(lineHeight = titleLineHeight)
                    ?: MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.news_text_primary),
                        fontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize),
                        lineHeight = titleLineHeight
                    )
            )
            Spacer(modifier = Modifier.height(5.dp))

            // Always composed. A null date becomes "" and still takes one line of height.
            Text(
                text = dateText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyles?.dateStyle()
                    ?: MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.news_text_secondary),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize)
                    )
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }



    /**
     * List card for videos: a thumbnail at the full 110dp height and 16:9 width, about 195.6dp
     * wide, with a length badge and the text beside it.
     */
    @Composable
    fun composeVideoCard(
        model: HomeItem.LatestNewsCard,
        clickHandler: NewsV2HomeClickHandler?,
        showTopSpacing: Boolean,
        showBottomSpacing: Boolean = false,
        isLast: Boolean = false,
        highlightColor: Color?
    ) {
        // Same top-gap rule as composeNewsCard: 8, 16 or 0dp.
        val topPadding = if (showTopSpacing) {
            if (showBottomSpacing) 8.dp else 16.dp
        } else {
            0.dp
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalMargin(),
                    top = topPadding,
                    end = horizontalMargin(),
                    bottom = if (isLast) 0.dp else 16.dp
                )
                .height(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.news_card_background),
            elevation = 2.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { clickHandler?.onArticleClicked(model.model) }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(imageAspectRatio)
                ) {
                    maxwellComposedImage(model.model.image, Modifier.fillMaxSize())
                    drawCardForVideo(this, model.model, false, highlightColor)
                }
                // Passes highlighted = true, which reaches only a supplied style set's labelStyle.
                // With the default styles it has no effect.
                composeText(model = model.model, dateText = null, highlighted = true)
            }
        }
    }

    /** A hero card's article: its image darkened towards the bottom, its text in white and a video's badge. */
    @Composable
    fun composeHeroContent(boxScope: BoxScope, model: ArticleEntity, date: String?, highlightColor: Color?) {
        // Layers are drawn in call order: image, then gradient, then text, then badge. Each later
        // layer paints over the earlier ones.
        maxwellComposedImage(model.image, Modifier.fillMaxSize())
        val gradient = colorResource(R.color.hero_gradient)
        // The gradient runs from transparent at the top to 95% opaque at the bottom, so the white
        // text over the lower part of the image stays readable.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0f to gradient.copy(alpha = 0f), 1f to gradient.copy(alpha = 0.95f))))
        // Bottom arrangement and two lines push label, title and date to the card's lower edge,
        // over the darkest part of the gradient.
        Box(Modifier.padding(horizontal = 16.dp)) { composeText(model, date, heroTextStyles, Arrangement.Bottom, maxLines = 2) }
        // Hero cards pass showProgress true, unlike the grid and list cards.
        if (model.isVideo) drawCardForVideo(boxScope, model, true, highlightColor)
    }

    /**
     * White styles for text drawn over hero images. The label style ignores both labelType and
     * highlighted, so hero labels are always plain white ExtraBold.
     */
    private val heroTextStyles = object : NewsCardTextStyles {
        override fun labelStyle(labelType: String?, highlighted: Boolean) = TextStyle(Color.White, fontWeight = FontWeight.ExtraBold)
        override fun titleStyle() = TextStyle(Color.White, 18.sp, FontWeight.Bold)
        override fun dateStyle() = TextStyle(Color.White)
    }

    /**
     * A null lengthSec is passed as 0 to both badges. showProgress alone picks which badge is
     * drawn.
     */
    @Composable
    open fun drawCardForVideo(
        boxScope: BoxScope,
        model: ArticleEntity,
        showProgress: Boolean,
        highlightColor: Color?
    ) {
        if (showProgress) {
            composeVideoProgress(model.lengthSec ?: 0L, highlightColor)
        } else {
            composeVideoLength(model.lengthSec ?: 0L, highlightColor)
        }
    }

    /**
     * Section header. The "see all" action is built only when the model asks for it.
     */
    @Composable
    fun composeHeader(
        model: HomeItem.HeaderItem,
        clickHandler: NewsV2HomeClickHandler?,
        titleColor: Color?
    ) {
        // Null when showSeeAll is false, so composeHeaderTitle is given no action at all rather
        // than an empty one. When it is set, a tap calls onSeeAllClicked with this header model.
        val onSeeAllClick: (() -> Unit)? = if (model.showSeeAll) {
            { clickHandler?.onSeeAllClicked(model) }
        } else {
            null
        }
        val textStyle = MaterialTheme.typography.h2.copy(
            color = colorResource(R.color.news_text_primary),
            fontSize = scaledFontSize(MaterialTheme.typography.h2.fontSize)
        )
        // Uses the same 16dp side inset and primary-colored h2 style as the "Latest" headers above
        // the pager and single hero. titleColor falls back to the surface color.
        composeHeaderTitle(
            title = model.title,
            onSeeAllClick = onSeeAllClick,
            modifier = Modifier.padding(horizontal = 16.dp),
            textStyle = textStyle,
            textColor = titleColor ?: MaterialTheme.colors.surface
        )
    }
}
