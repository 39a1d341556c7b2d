/*
 * Translates ExoPlayer callbacks into FourierPlayerState.PlayerState values, forwards each change
 * to a PlayerStateListener, and keeps the current title read from track metadata. Errors are not
 * published when they arrive: onPlayerError classifies and stores one, and the next state callback
 * either publishes it on STATE_IDLE or drops it. startTracking and stopTracking set the state
 * directly, and setState suppresses repeats so the listener only hears actual changes.
 */
package com.lormeria.fourier.player

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.upstream.HttpDataSource

import app.fourier.notification.PlayerStateListener
import app.utils.NetworkChecker

import timber.log.Timber

open class FourierPlaybackListener(
    private val audioStateListener: PlayerStateListener,
    private val networkHelper: NetworkChecker
) : Player.Listener {
    /**
     * Last state sent to the listener; setState compares by equality, so error data classes
     * holding an equal exception count as the same state.
     */
    private var state: FourierPlayerState.PlayerState = FourierPlayerState.PlayerState.Other
    private var pendingError: FourierPlayerState.PlayerState.Error? = null
    var title: String = ""

    open fun setState(state: FourierPlayerState.PlayerState) {
        if (state != this.state) {
            this.state = state
            audioStateListener.stateChangeListener(state)
        }
    }

    /**
     * Returns the value of the first ID3 TIT2 text frame across all groups, formats and metadata
     * entries, or an empty string if none exists or any step throws; other entries are only
     * logged.
     */
    private fun extractTitle(tracks: Tracks): String {
        try {
            for (trackGroup in tracks.groups.toList()) {
                Timber.v("Track selection %s", trackGroup)
                for (i in 0 until trackGroup.length) {
                    val metadata = trackGroup.getTrackFormat(i)?.metadata
                    for (j in 0 until (metadata?.length() ?: 0)) {
                        val metadataEntry: Metadata.Entry? = metadata?.get(j)
                        if (metadataEntry is TextInformationFrame) {
                            if (metadataEntry.id == "TIT2") {
                                return metadataEntry.value
                            }
                        } else {
                            Timber.v(
                                "Metadata : %s %s",
                                metadataEntry.toString(),
                                metadataEntry?.javaClass?.simpleName
                            )
                            if (metadataEntry?.toString()?.contains("TIT2") == true) {
                                Timber.v(
                                    "Title 2 IS %s %s",
                                    metadataEntry.javaClass.simpleName,
                                    metadataEntry.toString()
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While extracting title")
        }
        return ""
    }

    /**
     * A 403 response code gives BlockedError, any other response code gives Http, and other HTTP
     * data source failures give Http when online or NoInternetError when offline; a non-HTTP cause
     * returns null so createError falls through.
     */
    private fun createHttpError(playbackException: PlaybackException?): FourierPlayerState.PlayerState.Error? {
        val cause = playbackException?.cause
        if (cause is HttpDataSource.HttpDataSourceException) {
            return if (cause is HttpDataSource.InvalidResponseCodeException) {
                Timber.i("Fourier error 1 $cause")
                if (cause.responseCode == 403) {
                    FourierPlayerState.PlayerState.Error.BlockedError(playbackException)
                } else
                    FourierPlayerState.PlayerState.Error.Http(playbackException)
            } else
                if (networkHelper.isOnline())
                    FourierPlayerState.PlayerState.Error.Http(playbackException) else
                    FourierPlayerState.PlayerState.Error.NoInternetError(playbackException)
        }
        return null
    }

    fun startTracking() {
        // While the state is PreparingPlay, STATE_IDLE callbacks keep it instead of moving to Stop
        // or an error.
        setState(FourierPlayerState.PlayerState.PreparingPlay)
    }

    fun stopTracking() {
        setState(FourierPlayerState.PlayerState.Stop)
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e("onPlayerError: $error")
        // Only stored here; it becomes visible when the next onPlayerStateChanged reports
        // STATE_IDLE.
        pendingError = createError(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val newState = when (playbackState) {
            Player.STATE_READY -> if (playWhenReady) {
                pendingError = null
                FourierPlayerState.PlayerState.Playing
            } else
                FourierPlayerState.PlayerState.Paused
            Player.STATE_BUFFERING -> FourierPlayerState.PlayerState.Buffering
            Player.STATE_ENDED -> FourierPlayerState.PlayerState.Ended
            // Example: while Playing, a 403 arrives and the player goes idle, giving BlockedError;
            // if the state was PreparingPlay, the idle callback keeps PreparingPlay and the error
            // is discarded.
            Player.STATE_IDLE -> if (state == FourierPlayerState.PlayerState.PreparingPlay)
                state else (pendingError ?: FourierPlayerState.PlayerState.Stop)
            else -> FourierPlayerState.PlayerState.Other
        }
        // A stored error survives only one state callback, so an error followed by a non-idle
        // state is never reported.
        pendingError = null
        setState(newState)
    }

    /**
     * Checks run in order: behind live window, then HTTP, then OtherError, so this never returns
     * null.
     */
    private fun createError(e: PlaybackException?): FourierPlayerState.PlayerState.Error =
        createBehindError(e) ?: (
                createHttpError(e) ?:
                FourierPlayerState.PlayerState.Error.OtherError(e)
                )

    /**
     * An IllegalStateException while reading the error code yields null, letting createError go on
     * to the HTTP check.
     */
    private fun createBehindError(e: PlaybackException?): FourierPlayerState.PlayerState.Error.BehindError? {
        return try {
            if (e?.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                FourierPlayerState.PlayerState.Error.BehindError(e)
            } else
                null
        } catch (ignored: IllegalStateException) {
            // Treated as not being behind the live window.
            null
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        title = extractTitle(tracks)
    }

}
