/*
 * Top-level functions each push one value or model into a ViewActiveAudio, forwarding it to the
 * matching setter. Every function except bindController does nothing when the view is null.
 * bindDownloadProgress also skips a null value, while the others pass nullable values on to the
 * view.
 */
package app.playback2

import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio

fun bindDownloadProgress(view: ViewActiveAudio?, value: Int?) {
    if (view != null && value != null) {
        view.setDownloadProgress(value)
    }
}

/**
 * Runs the lambda even when the view is null, handing it null instead of a controller.
 */
fun bindController(view: ViewActiveAudio?, lambda: (Any?) -> Unit) {
    lambda(view?.controller)
}

fun bindIsAudioPlaying(view: ViewActiveAudio?, playing: Boolean?)  {
    if (view != null) {
        view.setIsAudioPlaying(playing)
    }
}

/**
 * The flag is passed straight through, so true sets controlsHidden on the view.
 */
fun bindPlaybackFlag(view: ViewActiveAudio?, playback: Boolean)  {
    if (view != null)
        view.controlsHidden = playback
}

fun bindIsAudioLive(view: ViewActiveAudio?, video: Boolean?) {
    if (view != null)
        view.setIsAudioLive(video)
}

fun bindHasNavigationActions(view: ViewActiveAudio?, hasNavigationActions: Boolean?) {
    if (view != null)
        view.setHasNavigationActions(hasNavigationActions)
}

/**
 * A null model still reaches the view, which then receives null for both the current and remaining
 * time.
 */
fun bindPodcastProgress(view: ViewActiveAudio?, model: PodcastProgressTimeModel?) {
    if (view != null) {
        view.setCurrentTime(model?.currentTime)
        view.setRemainingTime(model?.remainingTime)
    }
}

fun bindPollModel(view: ViewActiveAudio?, value: PollModel?) {
    if (view != null)
        view.setupPollModel(value)
}

/**
 * A missing progress becomes 0f; for example, a null model calls updateProgress(null, null, 0f).
 */
fun bindStreamProgress(view: ViewActiveAudio?, value: StreamProgressModel?) {
    if (view != null)
        view.updateProgress(value?.startTime, value?.endTime, value?.progress ?: 0f)
}

fun bindStreamUpNext(view: ViewActiveAudio?, value: StreamUpNextModel?) {
    if (view != null)
        view.setStreamUpNextModel(value)
}

/**
 * All three texts are set on each call, so a null argument is passed on rather than skipped.
 */
fun bindTitles(view: ViewActiveAudio?, title: String?, subttitle: String?, errTitle: String?) {
    if (view != null) {
        view.setTitle(title)
        view.setSubtitle(subttitle)
        view.setErrorMessage(errTitle)
    }
}

fun bindCompactActiveAudioView(view: ViewActiveAudio?, isCompact: Boolean)  {
    if (view != null)
        view.setCompactActiveAudioView(isCompact)
}
