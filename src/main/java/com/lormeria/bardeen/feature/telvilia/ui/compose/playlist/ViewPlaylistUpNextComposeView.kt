/*
 * Renders a single playlist card inside a classic Android view by hosting Compose content, with an
 * optional "Up Next" header above it. The caller pushes data through `bind`, which writes four
 * snapshot state holders. `Content` reads those holders, so each write recomposes the card.
 * Nothing is drawn until a non-null model is bound. Tapping the card builds an `AudioSource` from
 * the bound playlist and episode and passes it to the click handler of the bound `ClickConfig`.
 * Tapping the header calls that config's see-all callback, but only when the header shows its
 * see-all affordance.
 */
package com.lormeria.bardeen.feature.telvilia.ui.compose.playlist

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio2.AudioSource
import app.audio2.R
import app.click.ClickConfig
import app.click.ClickPayload
import app.notification2.AudioPlaylistNotificationData
import app.podcast.shows.ShowEpisode
import fonts.adjustedFontSize
import app.ads.maxwellComposedImage as NetworkImage
import app.ui.theme.FerdinandComposeTheme as AppTheme
import time.formatShortDuration
import kotlin.math.max

/**
 * The JvmOverloads constructor lets the view be created from code or inflated from XML with or
 * without attributes and a default style.
 */
class ViewPlaylistUpNextComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Each of these four holders is written only by `bind` and read during composition, so any
     * change redraws the card. When this model is null, `Content` emits nothing at all.
     */
    private val upNextModel = mutableStateOf<PlaylistUpNextModel?>(null)
    /**
     * Supplies the playlist size and index used for the header's see-all decision, and the
     * playlist object placed into the `AudioSource` on click.
     */
    private val playlist = mutableStateOf<AudioPlaylistNotificationData?>(null)
    /**
     * Supplies the id used when the card is tapped and the show name shown in the bottom row of
     * non-live cards.
     */
    private val nowPlaying = mutableStateOf<ShowEpisode?>(null)
    /**
     * Nullable, so clicks are silently ignored until a config is bound.
     */
    private val listener = mutableStateOf<ClickConfig?>(null)

    /**
     * Builds the whole layout from the current model `it`. Vertically it stacks the optional
     * header and a fixed 94dp card. The card holds a square artwork image on the left and three
     * text rows on the right.
     */
    @Composable
    override fun Content() {
        val currentUpNextModel = upNextModel.value
        currentUpNextModel?.let {
            AppTheme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .wrapContentHeight()
                ) {

                    // Header for UP NEXT only
                    if (it.isNowPlaying == false) {
                        // A missing playlist counts as zero items at index zero. That leaves
                        // nothing remaining, so no see-all is offered.
                        val totalItems = playlist.value?.playlist?.size ?: 0
                        val currentIndex = playlist.value?.index ?: 0
                        // Worked example: 5 items at index 3 gives 2 remaining, so see-all is
                        // shown. At index 4 only 1 remains, which is presumably the current one,
                        // so it is hidden. Negative results also fail the `> 1` test.
                        val remainingItems = totalItems - currentIndex
                        val hasRemainingItems = remainingItems > 1

                        // No subtitle is passed, so when see-all is enabled the header shows the
                        // arrow icon rather than subtitle text.
                        composeHeader(
                            carouselTitle = "Up Next",
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            textStyle = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.header_title)
                            ),
                            showSeeAll = hasRemainingItems,
                        )
                    }

                    // The card height is fixed at 94dp to match the square artwork. Long titles
                    // are therefore clipped by their ellipsis and line limits rather than growing
                    // the card.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                            .height(94.dp),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = colorResource(R.color.card_background),
                        elevation = 2.dp,
                    ) {
                        // The whole row is the tap target, covering both the image and the texts.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // An `AudioSource` is built only when a playlist is bound;
                                    // otherwise the handler receives null. A missing episode or id
                                    // falls back to an empty id string rather than skipping the
                                    // call.
                                    val audioSource = playlist.value?.let { playlistData ->
                                        AudioSource.Audio(nowPlaying.value?.id?.toString() ?: "", playlistData)
                                    }
                                    // Safe calls mean that a missing config or a missing handler
                                    // simply drops the tap.
                                    listener.value?.clickHandler?.invoke(audioSource)
                                }
                        ) {
                            // An inner card with square corners and no elevation wraps the artwork
                            // so it sits flush against the outer rounded card.
                            Card(
                                modifier = Modifier.size(94.dp),
                                shape = RoundedCornerShape(0.dp),
                                elevation = 0.dp,
                            ) {
                                // Passes the model's image URL and title with a 94dp size and a
                                // placeholder drawable. `FillBounds` stretches the image to the
                                // square whatever its aspect ratio.
                                NetworkImage(
                                    it.imageUrl,
                                    Modifier.size(94.dp),
                                    it.title,
                                    ContentScale.FillBounds,
                                    R.drawable.image_placeholder
                                )
                            }
                            // The weight gives the text column all the width left after the 94dp
                            // image.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(94.dp)
                            ) {
                                // The three rows are centred vertically within the fixed height,
                                // with 10dp of horizontal padding from the image and card edge.
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(start = 10.dp, end = 10.dp),
                                    verticalArrangement = Arrangement.Center,
                                ) {
                                    // Top row, which holds either the live tag or the relative
                                    // time.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 10.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // For live streams the top row carries a status tag, and
                                        // the time moves down to the bottom row.
                                        if (it.isLiveStream) {
                                            // A null `isLiveNow` is treated like false, giving the
                                            // "Up Next" tag. After uppercasing below, this shows
                                            // as "UP NEXT", and its colour resource follows the
                                            // same test.
                                            val tag = if (it.isLiveNow == true) "LIVE" else "Up Next"
                                            Text(
                                                text = tag.uppercase(),
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .padding(start = 0.dp)
                                                    .wrapContentHeight(),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = MaterialTheme.typography.body2.copy(
                                                    color = colorResource(
                                                        if (it.isLiveNow == true) R.color.tag_live else R.color.tag_up_next
                                                    ),
                                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                                ),
                                            )
                                        } else {
                                            // Non-live items show the relative time uppercased
                                            // here. A null value becomes an empty line that still
                                            // occupies the row.
                                            Text(
                                                text = it.timeAgo?.uppercase() ?: "",
                                                modifier = Modifier
                                                    .wrapContentWidth()
                                                    .wrapContentHeight(),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = MaterialTheme.typography.body2.copy(
                                                    color = colorResource(R.color.text_secondary),
                                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                                ),
                                            )
                                        }
                                    }
                                    // The title may wrap to two lines before ellipsizing and uses
                                    // the h1 style run through `adjustedFontSize`.
                                    Text(
                                        text = it.title ?: "",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp)
                                            .wrapContentHeight(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2,
                                        style = MaterialTheme.typography.h1.copy(
                                            color = colorResource(R.color.text_primary),
                                            fontSize = adjustedFontSize(MaterialTheme.typography.h1.fontSize),
                                        ),
                                    )
                                    // Bottom row: live items show the time, and other items show
                                    // the show name plus the duration.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp, bottom = 10.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        if (it.isLiveStream) {
                                            // Unlike the top-row version, the time here keeps its
                                            // original casing.
                                            Text(
                                                text = it.timeAgo ?: "",
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .wrapContentHeight(),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = MaterialTheme.typography.body2.copy(
                                                    color = colorResource(R.color.text_secondary),
                                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                                ),
                                            )
                                        } else {
                                            // The show name comes from the bound episode, not from
                                            // the model. The 18dp end padding keeps it clear of
                                            // the duration text that follows.
                                            Text(
                                                text = nowPlaying.value?.showName ?: "",
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .padding(end = 18.dp)
                                                    .wrapContentHeight(),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = MaterialTheme.typography.body2.copy(
                                                    color = colorResource(R.color.text_secondary),
                                                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                                ),
                                            )
                                            // The duration is drawn only when it is present and
                                            // non-negative, so zero seconds still gets a label.
                                            // The show name's weight pushes this text to the right
                                            // edge.
                                            it.lengthSeconds?.let { length ->
                                                if (length >= 0L) {
                                                    Text(
                                                        text = length.formatShortDuration(),
                                                        modifier = Modifier
                                                            .wrapContentWidth()
                                                            .wrapContentHeight(),
                                                        overflow = TextOverflow.Ellipsis,
                                                        maxLines = 1,
                                                        style = MaterialTheme.typography.body2.copy(
                                                            color = colorResource(R.color.text_secondary),
                                                            fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                                        ),
                                                    )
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
    }

    /**
     * Draws a one-line title with an optional trailing subtitle or see-all arrow. The whole row is
     * tappable and reports to `onSeeAllClick` when `showSeeAll` is true. It reads `listener` from
     * the enclosing view, so it only works as a member of this class.
     */
    @Composable
    fun composeHeader(
        carouselTitle: String,
        subtitle: String = "",
        modifier: Modifier = Modifier,
        fillWidth: Boolean = true,
        textStyle: TextStyle? = null,
        showSeeAll: Boolean = true,
    ) {
        // With `fillWidth` false, the caller's modifier decides the width.
        val m = if (fillWidth) modifier.fillMaxWidth() else modifier
        // Remembered across recompositions and only ever raised, so the icon offset never shrinks
        // after a layout with a deeper descent.
        var maxBaseline by remember { mutableStateOf(0f) }

        // Keeps the largest distance between a text's last baseline and its bottom edge
        fun updateMaxBaseline(result: TextLayoutResult) {
            // Example: a text 30px tall whose last baseline sits at 24px yields 6px. Because this
            // writes state from a layout callback, it triggers another composition that applies
            // the new icon padding.
            maxBaseline = max(maxBaseline, result.size.height - result.lastBaseline)
        }

        // Converts the stored pixel amount to dp with the current screen density so it can be used
        // as padding.
        val iconTopPadding = with(LocalDensity.current) { maxBaseline.toDp() }
        // The remembered interaction source and null indication make the row clickable without a
        // ripple. The 16dp bottom padding sits inside the click area.
        Row(
            modifier = m
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (showSeeAll) {
                            // Sends an empty default payload, and only when see-all is enabled;
                            // otherwise taps are swallowed.
                            listener.value?.onSeeAllClick?.invoke(ClickPayload())
                        }
                    }
                )
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Aligned by first baseline with the trailing content. With no subtitle, `fill =
            // false` lets the title take only the width it needs, so the arrow sits right after
            // it. With a subtitle, `fill = true` pushes the subtitle to the far end.
            Text(
                text = carouselTitle,
                modifier = Modifier
                    .alignBy(FirstBaseline)
                    .wrapContentHeight()
                    .weight(1f, fill = subtitle.isNotEmpty()),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = ::updateMaxBaseline,
                style = textStyle ?: MaterialTheme.typography.h6.copy(
                    color = MaterialTheme.colors.onSurface,
                    fontSize = adjustedFontSize(22.sp),
                    fontWeight = FontWeight.Bold,
                ),
            )
            // With see-all disabled, only the title is drawn.
            if (showSeeAll) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .alignBy(FirstBaseline)
                        .alpha(1f)
                        .padding(start = 8.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // A non-empty subtitle replaces the arrow icon entirely.
                    if (subtitle.isNotEmpty()) {
                        // The subtitle also reports its layout, so the icon offset tracks the
                        // deeper of the two texts' descents.
                        Text(
                            text = subtitle,
                            modifier = Modifier,
                            color = colorResource(R.color.header_subtitle),
                            fontSize = adjustedFontSize(18.sp),
                            textAlign = TextAlign.Start,
                            onTextLayout = ::updateMaxBaseline,
                            style = MaterialTheme.typography.subtitle1.copy(
                                fontSize = adjustedFontSize(18.sp),
                                fontWeight = FontWeight.Normal,
                            ),
                        )
                    } else {
                        // The icon is pushed down by the measured descent, using the title's text
                        // metrics. Its tint uses the theme's `onError` colour.
                        Image(
                            painter = painterResource(R.drawable.ic_see_all),
                            contentDescription = stringResource(R.string.see_all),
                            modifier = Modifier
                                .padding(top = iconTopPadding)
                                .size(18.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.FillBounds,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.onError),
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces all four state values in one call, and each write schedules recomposition. Passing
     * a null `upNext` clears the view. The other arguments may be null individually, which
     * disables only the features that read them.
     */
    fun bind(
        upNext: PlaylistUpNextModel?,
        playlistData: AudioPlaylistNotificationData?,
        nowPlayingEpisode: ShowEpisode?,
        clickConfig: ClickConfig?,
    ) {
        upNextModel.value = upNext
        playlist.value = playlistData
        nowPlaying.value = nowPlayingEpisode
        listener.value = clickConfig
    }

    /**
     * Display data for one card. All fields are nullable except `isLiveStream`. A null
     * `isNowPlaying` hides the header just as true does, since only an explicit false shows it.
     */
    data class PlaylistUpNextModel(
        val title: String?,
        val imageUrl: String?,
        val timeAgo: String?,
        val lengthSeconds: Long?,
        val isNowPlaying: Boolean?,
        val isLiveNow: Boolean?,
        val isLiveStream: Boolean,
    )
}
