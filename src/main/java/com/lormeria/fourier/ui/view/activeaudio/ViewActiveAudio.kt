/*
 * Builds the active-audio player panel by inflating a layout into this FrameLayout, looking up its
 * child views once in init, and then exposing setters that a caller uses to push titles, images,
 * times, live state, download state and speed into those views and the composed views. Playback
 * changes reach the player through control.player: the play/pause callback wired in init sets
 * playWhenReady, and the speed button cycles the playback speed. The download methods keep exactly
 * one of three download views visible and mirror the in-progress state in downloading. compactMode
 * starts false, so init always looks up the poll and up-next views, and switching compact mode
 * later rearranges existing views instead of re-inflating.
 */
package com.lormeria.fourier.ui.view.activeaudio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.ui.view.activeaudio.compose.ActiveAudioComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.AudioProgressBarComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.PollComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.StreamUpNextComposedView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.material.progressindicator.CircularProgressIndicator
import timber.log.Timber
import resources.R
import app.player.controls2.setScaledTextSize
import java.util.concurrent.atomic.AtomicBoolean

open class ViewActiveAudio @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr) {
  val currentTimeTextView: TextView
  /**
   * Set to true by showDownloadProgress and back to false by showDownloadButton and
   * showDownloadFilled.
   */
  open var downloading: AtomicBoolean = AtomicBoolean(false)
  val remainingTimeTextView: TextView
  val defaultTimeBarPositionTextLinearView: LinearLayout
  /**
   * Looked up only when compactMode is false in init; setupPollModel and setStreamUpNextModel use
   * safe calls, so they do nothing while these are null.
   */
  var pollComposedView: PollComposedView? = null
  var streamUpNextComposedView: StreamUpNextComposedView? = null
  val audioProgressBarComposedView: AudioProgressBarComposedView
  val txtError: TextView
  val control: PlayerControlView
  /**
   * Read by layoutRes and by init; it is still false when init runs, because its initializer is
   * declared before the init block.
   */
  private var compactMode = false
  private val controlsLayout: LinearLayout
  /**
   * Setting true hides both side containers and setting false shows them again.
   */
  var controlsHidden = false
    set(value) {
      field = value
      if (field) {
        sideContainerStart.visibility = GONE
        sideContainerEnd.visibility = GONE
      } else {
        sideContainerStart.visibility = VISIBLE
        sideContainerEnd.visibility = VISIBLE
      }
    }
  private val navigationStartView: View
  private val navigationEndView: View
  private val playbackSpeedButton: TextView
  private val previousButton: ImageButton
  private val nextButton: ImageButton
  private val skipBackButton: ImageButton
  private val skipForwardButton: ImageButton
  private val sideContainerStart: FrameLayout
  val chromecastButtonRefLiveStream: MediaRouteButton
  private val sideContainerEnd: FrameLayout
  val spaceDownloadButton: Space
  val wrapperDownloadButton: LinearLayout
  val chromecastButtonRefNormalStream: MediaRouteButton
  val sleepTimerNormalStream: ImageButton
  val sleepTimerLiveStream: ImageButton
  val shareLiveStream: ImageButton
  val durationLinearLayout: LinearLayout
  val activeAudioComposedView: ActiveAudioComposedView
  val downloadButton: ImageButton
  val downloadButtonFilled: ImageButton
  val downloadProgressButton: RelativeLayout
  val downloadProgressBar: CircularProgressIndicator

  /**
   * Evaluated once in init, while compactMode is still false, so the compact layout is used only
   * if a subclass overrides this; later compactMode changes do not re-inflate.
   */
  open val layoutRes: Int get() = if (compactMode) R.layout.view_active_audio_compact else R.layout.view_active_audio

  /**
   * These getters are aliases that return the same view instances as the fields above.
   */
  val controller: PlayerControlView get() = control
  val chromeCastButtonLiveStream: MediaRouteButton get() = chromecastButtonRefLiveStream
  val chromeCastButtonNormalStream: MediaRouteButton get() = chromecastButtonRefNormalStream


