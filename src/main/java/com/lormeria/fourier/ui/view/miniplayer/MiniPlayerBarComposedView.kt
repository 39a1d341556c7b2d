/*
 * Shows a 64 dp mini player bar, with artwork, a one-line title and the play, pause and
 * fast-forward buttons from an inflated XML layout. Host code pushes title, image, flags, player
 * state and the service binder into Compose state holders through the setters. Content() reads
 * those holders, so any setter call recomposes the bar and reruns the AndroidView update block
 * that shows, hides and dims the buttons. Button clicks go to private handlers that check the
 * disabled flag and then reach the player service through the binder on the main dispatcher. Until
 * a binder is set, play, pause and fast-forward clicks do nothing.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import app.player.controls2.nonScaledSp
import app.ui.activeaudio.FourierComposedImage
import app.player.state.PlayerLiveDataHolder
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import resources.ColorIds
import resources.DrawableIds
import resources.FeedbackType
import resources.FourierBindingVariables
import resources.SettingsIds
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MiniPlayerBarComposedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Holds the artwork URL. A null value is drawn as an empty URL, so the placeholder drawable is
     * what the image composable receives to fall back on.
     */
    private val image = mutableStateOf<String?>(null)
    private val title = mutableStateOf<String?>(null)
    /**
     * Starts as true, but the pause button still needs playerState to be Playing, Buffering or
     * PreparingPlay. With the default Other state, the play button shows first.
     */
    private val isPlaying = mutableStateOf(true)
    private val isAudioLive = mutableStateOf(false)
    private val isDisabled = mutableStateOf(false)
    private val playerState =
        mutableStateOf<FourierPlayerState.PlayerState>(FourierPlayerState.PlayerState.Other)
    /**
     * Is null until setUpFourierPlayerServiceBinder is called. Every click handler reaches the
     * service through binder.value?.apply, so clicks before that point have no effect.
     */
    private val binder = mutableStateOf<FourierPlayerServiceBinder?>(null)
    /**
     * These three buttons are assigned only inside the AndroidView factory. They stay null until
     * the first composition inflates the controls layout, which is why every access uses ?.
     */
    var exoPlay: ImageButton? = null
    var exoPause: ImageButton? = null
    var exoFastFwd: ImageButton? = null

    /**
     * Set to true after inflation and after every update pass, and never reset to false here.
     * LiveData setValue dispatches on each call, so observers are told of every pass, not just of
     * a change.
     */
    val updatePlayerControlView = MutableLiveData<Boolean>(false)


    fun setupTitle(value: String?) {
        title.value = value
    }

    fun setupImage(value: String?) {
        image.value = value
    }

    fun setupIsAudioPlaying(isMiniPlayerPlaying: Boolean) {
        isPlaying.value = isMiniPlayerPlaying
    }

    fun setupIsAudioLive(isMiniPlayerLive: Boolean) {
        isAudioLive.value = isMiniPlayerLive
    }

    fun setupIsDisabled(value: Boolean) {
        isDisabled.value = value
    }

    fun setupPlayerState(newPlayerState: FourierPlayerState.PlayerState) {
        playerState.value = newPlayerState
    }

    fun setUpFourierPlayerServiceBinder(binder: FourierPlayerServiceBinder) {
        this.binder.value = binder
    }

    // there's a mini player play/pause button in the xml view
    fun getIsPlaying(): Boolean {
        return isPlaying.value
    }

    fun getIsDisabled(): Boolean {
        return isDisabled.value
    }

    /**
     * Has the same effect as setupIsAudioPlaying.
     */
    fun setPlaying(value: Boolean) {
        isPlaying.value = value
    }


    @Composable
    override fun Content() {
        // The bar is 64 dp tall with 8 dp of vertical padding, which leaves 48 dp of height for
        // the 48 dp artwork card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = ColorIds.miniPlayerBackground))
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Spacer(modifier = Modifier.width(16.dp))
                Card(
                    modifier = Modifier
                        .height(48.dp)
                        .width(48.dp),
                    shape = RoundedCornerShape(5.dp),
                    elevation = 0.75.dp
                ) {
                    FourierComposedImage(
                        url = image.value.orEmpty(),
                        placeholderRes = DrawableIds.imagePlaceholder
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // When the bar is disabled, the disabled message replaces the title. Otherwise a
                // null title shows as an empty line, cut to one line with an ellipsis.
                Text(
                    text = if (isDisabled.value) stringResource(id = FeedbackType.miniPlayerDisabled) else title.value ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = colorResource(ColorIds.miniPlayerTitle),
                        fontSize = 16.sp.nonScaledSp,
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The factory runs once, when the view is created. The update block runs after it
                // and again each time a state read inside update changes.
                AndroidView(
                    factory = { mcontext ->
                        LayoutInflater.from(mcontext)
                            .inflate(FourierBindingVariables.miniPlayerControls, null)
                            .apply {
                                exoPlay = findViewById(SettingsIds.exoPlay)
                                exoPause = findViewById(SettingsIds.exoPause)
                                exoFastFwd = findViewById(SettingsIds.exoFastForward)

                                exoPlay?.setImageResource(DrawableIds.play)
                                exoFastFwd?.setImageResource(DrawableIds.fastForward)

                                // The factory sets only alpha from the disabled flag. Button
                                // visibility and the pause icon are left to the update block,
                                // which runs right after.
                                if (isDisabled.value) {
                                    exoPlay?.alpha = 0.1f
                                    exoFastFwd?.alpha = 0.1f
                                    exoPause?.alpha = 0.1f

                                } else {
                                    exoPlay?.alpha = 1f
                                    exoFastFwd?.alpha = 1f
                                    exoPause?.alpha = 1f
                                }
                                // The listeners call this view's handlers, so every click still
                                // passes the disabled check at the time it happens.
                                exoPlay?.setOnClickListener { onPlayClick(it) }
                                exoPause?.setOnClickListener { onPauseClick(it) }
                                exoFastFwd?.setOnClickListener { onFastForwardClick(it) }
                                updatePlayerControlView.value = true
                            }
                    },
                    modifier = Modifier,
                    update = {
                        if (isDisabled.value) {
                            exoPlay?.alpha = 0.1f
                            exoFastFwd?.alpha = 0.1f
                            exoPause?.alpha = 0.1f
                            exoPause?.visibility = View.GONE
                            exoPlay?.visibility = View.VISIBLE

                        } else {
                            exoPlay?.alpha = 1f
                            exoFastFwd?.alpha = 1f
                            exoPause?.alpha = 1f

                            // The pause button needs both the local flag and a matching service
                            // state. For example, isPlaying true with Buffering shows pause and a
                            // fully opaque fast-forward. isPlaying true with Other shows play and
                            // dims fast-forward to 0.1.
                            if (isPlaying.value && (playerState.value == FourierPlayerState.PlayerState.Playing ||
                                        playerState.value == FourierPlayerState.PlayerState.Buffering ||
                                        playerState.value == FourierPlayerState.PlayerState.PreparingPlay)
                            ) {
                                // Live audio gets its own pause icon; other audio uses the normal
                                // pause drawable.
                                if (isAudioLive.value) {
                                    exoPause?.setImageResource(DrawableIds.pauseLive)
                                } else {
                                    exoPause?.setImageResource(DrawableIds.pause)
                                }
                                exoFastFwd?.alpha = 1f
                                exoPause?.visibility = View.VISIBLE
                                exoPlay?.visibility = View.GONE

                            } else {
                                exoPause?.visibility = View.GONE
                                exoPlay?.visibility = View.VISIBLE
                                exoFastFwd?.alpha = 0.1f
                            }
                        }
                        // live audio can't be fast-forwarded
                        if (isAudioLive.value) {
                            exoFastFwd?.visibility = View.GONE
                        } else {
                            exoFastFwd?.visibility = View.VISIBLE
                        }
                        updatePlayerControlView.value = true
                    }
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }

    /**
     * The click is ignored while the bar is disabled or while no binder is set.
     */
    private fun onPlayClick(view: View) {
        if (!isDisabled.value) {
            binder.value?.apply {
                CoroutineScope(Dispatchers.Main).launch {
                    // The local flag is set before the service call, so the buttons switch at once.
                    // If getPlayerServiceSuspend() returns null the flag stays set with no
                    // playback change.
                    isPlaying.value = true
                    getPlayerServiceSuspend()?.play()
                }
            }
        }
    }

    /**
     * Flips isPlaying instead of setting it to false, and then releases rather than pauses. For
     * live audio, a true PlayerLiveDataHolder flag releases only the object from getPlayer(), and
     * any other value, null included, calls the binder's release(). Non-live audio always calls
     * the binder's release().
     */
    private fun onPauseClick(view: View) {
        if (!isDisabled.value) {
            binder.value?.apply {
                CoroutineScope(Dispatchers.Main).launch {
                    if (isAudioLive.value) {
                        isPlaying.value = !isPlaying.value
                        // Comparing with == true treats a null flag value the same as false.
                        if (PlayerLiveDataHolder.getFlag().value == true) {
                            getPlayer()?.release()
                        } else {
                            release()
                        }
                    } else {
                        isPlaying.value = !isPlaying.value
                        release()
                    }
                }
            }
        }
    }

    /**
     * Seeks only under the same condition that shows the pause button. In the dimmed play-only
     * state the fast-forward button stays visible, but its click is ignored.
     */
    private fun onFastForwardClick(view: View) {
        if (!isDisabled.value) {
            if (isPlaying.value && (playerState.value == FourierPlayerState.PlayerState.Playing ||
                        playerState.value == FourierPlayerState.PlayerState.Buffering
                        || playerState.value == FourierPlayerState.PlayerState.PreparingPlay)) {
                binder.value?.apply {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Nothing happens if the suspend lookup returns no service.
                        getPlayerServiceSuspend()?.seekForward()
                    }
                }
            }
        }
    }
}
