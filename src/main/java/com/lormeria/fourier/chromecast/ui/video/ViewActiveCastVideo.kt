/*
 * Inflates a cast playback layout into this frame and exposes setters that push text, images and
 * flags into its child views. The init block binds every child once after inflation, so each
 * setter assumes the layout from getLayoutRes contains all of these ids. The live flag decides
 * whether the progress and time rows show, an ad position hides them behind an ad banner, and
 * setTitle wires the control buttons' play/pause action to the player of the PlayerControlView.
 */
package com.lormeria.fourier.chromecast.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton

import chromecast.R

import com.lormeria.fourier.ui.view.castwidgets.ActiveCastControlButtons
import com.lormeria.fourier.ui.view.castwidgets.ActiveCastImage
import com.google.android.exoplayer2.ui.PlayerControlView

import app.notification2.AudioNotificationData
import app.player.controls2.DimenUtils

open class ViewActiveCastVideo @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val currentTimeText: TextView
    private val remainingTimeText: TextView
    private val timeInfoLayout: LinearLayout
    private val progressLayout: LinearLayout

    private val castImage: ActiveCastImage
    private val controlButtons: ActiveCastControlButtons
    private val titleText: TextView
    val castButton: MediaRouteButton
    private val castDeviceNameText: TextView
    private val adView: View
    private val adText: TextView
    private val errorText: TextView
    private val playerControlView: PlayerControlView

    init {
        // Inflating with this as root attaches the layout directly to the frame; it must run
        // before the findViewById calls below, which need the children to exist.
        ContextCompat.getSystemService(context, LayoutInflater::class.java)?.inflate(getLayoutRes(), this)

        currentTimeText = findViewById(R.id.current_time)
        remainingTimeText = findViewById(R.id.remaining_time)
        timeInfoLayout = findViewById(R.id.time_info_layout)
        progressLayout = findViewById(R.id.progress_layout)

        castImage = findViewById(R.id.cast_image)
        controlButtons = findViewById(R.id.control_buttons)
        titleText = findViewById(R.id.title)
        castButton = findViewById(R.id.cast_button)
        castDeviceNameText = findViewById(R.id.cast_device_name)

        adView = findViewById(R.id.ad_view)
        adText = findViewById(R.id.ad_text)
        errorText = findViewById(R.id.error_message)

        playerControlView = findViewById(R.id.player_control_view)
    }

    /**
     * Called from the base constructor, so an override runs before the subclass's own properties
     * are initialised and should return a fixed layout id that contains the same view ids.
     */
    @LayoutRes
    open fun getLayoutRes(): Int = R.layout.view_active_cast_video

    val controller: PlayerControlView
        get() = playerControlView

    /**
     * Play/pause reaches playback by toggling playWhenReady on the controller's player; with no
     * player attached, the safe call makes this do nothing.
     */
    private fun updateIsAudioPlaying(playWhenReady: Boolean) {
        playerControlView.player?.playWhenReady = playWhenReady
    }

    fun setAdPosition(value: Int) {
        progressLayout.visibility = INVISIBLE
        timeInfoLayout.visibility = INVISIBLE
        adView.visibility = View.VISIBLE

        // Formats value as seconds in a 00:SS label: 42 gives 00:42 and 7 gives 00:07, while 0,
        // negatives and values of three or more digits all give 00:00.
        if (value > 0 && value.toString().length == 2) {
            adText.text = " Playing AD (00:$value) "
        } else if (value > 0 && value.toString().length == 1) {
            adText.text = " Playing AD (00:0$value) "
        } else
            adText.text = " Playing AD (00:00) "
    }

    fun setCastDeviceName(value: String?) {
        castDeviceNameText.text = value
    }

    fun setCurrentTime(value: String?) {
        currentTimeText.text = value
    }

    fun setErrorMessage(value: String?) {
        // Null or blank text hides the error view instead of leaving an empty line.
        errorText.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        this.errorText.text = value
    }

    fun setHasNavigationActions(value: Boolean?) {
        // Navigation actions are ignored by this view.
    }

    fun setImage(value: String?) {
        castImage.setupImage(value)
    }

    fun setIsAudioLive(value: Boolean?) {
        // When notification data is present, its live flag replaces the given value.
        var isLive = value
        // Any non-null value from DimenUtils is cast to AudioNotificationData; if its isAudioLive
        // is null, the flag resolves to not live, even when value was true.
        if (DimenUtils.getInstance().getValue() != null) {
            val audioNotificationData = (DimenUtils.getInstance().getValue() as AudioNotificationData?)
            isLive = audioNotificationData?.isAudioLive
        }
        val audioIsLive = isLive ?: false
        controlButtons.setupIsAudioLive(audioIsLive)
        // Live hides both rows and both time labels; not live shows all four again, which also
        // brings back the rows that setAdPosition made invisible.
        if (audioIsLive) {
            timeInfoLayout.visibility = GONE
            remainingTimeText.visibility = GONE
            currentTimeText.visibility = GONE
            progressLayout.visibility = GONE
        } else {
            progressLayout.visibility = VISIBLE
            timeInfoLayout.visibility = VISIBLE
            remainingTimeText.visibility = VISIBLE
            currentTimeText.visibility = VISIBLE
        }
    }

    fun setIsAudioPlaying(value: Boolean?) {
        controlButtons.setupIsAudioPlaying(value ?: false)
    }

    fun setRemainingTime(value: String?) {
        remainingTimeText.text = value
    }

    fun setTitle(value: String?) {
        // The play/pause callback is registered again on every title update, each time pointing at
        // updateIsAudioPlaying.
        controlButtons.setupPlayPauseFunction(
                ::updateIsAudioPlaying
        )
        titleText.text = value
    }
}
