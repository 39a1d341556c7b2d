/*
 * Turns podcast episode entries, any of which may be null, into notification playback items and
 * assembles them into queues. The indexed buildQueueFrom puts the chosen episode first, then the
 * rest reversed, then an optional stream item, and starts at position 0. The two-argument
 * buildQueueFrom and buildPlaylist keep the input order.
 */
package app.playlist

import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.shows.EpisodeState
import app.podcast.shows.EpisodeWithState
import app.podcast.showprofile.PodcastV2AudioNotificationExtra

open class PlaylistBuilder {

    /**
     * Throws IndexOutOfBoundsException when index is outside episodes. Example: episodes [A, B, C,
     * D] with index 1 give [B, D, C, A], followed by streamItem when it is non-null.
     */
    open fun buildQueueFrom(
        episodes: List<EpisodeWithState?>,
        index: Int,
        streamItem: AudioNotificationDataStreaming?,
        iconResId: Int
    ): AudioPlaylistNotificationData {
        val playlist = mutableListOf<AudioNotificationDataStreaming>()

        val selected = episodes[index].let {
            // A null entry or missing field still yields an item. Strings fall back to empty and
            // the length to 0. The listen state falls back to a new EpisodeState holding the
            // episode id, or 0, and two zeros. The audio URL prefers the offline copy over the
            // remote url.
            AudioNotificationDataStreaming(
                notificationIconRes = iconResId,
                title = it?.episode?.title ?: "",
                subtitle = it?.episode?.showName ?: "",
                audioUrl = it?.episode?.offlineUrl ?: it?.episode?.url ?: "",
                imgUrl = it?.episode?.imageUrl ?: "",
                extra = PodcastV2AudioNotificationExtra(
                    listenState = it?.state ?: EpisodeState(it?.episode?.episodeId
                            ?: 0, 0, 0),
                    episodeLengthSeconds = it?.episode?.durationSeconds ?: 0L,
                    title = it?.episode?.title ?: ""
                ),
                duration = it?.episode?.durationSeconds
            )
        }

        playlist.add(selected)

        // the remaining episodes are queued in reverse order
        val others = episodes.toMutableList().apply { removeAt(index) }.asReversed().map {
            // toMutableList works on a copy, so removeAt leaves the caller's list unchanged.
            // asReversed gives a reversed view of that copy, which map then walks.
            AudioNotificationDataStreaming(
                notificationIconRes = iconResId,
                title = it?.episode?.title ?: "",
                subtitle = it?.episode?.showName ?: "",
                audioUrl = it?.episode?.offlineUrl ?: it?.episode?.url ?: "",
                imgUrl = it?.episode?.imageUrl ?: "",
                extra = PodcastV2AudioNotificationExtra(
                    listenState = it?.state
                            ?: EpisodeState(it?.episode?.episodeId ?: 0, 0, 0),
                    episodeLengthSeconds = it?.episode?.durationSeconds ?: 0L,
                    title = it?.episode?.title ?: ""
                ),
                duration = it?.episode?.durationSeconds
            )
        }

        playlist.addAll(others)

        // The stream item, when given, comes after every episode.
        streamItem?.apply { playlist.add(this) }

        // The selected episode sits at position 0, so playback starts with it.
        val startIndex = 0

        return AudioPlaylistNotificationData(
            playlist, startIndex
        )
    }

    /** The episodes as one queue in their order, without a stream after them. */
    fun buildQueueFrom(episodes: List<EpisodeWithState?>, iconResId: Int): List<AudioNotificationDataStreaming> =
        buildPlaylist(episodes, iconResId)

    /**
     * Maps each entry in input order with the same fallbacks as above, giving one item per entry,
     * null entries included.
     */
    fun buildPlaylist(
        episodes: List<EpisodeWithState?>,
        iconResId: Int,
        useStreamableUrl: Boolean = false,
        baseShowId: String = ""
    ): List<AudioNotificationDataStreaming> {
        return episodes.map {
            AudioNotificationDataStreaming(
                notificationIconRes = iconResId,
                title = it?.episode?.title ?: "",
                subtitle = it?.episode?.showName ?: "",
                audioUrl = it?.episode?.offlineUrl ?: it?.episode?.url ?: "",
                imgUrl = it?.episode?.imageUrl ?: "",
                extra = PodcastV2AudioNotificationExtra(
                    listenState = it?.state
                            ?: EpisodeState(it?.episode?.episodeId ?: 0, 0, 0),
                    episodeLengthSeconds = it?.episode?.durationSeconds ?: 0L,
                    title = it?.episode?.title ?: ""
                ),
                duration = it?.episode?.durationSeconds
            )
        }
    }
}
