package com.lormeria.fourier.ui.video

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Rational
import com.lormeria.fourier.ui.VideoIntentParcel
import timber.log.Timber

/**
 * A video player that shrinks into a picture-in-picture window when the user leaves it while a
 * video plays (when the video allows it and the device supports it). The controls are hidden in
 * the window.
 */
abstract class FourierPipVideoActivity : FourierVideoActivity() {

    private fun isPipAllowed(): Boolean {
        val parcel = intent?.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")
        return parcel?.isPip != false &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (isPipAllowed() && videoPlayerController.isPlaying) {
            try {
                enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
                )
            } catch (e: IllegalStateException) {
                Timber.w(e, "While entering picture-in-picture")
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerView.useController = !isInPictureInPictureMode
    }
}
