/*
 * Shows a Compose bottom sheet that records a voice message into the cache directory, draws its
 * live levels and then moves to a preview with a send label. Recording starts through
 * stopRecordingFromUi, either directly or from the permission callback once the requested
 * permission is granted. RecordingUpdates feeds amplitudes, progress and duration into
 * TalkViewModel, and drawAudioBox reads the amplitudes and progress from there. finishRecording
 * stops the recorder and sets the preview state, TalkPlayer can play a file back, and onDestroy
 * stops both recorder and player.
 */
package com.evlario.sen.ui.talk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.RecordingControl
import api.RecordingListener
import app.network.AudioDataUseCase
import app.recording.MediaAudioRecorder
import app.recording.RecordingController
import app.talk.TalkFragmentArgs
import app.talk.TalkViewModel
import com.evlario.sen.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lormeria.sen.audio.recording.exception.AppException
import java.io.File
import kotlinx.coroutines.launch
import talk.RecordingState

/**
 * SEN Talk sheet (nav dialogSenTalk): records a voice message for a show and sends it.
 */
class TalkFragment : BottomSheetDialogFragment() {

    /**
     * Both the view model and the use case are resolved on first access, not at construction.
     */
    val talkViewModel: TalkViewModel by lazy(DependencyLookup(this, null, null))
    val recorderController: AudioDataUseCase by lazy { ServiceProvider(this, null, null).invoke() as AudioDataUseCase }
    private val args: TalkFragmentArgs by lazy { TalkFragmentArgs.fromBundle(ArgumentsProvider(this).invoke()) }

    /**
     * sectionTitle and sectionCaption both read steamTitle, so they are always equal.
     */
    val sectionName: String get() = args.baseShowId
    val sectionTitle: String get() = args.steamTitle
    internal val sectionCaption: String get() = args.steamTitle

    /**
     * Replaced by a new controller on each recording; the old one is stopped first.
     */
    var recorder: RecordingControl? = null
    /**
     * The lazy block always builds a TalkPlayer; reading it in onDestroy builds one if nothing
     * read it before.
     */
    val player: TalkPlayer? by lazy { TalkPlayer() }
    var audioFilePath: String? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; a denial does nothing.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) stopRecordingFromUi()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { ScreenContent(this@TalkFragment).renderScreen() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same initial-state action also runs when the recorder reports an error.
        ShowInitialStateAction(this).showInitialState()
    }

    override fun onDestroy() {
        recorder?.stop()
        player?.stop()
        super.onDestroy()
    }

    /** True when [permission] is held; otherwise it is asked for and recording starts once granted. */
    fun requestRecordPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // The answer arrives later in permissionRequest's callback, so false here means not yet
        // granted.
        permissionRequest.launch(permission)
        return false
    }

    /** Stops whatever recorded before and records a new message into the cache. */
    fun stopRecordingFromUi() {
        // A fresh RecordingController with its own listener is made per recording, so the previous
        // one is stopped before it is dropped.
        recorder?.stop()
        talkViewModel.resetAmplitudes()
        // The same cache path is used for every recording, and audioFilePath points at it.
        val path = File(requireContext().cacheDir, "sen_talk.m4a").absolutePath
        audioFilePath = path
        val control = RecordingController(MediaAudioRecorder(requireContext()))
        // The listener is attached before start, so it is in place for the recording's reports.
        control.addListener(RecordingUpdates())
        recorder = control
        control.start(path, 1, 44_100, 128_000)
        // Moves the sheet to RECORDING with the stop label; finishRecording later moves it to
        // PREVIEW with the send label and the same about text.
        talkViewModel.updateBottomSheetState(
            RecordingState.RECORDING,
            getString(R.string.sen_talk_stop_recording),
            getString(R.string.sen_talk_about)
        )
    }

    /** Stops the recording and shows it ready to send. */
    fun finishRecording() {
        recorder?.stop()
        talkViewModel.updateBottomSheetState(
            RecordingState.PREVIEW,
            getString(R.string.sen_talk_send_recording),
            getString(R.string.sen_talk_about)
        )
    }

    @Composable
    fun showRecordingBottomSheet(caption: String, state: RecordingState) {
        val isRecording = remember { mutableStateOf(state == RecordingState.RECORDING) }
        RecordingSheetContent(state, this, caption, isRecording).renderContent()
    }

    @Composable
    fun drawAudioBox() {
        val barWidth = remember { mutableFloatStateOf(4f) }
        val barGap = remember { mutableFloatStateOf(2f) }
        val scale = remember { mutableFloatStateOf(1f) }
        // One level per amplitude entry, all starting at 0.05f; WaveformDrawer receives the last
        // index of that list.
        val levels = remember { MutableList(talkViewModel.amplitudes.size) { 0.05f } }
        val color = colorResource(R.color.eerieBlack)
        val drawer = WaveformDrawer(talkViewModel.amplitudes.size - 1, barWidth, barGap, scale, this, levels, color)
        Canvas(modifier = Modifier.fillMaxWidth().height(96.dp)) {
            // Read so that each new level redraws the bars.
            talkViewModel.progress.value
            drawer.draw(this)
        }
    }

    /** Turns recorder reports into the waveform levels and the recorded length. */
    private inner class RecordingUpdates : RecordingListener {
        override fun onError(e: AppException) {
            // lifecycleScope.launch runs on the main thread, so a recorder error from another
            // thread can safely reset the sheet.
            lifecycleScope.launch { ShowInitialStateAction(this@TalkFragment).showInitialState() }
        }

        override fun onProgress(timeMillis: Long, amplitude: Int) {
            lifecycleScope.launch {
                val amplitudes = talkViewModel.amplitudes
                // Dropping the oldest entry and appending the newest keeps the list at a fixed
                // size, e.g. 50 entries stay 50, sliding the waveform left.
                amplitudes.removeAt(0)
                amplitudes.add(amplitude.toFloat())
                // Written after the amplitudes change, because drawAudioBox's Canvas reads
                // progress to know when to redraw.
                talkViewModel.progress.value = timeMillis.toFloat()
            }
        }

        /**
         * Segment files are not used; only whole-file updates matter here.
         */
        override fun onSegmentFinished(segmentFile: File) = Unit

        override fun onFileUpdated(file: File, lengthMillis: Long?) {
            // A null length leaves the stored duration unchanged.
            lengthMillis?.let { talkViewModel.updateDuration(it) }
        }
    }
}

/** Plays the recorded message back. */
class TalkPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * False when no MediaPlayer exists, as after stop or completion.
     */
    val isPlaying: Boolean get() = mediaPlayer?.isPlaying == true

    fun play(path: String) {
        // Releases any earlier player first, so at most one plays at a time.
        stop()
        mediaPlayer = MediaPlayer().apply {
            setDataSource(path)
            // On completion the player is released, so isPlaying turns false when playback ends.
            setOnCompletionListener { stop() }
            // prepare is synchronous and blocks until the file is ready, before start.
            prepare()
            start()
        }
    }

    fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}

/**
 * Top-level accessors hand the fragment's view model, caption and title to code outside the class.
 */
internal fun getTalkViewModelOf(fragment: TalkFragment): TalkViewModel = fragment.talkViewModel

internal fun getSectionCaptionOf(fragment: TalkFragment): String = fragment.sectionCaption

internal fun getSectionTitleOf(fragment: TalkFragment): String = fragment.sectionTitle

/** Opens this app's page in the system settings, where the microphone can be allowed. */
internal fun openAppSettingsOf(fragment: TalkFragment, context: Context) {
    // The package: URI built from the context's package name selects this app's details page.
    fragment.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    )
}
