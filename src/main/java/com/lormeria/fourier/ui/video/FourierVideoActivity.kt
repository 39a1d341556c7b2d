/*
 * Base activity that plays a single video. On each start it reads the video's details from the
 * launching intent, sets up the player view, and hides the seek controls for live streams. It then
 * builds notification data from those details, publishes it to the notification LiveData and the
 * service binder, and calls the subclass's startPlayback. Layout switches resize mode by
 * orientation and by whether the player's aspect ratio is wider than tall. On stop, the progress
 * of a non-live video is saved to the continue-watching repository, and
 * updateCurrentPlayerPositionFromContinueWatchingList reads it back and seeks to it.
 */
package com.lormeria.fourier.ui.video

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.domain.generated.Video
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.VideoIntentParcel
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.persistence.datastore.VideosContinueWatchingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fourier.notification.PlayerStateListener
import timber.log.Timber
import player.media.VideoPlayerController
import notification.videoNotificationData
import org.koin.android.ext.android.inject
import res.DrawableIds
import res.FourierBindingVariables
import res.SettingsIds
import app.notification2.AudioNotificationDataStreaming
import utils.runSuspend

abstract class FourierVideoActivity: AppCompatActivity(), PlayerStateListener {
    companion object {
        /**
         * Packs the arguments into a VideoIntentParcel under "BUNDLE_TYPE_KEY", the same key
         * handleIntent reads. Omitted arguments default to no cast, position 0 and not live.
         */
        fun putVideoParcel(
            intent: Intent,
            videoUrl: String,
            imageUrl: String? = null,
            title: String? = null,
            videoSubTitle: String? = null,
            imaAdUrl: String? = null,
            castMedia: Boolean = false,
            position: Long = 0,
            isLive: Boolean = false,
            videoId: String? = null
        ) {
            val parcel = VideoIntentParcel(
                videoUrl = videoUrl,
                imageUrl = imageUrl,
                videoTitle = title,
                videoSubTitle = videoSubTitle,
                castMedia = castMedia,
                imaAdUrl = imaAdUrl,
                videoId = videoId,
                position = position,
                isLive = isLive
            )

            intent.putExtra("BUNDLE_TYPE_KEY", parcel)
        }
    }

    val videosRepository: VideosContinueWatchingRepository by inject()
    /**
     * Built when the activity instance is constructed, before onCreate, with this activity passed
     * for both arguments.
     */
    val videoPlayerController = VideoPlayerController(this, this)

    /**
     * Starts as true, but handleIntent always overwrites it, with false when the intent carries no
     * parcel.
     */
    protected var castMedia: Boolean = true
    lateinit var playerView: StyledPlayerView

    // layouts
    private var targetAspectRatio = 0F
    private var naturalAspectRatio = 0F
    private var isAspectRatioDifferent = false
    /**
     * Stays 0 until the player reports an aspect ratio, so the "> 1" checks in the layout methods
     * fail until then.
     */
    private var currentAspectRatio = 0F
    private var aspectRatioLayout: AspectRatioFrameLayout? = null
    private var controlsLayout: View? = null
    private var playerTitleView: TextView? = null
    private var titleView: TextView? = null
    private var extraInfoLayout: LinearLayout? = null

    // player
    protected lateinit var targetUrl: String
    /**
     * Like targetUrl, this is first assigned in handleIntent, so updateStreamData must not run
     * before that.
     */
    protected lateinit var imageUrl: String
    protected var imaAdUrl: String? = null
    var videoTitle: String? = null
    var videoSubTitle: String? = null
    protected var position: Long = 0
    protected var isLive = false
    protected var videoId: String? = null
    protected var isPlaybackPrepared = false
    private var hasStartedPlaying: Boolean = false

    /**
     * When false, onDestroy posts null to the video notification data.
     */
    protected var keepNotification = false

    abstract fun startPlayback()
    abstract val fourierPlayerServiceBinder: FourierPlayerServiceBinder
    abstract val videoIdListener: ((String) -> Unit)?

    fun addOrUpdateVideoPositionToContinueWatchingList(video: Video) {
        // Runs on a new IO scope that is not bound to the activity, so the write can finish after
        // onStop has returned.
        CoroutineScope(Dispatchers.IO).launch {
            val index = videosRepository.getIndexOfVideoInContinueWatchingList(video.videoId)
            // An index of -1 means no entry has this videoId, so one is appended; otherwise the
            // existing entry is replaced in place.
            if (index != -1) {
                videosRepository.updateVideoByIndexInContinueWatchingList(index, video)
            } else {
                videosRepository.addVideoToContinueWatchingList(video)
            }
        }
    }

