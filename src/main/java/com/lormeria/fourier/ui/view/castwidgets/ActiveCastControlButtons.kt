/*
 * Hosts a Compose play/pause toggle inside a classic Android view, so view-based layouts can place
 * it. Callers push state through the setup methods, which write Compose state that Content reads,
 * so each change redraws the icon. A tap flips the playing flag itself and then reports the new
 * flag to the listener registered last, so the icon and the listener stay in step without the
 * caller echoing the state back.
 */
package com.lormeria.fourier.ui.view.castwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableIds

class ActiveCastControlButtons @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    private val castTitle = mutableStateOf<String?>(null)
    private val castSubtitle = mutableStateOf<String?>(null)
    private val castDeviceName = mutableStateOf<String?>(null)
    private val isAudioLive = mutableStateOf(false)
    /**
     * Starts as true, so before any setup call the button shows the pause icon.
     */
    private val isAudioPlaying = mutableStateOf(true)
    /**
     * Kept in Compose state and read only inside the click handler, so a listener set after the
     * first composition is still the one called on the next tap; while it is null, taps only
     * change the icon.
     */
    private val pauseListener: MutableState<((Boolean) -> Unit)?> = mutableStateOf(null)

    private var buttonSlot: @Composable (String) -> Unit = {}

    fun setButtonSlot(_buttonSlot: @Composable (String) -> Unit) {
        buttonSlot = _buttonSlot
    }

    fun setupIsAudioLive(isLive: Boolean) {
        isAudioLive.value = isLive
    }

    /**
     * Lets the caller correct the icon when playback changes elsewhere; it does not call the
     * listener.
     */
    fun setupIsAudioPlaying(isPlaying: Boolean) {
        isAudioPlaying.value = isPlaying
    }

    fun setupPlayPauseFunction(pauseListen: (Boolean) -> Unit){
        pauseListener.value = pauseListen
    }

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // Live and on-demand audio share the same pause icon.
            val playPauseIcon = if(isAudioPlaying.value){
                if(isAudioLive.value){
                    DrawableIds.pause
                } else {
                    DrawableIds.pause
                }
            } else {
                DrawableIds.play_arrow
            }
            Image(
                painterResource(playPauseIcon),
                "Play/Pause",
                modifier = Modifier
                    .layoutId("playPauseButtonRef")
                    .width(50.dp)
                    .padding(top = 2.dp)
                    .size(50.dp)
                    .clickable {
                        // Flipping before the call means the listener gets the new state: with
                        // playing true, a tap sets it to false, the icon switches to play_arrow,
                        // and the listener receives false.
                        isAudioPlaying.value = !isAudioPlaying.value
                        pauseListener.value?.invoke(isAudioPlaying.value)
                    },
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color(0xFFF4F4F4))
            )
        }
    }
}
