/*
 * Base media browser service that publishes a MediaSessionCompat and connects it to ExoPlayer
 * through MediaSessionConnector. onCreate builds the session, gives its token to the browser
 * framework and installs MediaSessionCallback, which sends prepare and play requests to the
 * abstract playFromSearch and playFromMediaId. Browse and search requests go to the abstract
 * loadChildren and searchItems, which answer through the supplied Result. mediaItems and
 * currentIndex are shared state: PlayerEventListener clamps currentIndex to mediaItems, and
 * MediaDescriptionAdapter reads descriptions from mediaItems by player window index.
 */
package com.lormeria.fourier.background.service

import android.app.PendingIntent
import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.playback3.MediaBrowserKeys
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.util.Util

abstract class FourierMediaBrowserService : MediaBrowserServiceCompat() {
    lateinit var mediaSession: MediaSessionCompat
    lateinit var mediaController: MediaControllerCompat
    lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Indexed by player window position in MediaDescriptionAdapter, and its size bounds
     * currentIndex in PlayerEventListener, so its order has to match the player's queue.
     */
    var mediaItems = emptyList<MediaMetadataCompat>()
    /**
     * After each PlayerEventListener update this is 0 when mediaItems is empty and otherwise lies
     * in 0 until mediaItems.size.
     */
    var currentIndex = 0

    abstract fun loadChildren(
        id: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    )

    abstract fun searchItems(
        query: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    )

    abstract fun playFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?)
    abstract fun playFromMediaId(mediaId: String? = null, playWhenReady: Boolean?= null, extras: Bundle? = null)

    /**
     * Changes currentIndex only once it has been added to a Player as a listener.
     */
    val playerEventListener = PlayerEventListener()
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // These extras reach the browsing client with the root and declare search support and
        // content-style hints.
        val extras = Bundle()
        extras.putBoolean(MediaBrowserKeys.SEARCH_SUPPORTED_KEY, true)
        extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
        extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        // A client that asks for recent items through the RECENT hint gets RECENT_ID. Missing
        // hints or a false flag give ROOT_ID.
        val root = if (rootHints?.getBoolean("android.service.media.extra.RECENT") == true) {
            MediaBrowserKeys.RECENT_ID
        } else MediaBrowserKeys.ROOT_ID
        return MediaBrowserServiceCompat.BrowserRoot(root, extras)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The Result is not detached here, so loadChildren must send it, or detach it itself,
        // before returning, or MediaBrowserServiceCompat throws.
        loadChildren(parentId, result)
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Detaching first lets searchItems send the result later, for example after asynchronous
        // work, without the framework treating the request as unanswered when onSearch returns.
        result.detach()
        searchItems(query, result)
    }

    override fun onCreate() {
        super.onCreate()
        // Null when the package has no launch activity; the session then gets a null session
        // activity.
        val sessionIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionActivityPendingIntent = sessionIntent?.let {
            // From Android 12 (S) on, a PendingIntent must declare whether it is mutable, so
            // FLAG_IMMUTABLE is set there. Older versions use no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, 0, it,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, 0, it, 0
                )
            }
        }
        // The MediaButtonReceiver component lets the session receive media button events.
        mediaSession = MediaSessionCompat(this, "FourierAudioSessionService", ComponentName(this,
            MediaButtonReceiver::class.java), null)
            .apply {
                setSessionActivity(sessionActivityPendingIntent)
                isActive = true
            }
        // Browser clients can only connect to the session after its token is set.
        setSessionToken(mediaSession.sessionToken)
        mediaController = MediaControllerCompat(this, mediaSession)
        mediaSessionConnector = MediaSessionConnector(mediaSession)

        // The connector asks MediaSessionCallback which prepare actions it supports and sends
        // those requests to it.
        mediaSessionConnector.setPlaybackPreparer(MediaSessionCallback())

        // Advertises skip and seek actions on the session before any player state is reported.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    or PlaybackStateCompat.ACTION_FAST_FORWARD
                    or PlaybackStateCompat.ACTION_REWIND)
                .build()
        )
    }

    inner class MediaSessionCallback : MediaSessionConnector.PlaybackPreparer {
        /**
         * MediaSessionConnector uses this mask to decide which prepare and play commands it
         * forwards to this preparer.
         */
        override fun getSupportedPrepareActions(): Long {
            return PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_REWIND
        }

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {

        }

        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean {
            // Returning false tells the connector that no custom command was handled here.
            return false
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            playFromSearch(query, playWhenReady, extras)
        }

        override fun onPrepare(playWhenReady: Boolean) {
            // A plain prepare carries no id, so playFromMediaId gets null mediaId and extras and
            // has to handle that case.
            playFromMediaId(playWhenReady = playWhenReady)
        }

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
            playFromMediaId(mediaId, playWhenReady, extras)
        }
    }

    inner class PlayerEventListener : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // The index is recomputed only on discontinuities, item transitions and
            // play-when-ready changes, not on every event.
            if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                || events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
                || events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            ) {
                // With 3 items and player index 5 the result is 2; with an empty list it is 0.
                currentIndex =
                    if (mediaItems.isNotEmpty()) Util.constrainValue(player.currentMediaItemIndex, 0, mediaItems.size - 1) else 0


            }
        }
    }

    inner class MediaDescriptionAdapter(mediaSession: MediaSessionCompat) :
        TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            // Window indexes at or past mediaItems.size get an empty description instead of
            // throwing.
            return if (windowIndex < mediaItems.size) {
                mediaItems[windowIndex].description
            } else {
                MediaDescriptionCompat.Builder().build()
            }
        }
    }
}
