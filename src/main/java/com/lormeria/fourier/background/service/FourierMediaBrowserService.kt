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
import bn.u0_2
import com.google.android.exoplayer2.Player

abstract class FourierMediaBrowserService : l5.b_2() {
    lateinit var mediaSession: MediaSessionCompat
    lateinit var mediaController: MediaControllerCompat
    lateinit var mediaSessionConnector: il.a_2
    var mediaItems = emptyList<MediaMetadataCompat>()
    var currentIndex = 0

    abstract fun loadChildren(
        id: String,
        result: l5.b_2.l_2<MutableList<MediaBrowserCompat.MediaItem>>
    )

    abstract fun searchItems(
        query: String,
        result: l5.b_2.l_2<MutableList<MediaBrowserCompat.MediaItem>>
    )

    abstract fun playFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?)
    abstract fun playFromMediaId(mediaId: String? = null, playWhenReady: Boolean?= null, extras: Bundle? = null)

    val playerEventListener = PlayerEventListener()
    override fun f(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): l5.b_2.e_2 {
        // Root extras declare search support and content-style hints: browsable children as hint
        // 2, playable items as hint 1.
        val extras = Bundle()
        extras.putBoolean(MediaBrowserKeys.SEARCH_SUPPORTED_KEY, true)
        extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
        extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        // Clients asking for recent media through the RECENT root hint get the recent root; every
        // other client gets the normal root.
        val root = if (rootHints?.getBoolean("android.service.media.extra.RECENT") == true) {
            MediaBrowserKeys.RECENT_ID
        } else MediaBrowserKeys.ROOT_ID
        return l5.b_2.e_2(root, extras)
    }

    override fun g(
        parentId: String,
        result: l5.b_2.l_2<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        loadChildren(parentId, result)
    }

    override fun j(
        query: String,
        extras: Bundle?,
        result: l5.b_2.l_2<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The result is handled before searchItems runs, so the subclass can deliver its results
        // later.
        result.a()
        searchItems(query, result)
    }

    override fun onCreate() {
        super.onCreate()
        val sessionIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionActivityPendingIntent = sessionIntent?.let {
            // From Android 12 (API 31) a PendingIntent must declare mutability, so FLAG_IMMUTABLE
            // is used there; older versions take no flags.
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
        mediaSession = MediaSessionCompat(this, "FourierAudioSessionService", ComponentName(this,
            n5.a_2::class.java), null)
            .apply {
                s(sessionActivityPendingIntent)
                h(true)
            }
        // The session token is handed to the browser service here, before the connector is
        // created.
        r(mediaSession.d())
        mediaController = MediaControllerCompat(this, mediaSession)
        mediaSessionConnector = il.a_2(mediaSession)

        mediaSessionConnector.K(MediaSessionCallback())

        // Initial state advertises skip, fast-forward and rewind until the player reports its own
        // state.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .c(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                .c(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .c(PlaybackStateCompat.ACTION_FAST_FORWARD)
                .c(PlaybackStateCompat.ACTION_REWIND)
                .build()
        )
    }

    inner class MediaSessionCallback : il.a_2.i_2 {
        /**
         * Must list every prepare and play action routed to this callback; an action missing from
         * this mask is not delivered here.
         */
        override fun h(): Long {
            return PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_REWIND
        }

        override fun j(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {

        }

        override fun k(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean {
            // Returning false leaves custom commands unhandled by this callback.
            return false
        }

        override fun a(query: String, playWhenReady: Boolean, extras: Bundle?) {
            playFromSearch(query, playWhenReady, extras)
        }

        override fun g(playWhenReady: Boolean) {
            // Prepare and play requests with no media id reach playFromMediaId with a null id.
            playFromMediaId(playWhenReady = playWhenReady)
        }

        override fun t(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
            playFromMediaId(mediaId, playWhenReady, extras)
        }
    }

    inner class PlayerEventListener : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Only events that can change the current window update currentIndex.
            if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                || events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
                || events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            ) {
                // The player's index is clamped into the list range, e.g. 7 with 5 items gives 4;
                // an empty list always yields 0.
                currentIndex =
                    if (mediaItems.isNotEmpty()) u0_2.q(player.c0(), 0, mediaItems.size - 1) else 0


            }
        }
    }

    inner class MediaDescriptionAdapter(mediaSession: MediaSessionCompat) :
        il.b_2(mediaSession) {
        override fun u(player: Player, windowIndex: Int): MediaDescriptionCompat {
            // An index beyond the list returns an empty description instead of throwing. Negative
            // indexes are not checked.
            return if (windowIndex < mediaItems.size) {
                mediaItems[windowIndex].description
            } else {
                MediaDescriptionCompat.Builder().build()
            }
        }
    }
}
