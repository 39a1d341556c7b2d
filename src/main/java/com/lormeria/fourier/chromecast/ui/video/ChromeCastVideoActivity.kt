package com.lormeria.fourier.chromecast.ui.video

import android.os.Bundle
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.R
import com.lormeria.fourier.ui.video.FourierPipVideoActivity
import gl.s_2

abstract class ChromeCastVideoActivity : FourierPipVideoActivity() {

        private var castContext: ho.b_2? = null
        private var castSession: ho.e_2? = null
        private lateinit var castPlayer: s_2

        // 0 while playing, otherwise the controller's current position
        private val playbackPosition = lazy<Long>(
            {
                if (castController.isPlaying()) {
                    return@lazy 0L
                } else {
                    return@lazy (castController.positionState().value as Number).toLong()
                }
            }
        )

        private lateinit var mSessionManager: ho.s_2

        companion object

        private val sessionListener = SessionListener()

        /**
         * Only session start is handled; every other session callback is left empty.
         */
        inner class SessionListener : ho.t_2<ho.e_2> {
            // The subclass hook runs before finish so it can hand playback to the cast session
            // first.
            override fun i(session: ho.e_2, sessionId: String) {
                onCastSessionStarted()
                finish()
            }

            override fun o(session: ho.e_2, error: Int) {
            }

            override fun d(session: ho.e_2) {
            }

            override fun k(session: ho.e_2, error: Int) {
            }

            override fun b(session: ho.e_2, wasSuspended: Boolean) {
            }

            override fun j(session: ho.e_2, sessionId: String) {
            }

            override fun e(session: ho.e_2, error: Int) {
            }

            override fun m(session: ho.e_2) {
            }

            override fun c(session: ho.e_2, error: Int) {
            }

        }

        protected abstract fun onCastSessionStarted()

        /**
         * Falls back to the stored session's state when castPlayer reports false; a null session
         * counts as not casting.
         */
        fun refreshCastState(): Boolean {
            var currentStatus = castPlayer.o1()
            if (!currentStatus) {
                currentStatus =
                    if (castSession != null) castSession?.c() ?: false else false
            }
            // The result comes from isCasting() after the update, not from currentStatus directly.
            update(
                isCasting = currentStatus,
            )

            return isCasting()
        }

        fun loadCastItem() {
            castController.loadCastMedia(
                context = this@ChromeCastVideoActivity,
                videoUrl = videoUrl,
                castMediaInfo = castMediaInfo,
                subtitle = subtitle
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            castPlayer = s_2(ho.b_2.f(applicationContext))

            castContext = ho.b_2.f(this)
            castSession = castContext?.d()?.c()

            val mediaRouteButton = findViewById<View>(R.id.media_route_button) as MediaRouteButton
            ho.a_2.b(applicationContext, mediaRouteButton)

            handleIntent(intent)
            initViews()
            initPlayer()

            // Must be set here because onResume, which follows onCreate, reads it.
            mSessionManager = ho.b_2.f(this).d()
        }

        override fun onDestroy() {
            super.onDestroy()
            if (refreshCastState()) {
                castPlayer.stop()
            }
            playerManager.release()
        }


        /**
         * The listener is removed on pause and added again on resume, so session events arrive
         * only while in the foreground.
         */
        override fun onPause() {
            super.onPause()
            mSessionManager.e(sessionListener, ho.e_2::class.java)
        }

        override fun onResume() {
            super.onResume()
            // Refreshed on each resume because the session may have changed while paused.
            castSession = mSessionManager.c()
            mSessionManager.a(sessionListener, ho.e_2::class.java)
        }

        /**
         * Stops remote playback if casting, releases the local player and ends the task, so the
         * activity does not outlive being hidden.
         */
        override fun onStop() {
            super.onStop()
            if (refreshCastState()) {
                castPlayer.stop()
            }
            playerManager.release()
            finishAndRemoveTask()
        }
    }
