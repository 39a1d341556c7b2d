/*
 * Renders a medal tally section: an optional header with a title and sponsor image, then a rounded
 * card that lists medal counts in a horizontally scrollable row, followed by a total label. The
 * sizes of the sponsor image and the medal icons are worked out from the current screen width
 * against a 390dp reference width, so their proportions hold across devices. Everything is read
 * from a MedalTallySectionModel. Missing counts and totals show "00", and missing medal images
 * fall back to bundled drawables chosen by medal type.
 */
package app.today.compose

import app.ads.maxwellComposedImage as ComposeAdImage
import android.annotation.SuppressLint
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.carousel.CarouselModelAdapter
import com.evlario.sen.R
import fonts.adjustedFontSize as scaledFontSize
import app.today.compose.TodayComposeAdapter.TodayUiModel

/**
 * Holds the design-space constants that the composable scales against the live screen width.
 */
class MedalTallySectionComposeAdapter : CarouselModelAdapter() {

    /**
     * Each responsive size is computed as its design value divided by this width, times
     * screenWidthDp.
     */
    private val designWidth = 390f     // reference device width
    private val medalWidth = 67f

    private val medalHeight = 32f
    /**
     * This is 67 / 32, about 2.09, so a box 67dp wide gets a height of 32dp.
     */
    private val medalAspectRatio = medalWidth / medalHeight

    private val paddingDpFigma = 18f
    private val spacingFigma = 24f

    /**
     * Used as the aspect ratio of the medal icons, so their height is the width divided by 0.75.
     * An 18dp-wide icon is therefore 24dp tall.
     */
    private val paddingSpacingRatio = paddingDpFigma / spacingFigma // 0.75


    @SuppressLint("LocalContextConfigurationRead")
    @Composable
    fun ComposeMedalTallySection(model: TodayUiModel.MedalTallySectionModel) {
        // This value comes from the current configuration, so the derived sizes below are
        // recomputed whenever the configuration changes and the composable recomposes.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp

        // --- Resolve scaling (responsive) ---
        val medalSizeDp = medalWidth / designWidth * screenWidthDp
        // On a 390dp screen, medalSizeDp is 67dp and horizontalPaddingDp is 18dp. On a 780dp
        // screen, both double, to 134dp and 36dp. horizontalPaddingDp is used below as the medal
        // icon width, not as padding.
        val horizontalPaddingDp = screenWidthDp * (paddingDpFigma / designWidth)
        // The outer padding comes from horizontalPadding(), not from the scaled values above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding())
        ) {

            val sectionTitle = model.sectionTitle()
            // The header appears when there is a non-empty title or a non-empty light sponsor URL.
            // A sponsor alone still shows the header, with an empty title string.
            if (!sectionTitle.isNullOrEmpty() || !model.sponsorImage()?.light.isNullOrEmpty()) {
                Box (modifier = Modifier
                    .fillMaxWidth()) {
                    // The sponsor slot is passed in as content, so composeHeader decides where the
                    // sponsor sits next to the title.
                    composeHeader(
                        model.sectionTitle() ?: "",
                        titleStyle = MaterialTheme.typography.h6.copy(
                            color = colorResource(R.color.colorAccentBlackVariant1),
                            fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                            fontWeight = FontWeight.Bold
                        ),
                        sponsorContent = {
                            Box(
                                modifier = Modifier
                                    .width(medalSizeDp)
                                    .aspectRatio(medalAspectRatio),
                                contentAlignment = Alignment.Center
                            ) {
                                // The image and its box share the same width and 67:32 ratio.
                                // ContentScale.Fit keeps the whole image visible inside that box.
                                ComposeAdImage(
                                    url = model.sponsorImage()?.light,
                                    modifier = Modifier
                                        .width(medalSizeDp)
                                        .aspectRatio(medalAspectRatio),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    )
                }
            }

            // The card colour comes from the model's colour string. When parseColor yields null,
            // the card falls back to the greenAqua resource.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = parseColor(model.medalTallyModel().backgroundColor)
                    ?: colorResource(R.color.greenAqua),
                elevation = 4.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null title drops both the text and its 16dp spacer. An empty string still
                    // takes up the line and the gap.
                    val title = model.medalTallyModel().title
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.White,
                                fontSize = scaledFontSize(MaterialTheme.typography.subtitle1.fontSize),
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(Modifier.height(16.dp))
                    }

                    // The inner scroll row takes all leftover width through weight, so the total
                    // text keeps its natural width at the right end. A long medal list scrolls
                    // instead of pushing the total out.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The scroll state is remembered, so the scroll position survives
                        // recomposition.
                        val scrollState = rememberScrollState()
                        Row(
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .wrapContentHeight()
                                .horizontalScroll(scrollState),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null item list renders no medals, leaving only the total. Null
                            // entries inside the list still render, using the bronze icon and
                            // "00".
                            model.medalTallyModel().items?.forEachIndexed { index, item ->
                                Row(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The 24dp gap goes before every entry except the first, so
                                    // the row starts flush with no leading space.
                                    if (index != 0) {
                                        Spacer(Modifier.width(24.dp))
                                    }

                                    val light = item?.image?.light

                                    // Fallback icon by medal type
                                    val fallbackResId = when {
                                        // The checks run in order: gold, then silver, then bronze.
                                        // If several flags are true, the first one wins. When none
                                        // is set, bronze is used.
                                        item?.isMedalTypeGold == true -> R.drawable.ic_medal_tally_gold
                                        item?.isMedalTypeSilver == true -> R.drawable.ic_medal_tally_silver
                                        item?.isMedalTypeBronze == true -> R.drawable.ic_medal_tally_bronze
                                        else -> R.drawable.ic_medal_tally_bronze
                                    }

                                    // The drawable for the medal type is passed as the placeholder
                                    // for the remote light image. The icon is horizontalPaddingDp
                                    // wide with a 0.75 ratio, so on a 390dp screen it is 18dp by
                                    // 24dp.
                                    ComposeAdImage(
                                        url = light,
                                        modifier = Modifier
                                            .width(horizontalPaddingDp)
                                            .aspectRatio(paddingSpacingRatio),
                                        contentScale = ContentScale.Fit,
                                        contentDescription = item?.id,
                                        placeholder = fallbackResId
                                    )

                                    // This spacer keeps a fixed 10dp between the icon and its
                                    // count; it does not scale.
                                    Spacer(Modifier.width(10.dp))

                                    // The count is shown as-is, so 5 shows as "5", not "05". Only
                                    // a null item or a null count shows "00".
                                    val countText = item?.count?.toString() ?: "00"
                                    Text(
                                        text = countText,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.subtitle1.copy(
                                            color = Color.White,
                                            fontSize = scaledFontSize(MaterialTheme.typography.subtitle1.fontSize),
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                }
                            }
                        }

                        // This fixed 8dp gap separates the scrolling medals from the total.
                        Spacer(Modifier.width(8.dp))

                        // The label and the total are joined with a single space. A null total
                        // shows "00", while a total of 0 shows "0".
                        val totalMedals = stringResource(R.string.total_medal_tally)
                        Text(
                            text = "$totalMedals ${model.medalTallyModel().total ?: "00"}",
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.White,
                                fontSize = scaledFontSize(MaterialTheme.typography.subtitle1.fontSize),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
    }

}
