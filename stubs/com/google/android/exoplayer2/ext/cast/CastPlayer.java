/*
 * Stand-in for ExoPlayer's Cast extension player (com.google.android.exoplayer:extension-cast,
 * CastPlayer), which is not served here. It is a plain Player holding the queue handed to it;
 * while the CastContext has a connected CastSession it loads that queue on the session's
 * RemoteMediaClient and forwards play, pause, seek and stop to it. Without a CastContext (null,
 * where the Cast framework cannot run) it is a plain stand-in of the session: the queue, index,
 * position and play flag stay here. Only the members the app calls exist.
 */
package com.google.android.exoplayer2.ext.cast;

import android.net.Uri;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

public final class CastPlayer extends SimpleBasePlayer {

    /** Told when a cast session becomes available or goes away. */
    public interface SessionAvailabilityListener {
        void onCastSessionAvailable();

        void onCastSessionUnavailable();
    }

    private static final Commands COMMANDS = new Commands.Builder().addAll(
            COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_SET_MEDIA_ITEM,
            COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_GET_TIMELINE, COMMAND_GET_CURRENT_MEDIA_ITEM,
            COMMAND_SEEK_TO_MEDIA_ITEM, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, COMMAND_GET_METADATA,
            COMMAND_RELEASE).build();

    @Nullable private final CastContext castContext;
    @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
    private List<MediaItem> mediaItems = ImmutableList.of();
    private int currentIndex;
    private long positionMs;
    private boolean playWhenReady;
    private int playbackState = Player.STATE_IDLE;

    public CastPlayer(@Nullable CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(new SessionListener(), CastSession.class);
        }
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return remoteMediaClient() != null;
    }

    @Nullable
    private RemoteMediaClient remoteMediaClient() {
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        return session != null && session.isConnected() ? session.getRemoteMediaClient() : null;
    }

    @Override
    protected State getState() {
        ImmutableList.Builder<MediaItemData> playlist = ImmutableList.builder();
        for (int i = 0; i < mediaItems.size(); i++) {
            playlist.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
        }
        RemoteMediaClient client = remoteMediaClient();
        return new State.Builder()
                .setAvailableCommands(COMMANDS)
                .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(mediaItems.isEmpty() ? Player.STATE_IDLE : playbackState)
                .setPlaylist(playlist.build())
                .setCurrentMediaItemIndex(mediaItems.isEmpty() ? C.INDEX_UNSET : currentIndex)
                .setContentPositionMs(client != null ? client.getApproximateStreamPosition() : positionMs)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> items, int startIndex, long startPositionMs) {
        mediaItems = ImmutableList.copyOf(items);
        currentIndex = startIndex == C.INDEX_UNSET ? 0 : startIndex;
        positionMs = startPositionMs == C.TIME_UNSET ? 0 : startPositionMs;
        RemoteMediaClient client = remoteMediaClient();
        if (client != null && !mediaItems.isEmpty()) {
            MediaQueueItem[] queue = new MediaQueueItem[mediaItems.size()];
            for (int i = 0; i < queue.length; i++) {
                queue[i] = toMediaQueueItem(mediaItems.get(i));
            }
            // The queue always loads with repeat off; ExoPlayer's CastPlayer passes the player's
            // own repeat mode, which this stub neither stores nor offers as a command.
            client.queueLoad(queue, currentIndex, MediaStatus.REPEAT_MODE_REPEAT_OFF, positionMs, null);
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        // Preparing marks the player ready at once, whether or not a receiver is connected. In
        // ExoPlayer's CastPlayer, prepare does nothing and the playback state follows the
        // receiver's media status.
        playbackState = Player.STATE_READY;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            if (playWhenReady) client.play(); else client.pause();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        if (mediaItemIndex != C.INDEX_UNSET) currentIndex = mediaItemIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) client.seek(this.positionMs);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        playbackState = Player.STATE_IDLE;
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) client.stop();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        // Release does nothing here. ExoPlayer's CastPlayer removes its session listener and ends
        // the current cast session on release, whereas this stub leaves the listener it added in
        // the constructor registered.
        return Futures.immediateVoidFuture();
    }

    /** The receiver gets the item's uri, mime type, title, subtitle and artwork. */
    private static MediaQueueItem toMediaQueueItem(MediaItem item) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        if (item.mediaMetadata.title != null) metadata.putString(MediaMetadata.KEY_TITLE, item.mediaMetadata.title.toString());
        if (item.mediaMetadata.subtitle != null) metadata.putString(MediaMetadata.KEY_SUBTITLE, item.mediaMetadata.subtitle.toString());
        if (item.mediaMetadata.artworkUri != null) metadata.addImage(new WebImage(item.mediaMetadata.artworkUri));
        Uri uri = item.localConfiguration != null ? item.localConfiguration.uri : Uri.EMPTY;
        MediaInfo info = new MediaInfo.Builder(uri.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(item.localConfiguration != null ? item.localConfiguration.mimeType : null)
                .setMetadata(metadata)
                .build();
        return new MediaQueueItem.Builder(info).build();
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        private void available() {
            if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
        }

        private void unavailable() {
            if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionUnavailable();
        }

        @Override public void onSessionStarted(CastSession session, String sessionId) { available(); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { available(); }
        @Override public void onSessionEnded(CastSession session, int error) { unavailable(); }
        @Override public void onSessionSuspended(CastSession session, int reason) { unavailable(); }
        @Override public void onSessionStarting(CastSession session) { }
        @Override public void onSessionStartFailed(CastSession session, int error) { }
        @Override public void onSessionEnding(CastSession session) { }
        @Override public void onSessionResuming(CastSession session, String sessionId) { }
        @Override public void onSessionResumeFailed(CastSession session, int error) { }
    }
}
