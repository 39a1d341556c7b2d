package com.lormeria.sen.audio.video

import android.content.Context
import android.content.Intent
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.ui.video.FourierPipVideoActivity
import com.lormeria.fourier.ui.video.FourierVideoActivity

/**
 * The app's full-screen video player: plays the video of the intent (after its pre-roll ad, if
 * any) and resumes an on-demand video from its continue-watching position.
 */
class FerdinandPipVideoActivity : FourierPipVideoActivity() {

    override val fourierPlayerServiceBinder: FourierPlayerServiceBinder by lazy {
        FourierPlayerServiceBinder.getInstance(application)
    }

    override val videoIdListener: ((String) -> Unit)? = null

    override fun startPlayback() {
        videoPlayerController.play(this, playerView, targetUrl, imaAdUrl)
        if (!isPlaybackPrepared) {
            isPlaybackPrepared = true
            updateCurrentPlayerPositionFromContinueWatchingList()
        }
    }

    companion object {
        /**
         * The content (section) id is the video's id for continue watching; the channel id is
         * not used by the player.
         */
        fun createIntent(
            context: Context,
            url: String?,
            preRollUrl: String?,
            title: String?,
            isLive: Boolean,
            channelId: String?,
            sectionId: String?
        ): Intent = Intent(context, FerdinandPipVideoActivity::class.java).also {
            FourierVideoActivity.putVideoParcel(
                intent = it,
                videoUrl = url.orEmpty(),
                title = title,
                imaAdUrl = preRollUrl,
                isLive = isLive,
                videoId = sectionId
            )
        }
    }
}
