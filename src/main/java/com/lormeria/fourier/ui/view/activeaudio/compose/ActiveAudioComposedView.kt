/*
 * Hosts a Compose UI for the currently active audio inside an ordinary Android View, so it can be
 * placed in XML layouts or added from code. Callers push data in through the setup methods, and
 * each one writes a Compose state holder. Content and its helper composables read those holders,
 * so any later change redraws only the parts that read it. The compact flag picks between two
 * layouts. The compact one shows an artwork card, a fixed header, the title, the subtitle and, for
 * live audio, a bar with progress times. The default one shows only the title and subtitle on a
 * coloured background.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.activeaudio.FourierComposedImage
import resources.R
import fonts.adjustedFontSize
import app.ui.theme.FerdinandComposeTheme as FourierComposeTheme

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors that layout
 * inflation and code creation call; defStyle falls back to 0.
 */
class ActiveAudioComposedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Each field is a mutableStateOf holder rather than a plain property, so a value read during
     * composition subscribes that composable and a later write through a setup method triggers
     * recomposition. All text and image values start as null, and each of them renders nothing
     * until it is set.
     */
    private val titleState = mutableStateOf<String?>(null)
    private val subtitleState = mutableStateOf<String?>(null)
    private val isAudioLive = mutableStateOf(false)
    private val isAudioPlaying = mutableStateOf(true)
    private val playPauseListener = mutableStateOf<((Boolean) -> Unit)?>(null)
    /**
     * Read in Content and again inside composeTitle and composeSubTitle, so one write switches
     * both the overall layout and the text styling.
     */
    private val compactState = mutableStateOf(false)
    private val imageState = mutableStateOf<String?>(null)
    private val timeLeftState = mutableStateOf<String?>(null)
    private val timeRightState = mutableStateOf<String?>(null)

    /**
     * The setup methods only assign state and can be called in any order, before or after the view
     * is attached, because the values are read when composition runs.
     */
    fun setupTitle(title: String?) {
        this.titleState.value = title
    }

    fun setupSubtitle(subtitle: String?) {
        this.subtitleState.value = subtitle
    }

    fun setupTimeLeft(timeLeft: String?) {
        this.timeLeftState.value = timeLeft
    }

    fun setupTimeRight(timeRight: String?) {
        this.timeRightState.value = timeRight
    }

    fun setupIsAudioLive(isLive: Boolean) {
        this.isAudioLive.value = isLive
    }

    fun setupIsAudioPlaying(isPlaying: Boolean) {
        this.isAudioPlaying.value = isPlaying
    }

    /**
     * Passing true swaps the whole composed subtree from the default layout to the compact one;
     * false swaps it back.
     */
    fun setUpActiveAudioCompactView(isCompact: Boolean) {
        this.compactState.value = isCompact
    }

    fun setupImage(image: String?) {
        this.imageState.value = image
    }

    fun setupPlayPauseFunction(pauseListen: (Boolean) -> Unit) {
        this.playPauseListener.value = pauseListen
    }

    private var buttonSlot: @Composable (String) -> Unit = {}

    fun setButtonSlot(_buttonSlot: @Composable (String) -> Unit) {
        buttonSlot = _buttonSlot
    }

    @Composable
    override fun Content() {
        // The theme wrapper supplies the MaterialTheme typography that every Text below copies and
        // adjusts, so the styles depend on that theme's definitions.
        FourierComposeTheme {
            // Reading compactState here makes the branch choice itself reactive: toggling it
            // throws away one subtree and composes the other.
            val isCompact = compactState.value
            if (isCompact) {
                ComposeActiveAudioCompactView()
            } else {
                ComposeActiveAudioDefaultView()
            }
        }
    }

    @Composable
    fun ComposeActiveAudioCompactView() {
        // Outer horizontal inset is 12dp per side, and 24dp spacers sit above and below the
        // content.
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth().height(100.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The card stays 100x100dp even when imageState is null, in which case it
                    // composes empty because the let block is skipped. The current title and a
                    // placeholder drawable are passed to FourierComposedImage together with the
                    // image string.
                    Card(
                        modifier = Modifier.height(100.dp).width(100.dp),
                        shape = RoundedCornerShape(10.dp),
                        elevation = 4.dp
                    ) {
                        imageState.value?.let { image ->
                            FourierComposedImage(
                                image,
                                Modifier.fillMaxSize(),
                                titleState.value,
                                ContentScale.Fit,
                                R.drawable.image_placeholder
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    // weight(1f) gives this text column whatever the row has left after the 100dp
                    // card and 16dp spacer. For example, a 360dp-wide view minus 24dp padding
                    // leaves 336dp, and 336 minus 116 leaves 220dp for the text.
                    Column(
                        modifier = Modifier.weight(1f).wrapContentHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The header is a fixed string resource, so it shows even when title and
                        // subtitle are null. It is kept to one ellipsized line.
                        Text(
                            text = stringResource(R.string.active_audio_header),
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.active_audio_header_text),
                                fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize)
                            )
                        )

                        Spacer(modifier = Modifier.height(3.dp))

                        composeTitle()

                        Spacer(modifier = Modifier.height(2.dp))

                        composeSubTitle()
                    }
                }

                // The live bar appears only in the compact layout and only when isAudioLive is
                // true. Its 16dp spacer goes with it so no gap remains when it is hidden.
                if (isAudioLive.value) {
                    Spacer(modifier = Modifier.height(16.dp))
                    composeLiveBar()
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    @Composable
    fun ComposeActiveAudioDefaultView() {
        // The default layout never shows the image, the header or the live bar; only title and
        // subtitle are drawn.
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                // background comes before padding in the modifier chain, so the colour fills the
                // full width including the 20dp side insets. The vertical rhythm is 24dp, title,
                // 16dp, subtitle, then 44dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.active_audio_background))
                        .padding(start = 20.dp, end = 20.dp)
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    composeTitle()

                    Spacer(modifier = Modifier.height(16.dp))

                    composeSubTitle()

                    Spacer(modifier = Modifier.height(44.dp))
                }
            }
        }
    }

    @Composable
    fun composeLiveBar() {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two equal weight(1f) spacers flank the label and split the leftover width evenly,
            // which keeps LIVE centred. With 336dp available and a label about 40dp wide plus 48dp
            // padding, each line gets (336 − 88) / 2 = 124dp. The 3dp height and rounded clip make
            // them thin pill-shaped lines at 25% alpha.
            Spacer(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .height(3.dp)
                    .weight(1f)
                    .background(
                        colorResource(R.color.live_bar).copy(alpha = 0.25f),
                        RoundedCornerShape(3.dp)
                    )
            )
            // The label text is hard-coded rather than read from resources. It uses the same
            // colour as the lines at 50% alpha.
            Text(
                text = "LIVE",
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(start = 24.dp, end = 24.dp)
                    .align(Alignment.CenterVertically),
                style = MaterialTheme.typography.h3.copy(
                    color = colorResource(R.color.live_bar).copy(alpha = 0.5f),
                    fontSize = adjustedFontSize(15.sp),
                    fontWeight = FontWeight.ExtraLight
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .height(3.dp)
                    .weight(1f)
                    .background(
                        colorResource(R.color.live_bar).copy(alpha = 0.25f),
                        RoundedCornerShape(3.dp)
                    )
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Both time labels have weight(1f), so when both are set each gets half the row, one
        // aligned to the start and one to the end. If one is null it is skipped and the other
        // takes the whole row, because weights are shared only among the children that are
        // present.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            timeLeftState.value?.let { timeLeft ->
                Text(
                    text = timeLeft,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .layoutId("textProgressLeft"),
                    style = MaterialTheme.typography.h3.copy(
                        color = colorResource(R.color.progress_time_text),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraLight
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            timeRightState.value?.let { timeRight ->
                Text(
                    text = timeRight,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .layoutId("textProgressRight"),
                    style = MaterialTheme.typography.h3.copy(
                        color = colorResource(R.color.progress_time_text),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraLight
                    ),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun composeSubTitle() {
        // The compact variant uses start-aligned body1 text limited to one line. The default
        // variant below uses a centred 15.sp h3 style, also on one ellipsized line.
        if (compactState.value) {
            subtitleState.value?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.layoutId("subtitleRef").fillMaxWidth().wrapContentHeight(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.active_audio_title),
                        fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                        fontWeight = FontWeight.ExtraLight
                    )
                )
            }
        } else {
            subtitleState.value?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.layoutId("subtitleRef").fillMaxWidth().wrapContentHeight(),
                    style = MaterialTheme.typography.h3.copy(
                        color = colorResource(R.color.active_audio_subtitle),
                        fontSize = adjustedFontSize(15.sp),
                        fontWeight = FontWeight.ExtraLight
                    ),
                    color = colorResource(R.color.active_audio_subtitle),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun composeTitle() {
        // The compact title is start-aligned h2 limited to two ellipsized lines. The default title
        // adds FontWeight.Black and centring, with the same two-line limit.
        if (compactState.value) {
            titleState.value?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.layoutId("titleRef").fillMaxWidth().wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h2.copy(
                        color = colorResource(R.color.active_audio_title),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                    )
                )
            }
        } else {
            // As with the subtitle, a null title composes nothing, and the surrounding spacers
            // still keep their heights.
            titleState.value?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.layoutId("titleRef").fillMaxWidth().wrapContentHeight(),
                    color = colorResource(R.color.active_audio_title),
                    style = MaterialTheme.typography.h2.copy(
                        color = colorResource(R.color.active_audio_title),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize),
                        fontWeight = FontWeight.Black
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