    /**
     * Fixed width suits portrait. Extra info is shown and the overlay title hidden only for wide
     * video; for tall video these views keep their current visibility.
     */
    private fun applyPortraitLayout() {
        aspectRatioLayout?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        if (currentAspectRatio > 1) {
            extraInfoLayout?.visibility = View.VISIBLE
            playerTitleView?.visibility = View.GONE
        }
        showControlsIfNotLive()
    }

    /**
     * Wide video hides the extra info and shows controls unless live; tall video hides the
     * controls completely. The overlay title is shown in both cases.
     */
    private fun applyLandscapeLayout() {
        aspectRatioLayout?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        if (currentAspectRatio > 1) {
            extraInfoLayout?.visibility = View.GONE
            showControlsIfNotLive()
        } else {
            controlsLayout?.visibility = View.GONE
        }
        playerTitleView?.visibility = View.VISIBLE
    }

    private fun showControlsIfNotLive() {
        if (!isLive) {
            controlsLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Null titles become empty strings. The result is stored as the controller's adsListener,
     * which suckInformationVideoMediaItem later reads; handleIntent ignores the return value.
     */
    private fun updateStreamData(): AudioNotificationDataStreaming? {
        videoPlayerController.adsListener = AudioNotificationDataStreaming(
            streamIconRes = DrawableIds.stream_icon,
            streamTitle = videoTitle ?: "",
            streamSubtitle = videoSubTitle ?: "",
            streamImgUrl = imageUrl,
            streamAudioLive = isLive,
            audioUrl = targetUrl
        )
        return videoPlayerController.adsListener
    }

    fun handleIntent(intent: Intent?) {
        // If the extra is missing, video is null and every field below falls back to empty, false,
        // 0 or null.
        val video = intent?.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")

        targetUrl = video?.videoUrl ?: ""
        imageUrl = video?.imageUrl ?: ""
        imaAdUrl = video?.imaAdUrl
        videoTitle = video?.videoTitle
        videoSubTitle = video?.videoSubTitle
        position = video?.position ?: 0
        isLive = video?.isLive ?: false
        castMedia = video?.castMedia ?: false
        videoId = video?.videoId
        playerTitleView?.text = videoTitle
        titleView?.text = videoTitle
        titleView?.visibility = View.VISIBLE

        // For live streams, the controls layout is made invisible (it keeps its space), the time
        // bar is removed, and the live indicator is shown.
        if (isLive) {
            val liveDisplay = playerView.findViewById<LinearLayout>(SettingsIds.live_indicator)
            val timeBar = playerView.findViewById<DefaultTimeBar>(SettingsIds.time_bar)
            val backBtn = playerView.findViewById<LinearLayout>(SettingsIds.controls_layout)
            backBtn.visibility = View.INVISIBLE
            timeBar.visibility = View.GONE
            liveDisplay.visibility = View.VISIBLE
        }
        // This order matters: the stream data must exist before it is published, and publishing
        // happens before playback starts.
        updateStreamData()
        suckInformationVideoMediaItem()
        startPlayback()
    }

    /**
     * Does nothing for a live stream, when there is no videoId, or when the repository has no
     * entry for that id.
     */
    fun updateCurrentPlayerPositionFromContinueWatchingList(){
        CoroutineScope(Dispatchers.Main).launch {
            if (!videoId.isNullOrEmpty()) {
                if (!this@FourierVideoActivity.isLive) {
                    val vid = videosRepository.getVideoContinueWatchingByVideoId(videoId!!)
                    if (vid != null) {
                        // Resumes only before 90% of the stored duration. With a timestamp of
                        // 100000, a saved time of 85000 seeks to 85000, while 95000 seeks to 0.
                        if (vid.currentTime <= vid.timestamp * 0.9f) {
                            videoPlayerController.positionState.value = vid.currentTime
                            videoPlayerController.player?.seekTo(videoPlayerController.positionState.value)
                        } else {
                            videoPlayerController.positionState.value = 0
                            videoPlayerController.player?.seekTo(videoPlayerController.positionState.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles itself;
     * otherwise it recreates the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                applyLandscapeLayout()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                applyPortraitLayout()
            }
            Configuration.ORIENTATION_UNDEFINED -> {
                // The cast assumes the player view's parent layout uses margin layout params.
                val params = playerView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                playerView.useController = true
                Timber.w("orientation changed undefined")
            }
        }
        // Focus is requested again after every configuration change, so the player view keeps key
        // focus.
        playerView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FourierBindingVariables.activity_video)

        playerView = findViewById(SettingsIds.player_view)
        // The overlay title and controls are looked up inside the player view; the other views
        // come from the activity layout.
        playerTitleView = playerView.findViewById(SettingsIds.player_title)
        controlsLayout = playerView.findViewById(SettingsIds.controls_layout)
        titleView = findViewById(SettingsIds.video_title)
        extraInfoLayout = findViewById(SettingsIds.extra_info_layout)
        aspectRatioLayout = findViewById(SettingsIds.aspect_ratio_layout)

        playerView.requestFocus()
        playerView.setControllerAutoShow(true)

        // 16:9 is used until the player reports the video's real aspect ratio.
        aspectRatioLayout?.setAspectRatio(16/9F)

        // figure out default orientation
        when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                applyLandscapeLayout()
            }
            else -> {
                // Portrait layout also covers undefined orientation at startup.
                applyPortraitLayout()
            }
        }

        // The lambda parameters shadow the fields, so "this." selects the fields. The listener
        // only acts when a reported value changes. For example, 1.78 shows the extra info and
        // 0.5625 hides it and shows the overlay title.
        playerView.setAspectRatioListener { targetAspectRatio, naturalAspectRatio, aspectRatioMismatch ->
            if (this.targetAspectRatio != targetAspectRatio || this.naturalAspectRatio != naturalAspectRatio) {
                this.targetAspectRatio = targetAspectRatio
                this.naturalAspectRatio = naturalAspectRatio
                isAspectRatioDifferent = this.targetAspectRatio != this.naturalAspectRatio
                currentAspectRatio = if (isAspectRatioDifferent) {
                    targetAspectRatio
                } else {
                    naturalAspectRatio
                }
                if (currentAspectRatio > 1) {
                    extraInfoLayout?.visibility = View.VISIBLE
                } else {
                    extraInfoLayout?.visibility = View.GONE
                    playerTitleView?.visibility = View.VISIBLE
                }
                aspectRatioLayout?.setAspectRatio(currentAspectRatio)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Posting null withdraws the video notification data, unless a subclass set
        // keepNotification.
        if (!keepNotification) {
            runSuspend {
                Timber.d("VideoNotificationData ---> onDestroy - posting null...")
                videoNotificationData().postValue(null)
            }
        }
        // The controller is paused before it is released.
        videoPlayerController.pause()
        videoPlayerController.release()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the activity reads the intent again and calls
        // startPlayback again.
        handleIntent(intent)

        // Runs after handleIntent, so the listener gets the id of the intent being shown, also on
        // the first start; an intent without an id skips it.
        if (!videoId.isNullOrEmpty()) {
            videoIdListener?.invoke(videoId!!)
        }
    }

    override fun onStop() {
        super.onStop()
        videoPlayerController.pause()
        if (!videoId.isNullOrEmpty() && !isLive) {
            // Playback is paused above, so progress is saved also when the user leaves while it plays.
            if (!videoPlayerController.isPlaying) {
                // If there is no player, the last known position is used. A missing duration
                // counts as 0, which makes any positive position save as 0.
                val playerPosition = videoPlayerController.player?.currentPosition ?: videoPlayerController.positionState.value
                val duration = videoPlayerController.player?.duration ?: 0L
                // A position past 90% of the duration is saved as 0. With a duration of 600000, a
                // position of 550000 exceeds 540000 and is stored as 0, so the video restarts next
                // time.
                val currentPosition = if (playerPosition <= duration * 0.9f) playerPosition else 0L
                val video = Video.newBuilder()
                    .setVideoId(videoId ?: "")
                    .setCurrentTime(currentPosition)
                    .setTimestamp(duration)
                    .build()

                addOrUpdateVideoPositionToContinueWatchingList(video)
            }
        }
    }

    /**
     * Stop and Error close the activity. Playing marks playback as started and, for live streams,
     * hides the controls. Ended and any other state do nothing.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        when (playerState) {
            FourierPlayerState.PlayerState.Stop -> {
                finish()
            }
            FourierPlayerState.PlayerState.Ended -> {
            }
            FourierPlayerState.PlayerState.Playing -> {
                hasStartedPlaying = true
                if (isLive) {
                    controlsLayout?.visibility = View.INVISIBLE
                }
            }
            is FourierPlayerState.PlayerState.Error -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Open so subclasses can replace it. If no stream data was built, nothing is published.
     * Otherwise the data goes to the notification LiveData and to the service binder.
     */
    open fun suckInformationVideoMediaItem() {
        videoPlayerController.adsListener?.let {
            runSuspend {
                videoNotificationData().postValue(it)
            }
            fourierPlayerServiceBinder.onAudioDataReady(it)
        }
    }
}
