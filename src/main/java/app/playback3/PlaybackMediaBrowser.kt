/*
 * Serves media browser clients with a fixed catalogue and a default live channel. `onLoadChildren`
 * records the requested parent in `mediaId` and answers at once with the same two playable stream
 * items. `playFromMediaId` returns the channel from `createDefaultChannel` unless a subclass
 * overrides it. The search, feed, pause and stop hooks are empty open methods for subclasses to
 * fill.
 */
package app.playback3

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import androidx.core.net.toUri
import com.lormeria.fourier.background.service.FourierPlayerService
import drawables.DrawableIds
import timber.log.Timber

open class PlaybackMediaBrowser {

    /**
     * Holds the last parent id passed to `onLoadChildren`, and is null before the first call.
     */
    var mediaId: String? = null

    /**
     * The parent id does not filter the result: every parent, root included, gets the same two
     * items, sent synchronously.
     */
    open fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        mediaId = parentId
        val list = buildMediaItems()
        result.sendResult(list)
    }

    open fun onQuerySearch(query: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
    }

    /**
     * Handles a custom action; does nothing by default.
     */
    open suspend fun onSearch(
        action: String,
        isFavorite: Boolean,
        extras: Bundle?,
        service: FourierPlayerService?
    ) {
    }

    /**
     * The no-op lifecycle hooks below exist only as override points.
     */
    open fun onCreateUpdateFeeds() {
    }

    open fun onPause() {
    }

    open fun onStop() {
    }


    /**
     * Builds the playable channels offered to media browsers.
     */
    private fun buildMediaItems(): MutableList<MediaBrowserCompat.MediaItem> {

        // list of items to return
        val playList = arrayListOf<MediaBrowserCompat.MediaItem>()

        // The description is wrapped with FLAG_PLAYABLE, so clients can start it but cannot browse
        // into it.
        val item1 = MediaDescriptionCompat.Builder()
            .setTitle("Station One")
            .setMediaId("33bca489-db01-41a9-ade9-3274da58052c")
            .setSubtitle("Your Home of Sport")
            .setIconUri("https://assets.example/images/channels/station-one.png".toUri())
            .setMediaUri("https://stream-one.example/playlist.m3u8".toUri())
            .build()
            .run { createItem(this, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) }
        playList.add(item1)

        val item2 = MediaDescriptionCompat.Builder()
            .setTitle("Station Two")
            .setMediaId("15ef38d5-1ecb-4f3c-b736-f12303b41cb5")
            .setSubtitle("Your Home of Sport")
            .setIconUri("https://assets.example/images/channels/station-two.png?v=2".toUri())
            .setMediaUri("https://stream-two.example/playlist.m3u8".toUri())
            .build()
            .run { createItem(this, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) }
        playList.add(item2)

        return playList
    }


    /**
     * Loads the channel for [action]; by default this is
     * the channel from [createDefaultChannel].
     */
    open suspend fun playFromMediaId(
        action: String?,
        isFavorite: Boolean?,
        bundle: Bundle?,
        mediaBrowserServiceCompat: FourierPlayerService?
    ): AudioNotificationData? = createDefaultChannel()


    /**
     * Creates the default streaming channel.
     */
    open fun createDefaultChannel(): AudioNotificationData {
        // Marked as live audio, and the row holder above shows live items without download
        // controls.
        return AudioNotificationDataStreaming(
            streamIconRes = DrawableIds.channelIcon,
            streamTitle = "Station One",
            streamSubtitle = "Your home of sport",
            streamImgUrl = "https://assets.example/images/channels/station-two.png?v=2",
            streamAudioLive = true,
            audioUrl = "https://stream-one.example/playlist.m3u8",
        )
    }

    /**
     * Wraps [description] in a media browser item with [flags].
     */
    private fun createItem(
        description: MediaDescriptionCompat,
        flags: Int
    ): MediaBrowserCompat.MediaItem {
        // Logs once per item built.
        Timber.d("getting the media browser item")
        return MediaBrowserCompat.MediaItem(description, flags)
    }

}