  init {
    // Inflates with this as root, so the layout's views become children of this FrameLayout and
    // the findViewById calls below can reach them.
    context.getSystemService<LayoutInflater>()?.inflate(layoutRes, this)

    currentTimeTextView = findViewById(R.id.current_time)
    remainingTimeTextView = findViewById(R.id.remaining_time)
    defaultTimeBarPositionTextLinearView = findViewById(R.id.default_time_bar_position)

    // compactMode is always false at this point, so both optional views are looked up.
    if (!compactMode) {
      pollComposedView = findViewById(R.id.poll_composed_view)
      streamUpNextComposedView = findViewById(R.id.stream_up_next_composed_view)
    }
    audioProgressBarComposedView = findViewById(R.id.audio_progress_bar)
    txtError = findViewById(R.id.txt_error)
    control = findViewById(R.id.player_control_view)
    controlsLayout = findViewById(R.id.player_controls_layout)


    // views hosted by the player control layout
    //navigation buttons
    navigationStartView = control.findViewById(R.id.navigation_start)
    navigationEndView = control.findViewById(R.id.navigation_end)
    //action buttons
    playbackSpeedButton = control.findViewById(R.id.playback_speed)
    previousButton = control.findViewById(R.id.previous_button)
    nextButton = control.findViewById(R.id.next_button)
    skipBackButton = control.findViewById(R.id.skip_back_button)
    skipForwardButton = control.findViewById(R.id.skip_forward_button)
    sideContainerStart = control.findViewById(R.id.side_container_start)
    chromecastButtonRefLiveStream = control.findViewById(R.id.chromecast_button_live_stream)
    sideContainerEnd = control.findViewById(R.id.side_container_end)
    spaceDownloadButton = control.findViewById(R.id.space_download_button)
    wrapperDownloadButton = control.findViewById(R.id.wrapper_download_button)
    chromecastButtonRefNormalStream = control.findViewById(R.id.chromecast_button_normal_stream)
    sleepTimerNormalStream = control.findViewById(R.id.sleep_timer_normal_stream)
    sleepTimerLiveStream = control.findViewById(R.id.sleep_timer_live_stream)
    shareLiveStream = control.findViewById(R.id.share_live_stream)
    durationLinearLayout = control.findViewById(R.id.duration_layout)
    activeAudioComposedView = control.findViewById(R.id.active_audio_composed_view)
    // Play/pause taps in the composed view call updateIsAudioPlaying, which writes playWhenReady
    // on whatever player is attached at that moment.
    activeAudioComposedView.setupPlayPauseFunction(::updateIsAudioPlaying)
    // The download views are searched from this panel rather than from control, so they can sit
    // anywhere in the inflated layout.
    downloadButton = findViewById(R.id.download_button)
    downloadProgressButton = findViewById(R.id.download_progress_button)
    downloadProgressBar = findViewById(R.id.download_progress_bar)
    downloadButtonFilled = findViewById(R.id.download_button_filled)
    // Sets the initial label from the player's current speed, or 1x when no player is attached.
    updateSpeedText()
    playbackSpeedButton.setOnClickListener {
      changePlaybackSpeed()
    }
  }


  /**
   * Cycles the speed 1 -> 1.5 -> 2 -> 1 using exact float matches; any other speed, such as 1.25,
   * falls to else and resets to 1x. Does nothing when no player is attached.
   */
  fun changePlaybackSpeed() {
    if (control.player != null) {
      val newSpeed: Float
      val currentSpeed = control.player?.playbackParameters?.speed ?: 1f
      when(currentSpeed) {
        (1f) -> {
          playbackSpeedButton.text = "1.5x"
          newSpeed = 1.5f
        }
        (1.5f) -> {
          playbackSpeedButton.text = "2x"
          newSpeed = 2f
        }
        else -> {
          newSpeed = 1f
          playbackSpeedButton.text = "1x"
        }
      }
      // The label is set before the speed is applied; withSpeed keeps the player's other playback
      // parameters and changes only the speed.
      control.player?.playbackParameters = control.player?.playbackParameters?.withSpeed(newSpeed)!!
    }
  }

  /**
   * Maps the current speed to one of three labels; a missing player counts as 1f, and unlisted
   * speeds such as 1.25 also show 1x, so the label can differ from the real speed until
   * changePlaybackSpeed next resets it.
   */
  fun updateSpeedText() {
    when(control.player?.playbackParameters?.speed ?: 1f) {
      (1f) -> {
        playbackSpeedButton.text = "1x"
      }
      (1.5f) -> {
        playbackSpeedButton.text = "1.5x"
      }
      (2f) -> {
        playbackSpeedButton.text = "2x"
      }
      else -> {
        playbackSpeedButton.text = "1x"
      }
    }
    playbackSpeedButton.setScaledTextSize(22.0f)
  }

  /**
   * Both time texts go to both composed views, while progress goes only to the progress bar
   * composed view.
   */
  fun updateProgress(leftText: String?, rightText: String?, progress: Float) {
    audioProgressBarComposedView.setupProgressTexts(leftText, rightText)
    activeAudioComposedView.setupTimeRight(rightText)
    activeAudioComposedView.setupTimeLeft(leftText)
    audioProgressBarComposedView.setupProgress(progress)
  }

  /**
   * The three show methods switch between states in which exactly one of the plain, in-progress
   * and filled download views is visible, and downloading is true only in the in-progress state.
   */
  fun showDownloadFilled() {
    downloading.set(false)
    downloadProgressButton.visibility = GONE
    downloadButton.visibility = GONE
    downloadButtonFilled.visibility = VISIBLE
  }

  fun showDownloadProgress() {
    downloading.set(true)
    downloadButtonFilled.visibility = GONE
    downloadButton.visibility = GONE
    downloadProgressButton.visibility = VISIBLE
  }

  fun showDownloadButton() {
    downloading.set(false)
    downloadButtonFilled.visibility = GONE
    downloadProgressButton.visibility = GONE
    downloadButton.visibility = VISIBLE
  }

