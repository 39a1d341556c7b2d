package app.playlist

import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.shows.EpisodeState
import app.podcast.shows.EpisodeWithState
import app.podcast.showprofile.PodcastAudioNotificationExtra

open class PlaylistBuilder {

    open fun buildQueueFrom(
        episodes: List<EpisodeWithState?>,
        index: Int,
        streamItem: AudioNotificationDataStreaming?,
        iconResId: Int
    ): AudioPlaylistNotificationData {
        val playlist = mutableListOf<AudioNotificationDataStreaming>()

        // Throws IndexOutOfBoundsException if index is outside episodes, even for an empty list.
        val selected = episodes[index].let {
            AudioNotificationDataStreaming(
                iconResId = iconResId,
                contentTitle = it?.metaBlock?.header() ?: "",
                contentText = it?.metaBlock?.data1() ?: "",
                contentSubText = it?.metaBlock?.data2() ?: "",
                length = it?.metaBlock?.created() ?: -1L,
                imageLink = it?.metaBlock?.imageLink() ?: it?.metaBlock?.sourceLink() ?: "",
                extras = PodcastAudioNotificationExtra(
                    episodeState = it?.episodeState ?: EpisodeState(it?.metaBlock?.completionStateFlag()
                            ?: 0, 0, 0),
                    creationEpochMilli = it?.metaBlock?.created() ?: 0L,
                    episodeKey = it?.metaBlock?.header() ?: ""
                ),
                duration = it?.episodeState?.duration
            )
        }

        playlist.add(selected)

        // the remaining episodes are queued in reverse order
        val others = episodes.toMutableList().apply { removeAt(index) }.asReversed().map {
            AudioNotificationDataStreaming(
                iconResId = iconResId,
                contentTitle = it?.metaBlock?.header() ?: "",
                contentText = it?.metaBlock?.data1() ?: "",
                contentSubText = it?.metaBlock?.data2() ?: "",
                length = it?.metaBlock?.created() ?: -1L,
                imageLink = it?.metaBlock?.imageLink() ?: it?.metaBlock?.sourceLink() ?: "",
                extras = PodcastAudioNotificationExtra(
                    episodeState = it?.episodeState
                            ?: EpisodeState(it?.metaBlock?.completionStateFlag() ?: 0, 0, 0),
                    creationEpochMilli = it?.metaBlock?.created() ?: 0L,
                    episodeKey = it?.metaBlock?.header() ?: ""
                ),
                duration = it?.episodeState?.duration
            )
        }

        playlist.addAll(others)

        // The optional stream item always goes last, after the queued episodes.
        streamItem?.apply { playlist.add(this) }

        // Always 0 because the selected episode is placed first.
        val startIndex = 0

        return AudioPlaylistNotificationData(
            playlist, startIndex
        )
    }

    /**
     * Keeps the input order; useStreamableUrl and baseShowId do not affect the result.
     */
    fun buildPlaylist(
        episodes: List<EpisodeWithState?>,
        iconResId: Int,
        useStreamableUrl: Boolean = false,
        baseShowId: String = ""
    ): List<AudioNotificationDataStreaming> {
        return episodes.map {
            AudioNotificationDataStreaming(
                iconResId = iconResId,
                contentTitle = it?.metaBlock?.header() ?: "",
                contentText = it?.metaBlock?.data1() ?: "",
                contentSubText = it?.metaBlock?.data2() ?: "",
                length = it?.metaBlock?.created() ?: -1L,
                imageLink = it?.metaBlock?.imageLink() ?: it?.metaBlock?.sourceLink() ?: "",
                extras = PodcastAudioNotificationExtra(
                    episodeState = it?.episodeState
                            ?: EpisodeState(it?.metaBlock?.completionStateFlag() ?: 0, 0, 0),
                    creationEpochMilli = it?.metaBlock?.created() ?: 0L,
                    episodeKey = it?.metaBlock?.header() ?: ""
                ),
                duration = it?.episodeState?.duration
            )
        }
    }
}
