/*
 * Draws a card for choosing a delay in seconds from a TodaySyncResponse passed in on each call and
 * two observable states, jumpsState and editionsState, that code outside this class assigns.
 * ComposeSyncView reads those states, so any assignment recomposes it. Each pass first recomputes
 * the enabled flags of the two delay buttons from the selected edition's delay and the response's
 * bounds. It then draws the logo and sponsor row, the delay box with its buttons, and one card per
 * jump. Taps only reach the TodaySyncCallback, so the shown delay and highlight change only when
 * those states are reassigned.
 */
package app.audio.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.ads.maxwellComposedImage
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import com.evlario.sen.R
import java.util.Locale
import app.player.controls2.nonScaledSp

/**
 * Holds the layout constants and the four state objects. The states live in fields rather than in
 * remember, so they keep their values only as long as this instance is kept.
 */
class SenSyncComposedView {

/**
 * Reference screen width in dp that the adaptive sizes below are scaled against; on a 393dp-wide
 * screen they come out at their design values.
 */
private val designWidthDp = 393f
/**
 * Design height of the sponsor slot; ComposeSyncView scales it by screen width and uses the result
 * as the slot's width.
 */
private val designHeightDp = 104f
private val designSpacingDp = 26f
/**
 * 104 / 26 = 4, passed to aspectRatio as width over height for the sponsor slot, so a 104dp-wide
 * slot is 26dp tall.
 */
private val heightToWidthRatio = designHeightDp / designSpacingDp

private val secondaryWidthDp = 102f
private val secondaryHeightDp = 36f
/**
 * 102 / 36 ≈ 2.83, the width-over-height ratio of each jump image, so a 102dp-wide image is 36dp
 * tall.
 */
private val secondaryWidthRatio = secondaryWidthDp / secondaryHeightDp

/**
 * Enables and fully shows the "+" card; it is set to whether the selected edition's delay is below
 * maximumDelay. It starts true and keeps its last value whenever any input needed to recompute it
 * is null.
 */
private val canDecrease = mutableStateOf(true)
/**
 * Enables and fully shows the "-" card; it is set to whether the selected edition's delay is above
 * minimumDelay, with the same true start and null handling as canDecrease.
 */
private val canIncrease = mutableStateOf(true)
/**
 * Its delay decides which jump card is highlighted, and null highlights none; it is read during
 * composition, so assigning it redraws the list.
 */
val jumpsState = mutableStateOf<TodaySyncJumpsResponse?>(null)
/**
 * The edition treated as selected. Its delay fills the seconds box, and its isTypeLive result
 * picks the logo and decides whether a logo tap reports onSyncFailed. When it is null, the seconds
 * text falls back to the response's default edition.
 */
val editionsState = mutableStateOf<TodaySyncEditionsResponse?>(null)

/**
 * The opt-in is needed for the Card overload taking onClick and enabled. A null response still
 * draws the frame and buttons, but with no jumps and no sponsor image value, and with an empty
 * seconds value unless editionsState has a delay. A null callback makes every tap do nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposeSyncView(
    todaySyncResponse: TodaySyncResponse?,
    callback: TodaySyncCallback?
) {

    // Screen width in dp from the current configuration; every adaptive size below is a fraction
    // of it.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Scales the 104dp design height by screen width. For example, a 360dp screen gives 104 / 393
    // × 360 ≈ 95.3dp, which is used as the sponsor slot's width.
    val adaptiveHeight: Dp = designHeightDp / designWidthDp * screenWidth
    // Same scaling for the jump image width: a 393dp screen gives 102dp, and a 360dp screen gives
    // about 93.4dp.
    val adaptiveSecondWidth: Dp = screenWidth * (secondaryWidthDp / designWidthDp)

    val currentEdition = editionsState.value
    // Recomputes only when every operand is known, and these checks back the !! below. Reading the
    // state once into a local means the value checked is the value compared.
    if (currentEdition != null &&
        currentEdition.delay != null &&
        todaySyncResponse != null &&
        todaySyncResponse.maximumDelay != null
    ) {
        // For example, delay 5 with maximumDelay 10 gives true. Delay 10 gives false, which
        // disables the "+" card and dims it to 50% alpha.
        canDecrease.value =
            currentEdition.delay!! < todaySyncResponse.maximumDelay!!
    }
    val currentEditionForMinimum = editionsState.value
    if (currentEditionForMinimum != null &&
        currentEditionForMinimum.delay != null &&
        todaySyncResponse != null &&
        todaySyncResponse.minimumDelay != null
    ) {
        // For example, delay 3 with minimumDelay 0 gives true, while delay 0 gives false and
        // disables the "-" card. Reaching a bound exactly counts as blocked at both ends.
        canIncrease.value =
            currentEditionForMinimum.delay!! > todaySyncResponse.minimumDelay!!
    }

    // Insets the card 16dp at the sides and 24dp on top, with no bottom padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // White rounded card holding every section; its height wraps the jump list, so it grows
        // with each jump.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.pureWhite),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Logo and sponsor image.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Live selections get one drawable; all others, including a null selection,
                    // get the other.
                    val logo = if (editionsState.value?.isTypeLive() == true) {
                        painterResource(id = 2131231231)
                    } else {
                        painterResource(id = 2131231232)
                    }

                    // weight(1f) gives the logo all of the row width left after the fixed-width
                    // sponsor slot.
                    Image(
                        painter = logo,
                        contentDescription = "SEN SYNC",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(36.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A tap reports onSyncFailed only when the selection is not live
                                // or is null; a tap while it is live does nothing. indication =
                                // null removes the ripple.
                                if (editionsState.value?.isTypeLive() != true) {
                                    callback?.onSyncFailed()
                                }
                            },
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Fit
                    )

                    // Fixed slot sized by adaptiveHeight and ratio 4, e.g. 104 × 26dp on a 393dp
                    // screen, so this box keeps its size whatever the image does.
                    Box(
                        modifier = Modifier
                            .width(adaptiveHeight)
                            .aspectRatio(heightToWidthRatio),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Passes the sponsor's light image value, or null when the response or its
                        // sponsor image is missing, with the same size as the slot.
                        maxwellComposedImage(
                            todaySyncResponse?.sponsorImage?.light,
                            Modifier
                                .width(adaptiveHeight)
                                .aspectRatio(heightToWidthRatio),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Current delay with the two delay buttons.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Bordered, unfilled box showing the current delay. weight(1f) with
                    // aspectRatio 2 makes it exactly as large as each of the two buttons beside
                    // it.
                    Card(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .aspectRatio(2f)
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {},
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, colorResource(R.color.eminencePurpleSenSync)),
                        elevation = 0.dp
                    ) {
                        // Draws the value above its unit; the response is needed only for the
                        // default-edition fallback.
                        ComposeSyncSecondsBox(todaySyncResponse)
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    // The "-" card passes the current response to onSynced on tap. While
                    // canIncrease is false, it is disabled and drawn at half alpha.
                    Card(
                        onClick = { callback?.onSynced(todaySyncResponse) },
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .aspectRatio(2f)
                            .alpha(if (canIncrease.value) 1f else 0.5f)
                            .align(Alignment.CenterVertically),
                        enabled = canIncrease.value,
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = colorResource(R.color.eminencePurpleSenSync),
                        elevation = 2.dp
                    ) {
                        Text(text = "-")
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    // The "+" card passes the response to onSyncUpdated on tap; its enabled state
                    // and opacity follow canDecrease.
                    Card(
                        onClick = { callback?.onSyncUpdated(todaySyncResponse) },
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .aspectRatio(2f)
                            .alpha(if (canDecrease.value) 1f else 0.5f)
                            .align(Alignment.CenterVertically),
                        enabled = canDecrease.value,
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = colorResource(R.color.eminencePurpleSenSync),
                        elevation = 2.dp
                    ) {
                        Text(text = "+")
                    }
                }

                // Available sync jumps.
                todaySyncResponse?.jumps?.let { jumps ->
                    if (jumps.isNotEmpty()) {
                        // Reached only with a non-empty jumps list, so a null or empty list leaves
                        // out the heading, the gap and every card.
                        Spacer(modifier = Modifier.height(16.dp))

                        Column(
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "SYNC to",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(R.color.eerieBlack),
                                    fontSize = MaterialTheme.typography.body1.fontSize.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            )

                            // Draws one card per jump in list order. A null entry still draws,
                            // with an empty name, an empty delay, a null image value and no
                            // highlight, and a tap still reports that null jump.
                            jumps.forEachIndexed { _, jump ->
                                Spacer(modifier = Modifier.height(10.dp))

                                val jumpDelay = jump?.delay
                                // A null jump delay is never current, even when jumpsState's delay
                                // is also null. For example, jump delay 20 against jumpsState
                                // delay 20 highlights the card, while 15 does not.
                                val isCurrentDelay = if (jumpDelay != null) {
                                    jumpDelay == jumpsState.value?.delay
                                } else {
                                    false
                                }

                                // The remember inside the loop is tied to call position, so each
                                // card keeps its own interaction source while the list keeps its
                                // order and length.
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Hands the tapped jump and the whole response to
                                            // onSyncJumpsLoaded. The highlight changes only once
                                            // jumpsState is assigned a value with this delay.
                                            callback?.onSyncJumpsLoaded(jump, todaySyncResponse)
                                        },
                                    shape = RoundedCornerShape(6.dp),
                                    backgroundColor = if (isCurrentDelay) {
                                        // A highlighted card gets brand purple at 15% alpha behind
                                        // a 2dp border; other cards are transparent with a 1dp
                                        // border.
                                        colorResource(R.color.eminencePurpleSenSync).copy(alpha = 0.15f)
                                    } else {
                                        Color.Transparent
                                    },
                                    border = BorderStroke(
                                        if (isCurrentDelay) 2.dp else 1.dp,
                                        colorResource(R.color.eminencePurpleSenSync)
                                    ),
                                    elevation = 0.dp
                                ) {
                                    // Lays out the jump image at a fixed adaptive width, then a
                                    // weighted text column, then the delay at the right.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(horizontal = 0.dp, vertical = 5.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Sized adaptiveSecondWidth by the 102/36 ratio, e.g. 102
                                        // × 36dp on a 393dp screen.
                                        maxwellComposedImage(
                                            jump?.image?.light,
                                            Modifier
                                                .width(adaptiveSecondWidth)
                                                .aspectRatio(secondaryWidthRatio),
                                            contentScale = ContentScale.Fit
                                        )

                                        // weight(1f) lets the text column take the width left
                                        // after the image and the delay box, so a long name
                                        // ellipsizes instead of pushing the delay out.
                                        Column(
                                            modifier = Modifier
                                                .weight(1f, fill = true)
                                                .wrapContentHeight(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight(),
                                                contentAlignment = Alignment.TopStart
                                            ) {
                                                // Fixed 9sp label with an equal line height, so it
                                                // sits tight above the name.
                                                Text(
                                                    text = "SYNC TO",
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .wrapContentHeight(),
                                                    textAlign = TextAlign.Start,
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 1,
                                                    style = MaterialTheme.typography.caption.copy(
                                                        color = colorResource(R.color.eminencePurpleSenSync),
                                                        fontSize = 9.sp.nonScaledSp,
                                                        fontWeight = FontWeight.Medium,
                                                        textAlign = TextAlign.Start,
                                                        lineHeight = 9.sp.nonScaledSp
                                                    )
                                                )
                                            }

                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight(),
                                                horizontalArrangement = Arrangement.Start,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Shows an empty name when the jump or its name is
                                                // null. wrapContentWidth leaves the rest of the row
                                                // for the paywall marker.
                                                Text(
                                                    text = jump?.name ?: "",
                                                    modifier = Modifier
                                                        .wrapContentWidth()
                                                        .align(Alignment.CenterVertically)
                                                        .wrapContentHeight(),
                                                    textAlign = TextAlign.Start,
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 1,
                                                    style = MaterialTheme.typography.body1.copy(
                                                        color = colorResource(R.color.eminencePurpleSenSync),
                                                        fontSize = MaterialTheme.typography.body1.fontSize.nonScaledSp,
                                                        fontWeight = FontWeight.Medium,
                                                        textAlign = TextAlign.Start,
                                                        lineHeight = MaterialTheme.typography.body2.fontSize.nonScaledSp
                                                    )
                                                )

                                                // Paywall marker for live editions that need an entitlement.
                                                jump?.delay?.let { delay ->
                                                    getEditionOfDelayValue(todaySyncResponse, delay)?.let { edition ->
                                                        if (edition.isTypeLive() && !edition.entitlementIds.isNullOrEmpty()) {
                                                            // Shown only when an edition with exactly this
                                                            // jump's delay exists, is live and has at least one
                                                            // entitlement id; the first edition with a matching
                                                            // delay decides. weight(1f) fills the rest of the
                                                            // name row, so the icon sits just after the name.
                                                            Box(
                                                                modifier = Modifier
                                                                    .weight(1f, fill = true)
                                                                    .wrapContentHeight()
                                                                    .padding(horizontal = 6.5.dp),
                                                                contentAlignment = Alignment.CenterStart
                                                            ) {
                                                                // Color.Unspecified keeps the drawable's own colours
                                                                // instead of tinting them.
                                                                Icon(
                                                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_stadium_dollar),
                                                                    contentDescription = "paywall",
                                                                    modifier = Modifier.size(14.dp),
                                                                    tint = Color.Unspecified
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Pins the delay column to the row end with a 10dp gap on
                                        // its right.
                                        Row(
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .wrapContentHeight()
                                                .padding(end = 10.dp),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Passes the jump's delay as text, or an empty string
                                            // when the jump or its delay is null.
                                            ComposeSyncChannelSecondsBox(jump?.delay?.toString() ?: "")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// ============ Composable Functions ============

@Composable
private fun ComposeSyncSecondsBox(
    todaySyncResponse: TodaySyncResponse?
) {
    // fillMaxHeight fills the aspect-ratio-2 card this is placed in, and Arrangement.Center
    // centres the value and unit pair vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The selected edition's delay wins over the default edition's.
            val delayValue = editionsState.value?.delay?.toString()
                ?: getDelayText(todaySyncResponse)

            // Bold and centred; a delay string wider than the box is cut to one line with an
            // ellipsis.
            Text(
                text = delayValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.eminencePurpleSenSync),
                    fontSize = MaterialTheme.typography.body1.fontSize.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Locale.ROOT makes the uppercasing independent of the device locale; the literal is
            // already uppercase, so the text is unchanged.
            Text(
                text = "SECONDS".uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.eminencePurpleSenSync),
                    fontSize = 9.sp.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Wrap-content counterpart of ComposeSyncSecondsBox for the jump rows. It takes the delay already
 * as text and sizes to its content instead of filling a parent, so it never forces the row wider
 * than value and unit need.
 */
@Composable
private fun ComposeSyncChannelSecondsBox(
    delay: String
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = delay,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.eminencePurpleSenSync),
                    fontSize = MaterialTheme.typography.body1.fontSize.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }

        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            Text(
                text = "SECONDS".uppercase(Locale.ROOT),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.eminencePurpleSenSync),
                    fontSize = 9.sp.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

// ============ Helper Methods ============

private fun getDelayText(todaySyncResponse: TodaySyncResponse?): String {
    // Fallback text for the seconds box: the default edition's delay, or an empty string when
    // there is no response, no default edition or no delay on it.
    val defaultEdition = getDefaultEdition(todaySyncResponse)
    return defaultEdition?.delay?.toString() ?: ""
}

private fun getDefaultEdition(todaySyncResponse: TodaySyncResponse?): TodaySyncEditionsResponse? {
    // The first edition whose isDefault is exactly true wins. Null entries and null or false flags
    // are skipped, and a null editions list yields null.
    return todaySyncResponse?.editions?.firstOrNull { it?.isDefault == true }
}

/**
 * Looks up the edition with the given delay; the paywall marker uses this to decide whether a jump
 * leads to a live, entitled edition.
 */
private fun getEditionOfDelayValue(
    todaySyncResponse: TodaySyncResponse?,
    yesterdaynumber: Long
): TodaySyncEditionsResponse? {
    // Returns the first match only, so duplicate delays resolve to the earliest edition. Null
    // entries never match, because their delay reads as null against a non-null argument.
    return todaySyncResponse?.editions?.firstOrNull { it?.delay == yesterdaynumber }
}


}