  private fun updateIsAudioPlaying(value: Boolean) {
    control.player?.playWhenReady = value
  }

  /**
   * Only updates the flag and the composed views; the layout is not re-inflated, so the changed
   * layoutRes has no effect on this instance, and turning compact off does not move the time bar
   * row back.
   */
  fun setCompactActiveAudioView(value: Boolean) {
    compactMode = value
    audioProgressBarComposedView.setUpActiveAudioCompactView(value)
    activeAudioComposedView.setUpActiveAudioCompactView(value)
    if (compactMode) {
      // in compact mode the time bar position row moves behind the following child
      val firstChild = controlsLayout.getChildAt(0)
      // The id check makes a repeated call a no-op: with children [timeRow, A, B] the first call
      // yields [A, timeRow, B], and later calls find A first and change nothing.
      if (firstChild.id == R.id.default_time_bar_position) {
        controlsLayout.removeViewAt(0)
        controlsLayout.addView(firstChild, 1)
      }
    }
  }

  fun setCurrentTime(value: String?) {
    currentTimeTextView.text = value
  }

  /**
   * 0 shows the plain button, 100 the filled one, and every other value, including negatives or
   * values above 100, shows the progress view; for 42 the bar animates to 42.
   */
  fun setDownloadProgress(value: Int) {
    Timber.d("setDownloadProgress: %s percentage", value)
    when (value) {
      0 -> showDownloadButton()
      100 -> showDownloadFilled()
      else -> {
        showDownloadProgress()
        downloadProgressBar.setProgressCompat(value, true)
      }
    }
  }

  fun setErrorMessage(value: String?) {
    // Null, empty or whitespace-only messages hide the view; the text is still assigned either
    // way.
    txtError.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
    txtError.text = value
  }

  fun setHasNavigationActions(value: Boolean?) {
    // Only true shows the navigation views; false and null both hide them.
    val visibility = if (value == true) VISIBLE else GONE
    navigationStartView.visibility = visibility
    navigationEndView.visibility = visibility
  }

  fun setImage(value: String?) {
    activeAudioComposedView.setupImage(value)
    audioProgressBarComposedView.setupImage(value)
  }

  fun setIsAudioLive(value:Boolean?){
    // A null value is treated as not live.
    val finalVale = value ?: false

    activeAudioComposedView.setupIsAudioLive(finalVale)
    audioProgressBarComposedView.setupIsAudioLive(finalVale)

    // In live mode the share button is hidden and the time texts collapse. The non-live branch
    // hides the live sleep timer and shows share again, so switching from live back to non-live
    // restores the normal controls.
    if (finalVale) {
      // Live playback sets the player volume to full (1f) whenever a player is attached.
      control.player?.volume = 1f
      audioProgressBarComposedView.visibility = VISIBLE
      durationLinearLayout.visibility = GONE
      remainingTimeTextView.visibility = GONE
      currentTimeTextView.visibility = GONE
      defaultTimeBarPositionTextLinearView.visibility = GONE
      // The live branch leaves sleepTimerNormalStream untouched, so it keeps its earlier
      // visibility; only the non-live branch sets it.
      sleepTimerLiveStream.visibility = VISIBLE
      shareLiveStream.visibility = GONE
    } else if (!finalVale) {
      defaultTimeBarPositionTextLinearView.visibility = VISIBLE
      audioProgressBarComposedView.visibility = VISIBLE
      durationLinearLayout.visibility = VISIBLE
      remainingTimeTextView.visibility = VISIBLE
      currentTimeTextView.visibility = VISIBLE
      sleepTimerNormalStream.visibility = VISIBLE
      sleepTimerLiveStream.visibility = GONE
      shareLiveStream.visibility = VISIBLE
    }

  }


  /**
   * Only updates the composed view's play state; the player is changed only through the play/pause
   * callback wired in init.
   */
  fun setIsAudioPlaying(value: Boolean?) {
    activeAudioComposedView.setupIsAudioPlaying(isPlaying = value ?: false)
  }

  fun setRemainingTime(value: String?) {
    remainingTimeTextView.text = value
  }

  /**
   * A null model sends null to each setter, and isLiveNow is not forwarded; nothing happens when
   * the up-next view was not found.
   */
  fun setStreamUpNextModel(value: StreamUpNextModel?) {
    streamUpNextComposedView?.setupImage(value?.imageUrl)
    streamUpNextComposedView?.setupTitle(value?.title)
    streamUpNextComposedView?.setupSubtitle(value?.subtitle)
    streamUpNextComposedView?.setupTime(value?.time)
  }

  fun setSubtitle(value: String?) {
    activeAudioComposedView.setupSubtitle(value)
  }

  fun setTitle(value: String?) {
    activeAudioComposedView.setupTitle(value)
  }

  /**
   * Does nothing when pollComposedView is null.
   */
  fun setupPollModel(model: PollModel?) {
    pollComposedView?.setupPollModel(model)
  }
}
