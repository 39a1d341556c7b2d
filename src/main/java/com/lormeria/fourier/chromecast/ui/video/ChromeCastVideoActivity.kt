/*
 * Base video screen built on FourierPipVideoActivity that adds a cast button and hands off to
 * casting once a session starts. While resumed, a SessionListener is registered with the Cast
 * SessionManager; on session start it calls the subclass's onCastSessionStarted and then finishes
 * this screen. refreshCastState combines the cast player and stored session into a casting flag,
 * which onDestroy and onStop use to decide whether to stop the cast player before releasing
 * playerManager. onCreate must run before onResume, because it sets the lateinit castPlayer and
 * mSessionManager.
 */
package com.lormeria.fourier.chromecast.ui.video

import android.os.Bundle
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.R
import com.lormeria.fourier.ui.video.FourierPipVideoActivity
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

abstract class ChromeCastVideoActivity : FourierPipVideoActivity() {

        private var castContext: CastContext? = null
        private var castSession: CastSession? = null
        private lateinit var castPlayer: CastPlayer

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

        /**
         * Set at the end of onCreate and used by onResume and onPause to add and remove the
         * listener.
         */
        private lateinit var mSessionManager: SessionManager

        companion object

        /**
         * A single instance is kept so onPause removes the same listener onResume added.
         */
        private val sessionListener = SessionListener()

        /**
         * Only a session start is acted on; every other session event is ignored.
         */
        inner class SessionListener : SessionManagerListener<CastSession> {
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                onCastSessionStarted()
                finish()
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
            }

            override fun onSessionEnding(session: CastSession) {
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
            }

            override fun onSessionStarting(session: CastSession) {
            }

            override fun onSessionSuspended(session: CastSession, error: Int) {
            }

        }

        /**
         * Called from the session listener when a cast session starts, just before this activity
         * finishes.
         */
        protected abstract fun onCastSessionStarted()

        /**
         * Returns true when the cast player reports a session available, or failing that when the
         * stored session is connected; the value is written through update and the result of
         * isCasting is returned.
         */
        fun refreshCastState(): Boolean {
            var currentStatus = castPlayer.isCastSessionAvailable
            if (!currentStatus) {
                // A null session counts as not connected: unavailable player and null session give
                // false, unavailable player with a connected session gives true.
                currentStatus =
                    if (castSession != null) castSession?.isConnected ?: false else false
            }
            update(
                isCasting = currentStatus,
            )

            return isCasting()
        }

        /**
         * Passes this activity's videoUrl, castMediaInfo and subtitle to
         * castController.loadCastMedia.
         */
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

            castPlayer = CastPlayer(CastContext.getSharedInstance(applicationContext))

            castContext = CastContext.getSharedInstance(this)
            castSession = castContext?.sessionManager?.currentCastSession

            // The layout must hold a MediaRouteButton with this id, or the cast fails;
            // setUpMediaRouteButton then wires it to cast route selection.
            val mediaRouteButton = findViewById<View>(R.id.media_route_button) as MediaRouteButton
            CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)

            handleIntent(intent)
            initViews()
            initPlayer()

            mSessionManager = CastContext.getSharedInstance(this).sessionManager
        }

        override fun onDestroy() {
            super.onDestroy()
            // Stops the cast player only when casting is detected, but always releases
            // playerManager.
            if (refreshCastState()) {
                castPlayer.stop()
            }
            playerManager.release()
        }


        override fun onPause() {
            super.onPause()
            // Session starts while paused are not seen, so they do not finish this screen.
            mSessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        }

        override fun onResume() {
            super.onResume()
            // Refreshing the session here lets refreshCastState see a session that began while
            // this screen was paused.
            castSession = mSessionManager.currentCastSession
            mSessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        }

        override fun onStop() {
            super.onStop()
            if (refreshCastState()) {
                castPlayer.stop()
            }
            playerManager.release()
            // After the same teardown as onDestroy the task is removed, so onDestroy repeats the
            // cast check and the release.
            finishAndRemoveTask()
        }
    }
