/*
 * Null-tolerant extension functions push playback values onto a ViewActiveCastVideo and do nothing
 * when the receiver is null. Title binding prefers the title of the media held in
 * DimenUtils.mediaData() and falls back to the title passed in.
 */
package app.cast.bind

import app.notification2.AudioNotificationData
import app.player.controls2.DimenUtils
import com.lormeria.fourier.chromecast.ui.video.ViewActiveCastVideo
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel

fun ViewActiveCastVideo?.bindIsAudioLive(isAudioLive: Boolean?) {
    this?.setIsAudioLive(isAudioLive)
}

fun ViewActiveCastVideo?.bindNavigationActions(hasNavigationActions: Boolean?) {
    this?.setHasNavigationActions(hasNavigationActions)
}

fun ViewActiveCastVideo?.bindPodcastProgress(presentationModel: PodcastProgressTimeModel?) {
    this?.setCurrentTime(presentationModel?.currentTime)
    this?.setRemainingTime(presentationModel?.remainingTime)
}

fun ViewActiveCastVideo?.bindStreamProgress(presentationModel: StreamProgressModel?) {
    // For streams, the start time fills the current-time slot and the end time fills the
    // remaining-time slot.
    this?.setCurrentTime(presentationModel?.startTime)
    this?.setRemainingTime(presentationModel?.endTime)
}

fun ViewActiveCastVideo?.bindTitleAndError(title: String?, subTitle: String?, error: String?) {
    if (this == null) return
    if (DimenUtils.mediaData().value != null) {
        // The stored value must be an AudioNotificationData, or this cast throws.
        val currentMedia = DimenUtils.mediaData().value as AudioNotificationData?
        this.setTitle(currentMedia?.title ?: title)
    } else {
        this.setTitle(title)
    }
    this.setErrorMessage(error)
}

fun ViewActiveCastVideo?.bindImage(imageUrl: String?) {
    this?.setImage(imageUrl)
}

/**
 * The lambda runs even when the receiver is null, and then it gets null.
 */
fun ViewActiveCastVideo?.applyController(lambda: (Any?) -> Unit) {
    lambda(this?.controller)
}
