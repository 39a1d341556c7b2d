/*
 * Backs an "Up Next" list built from the playlist held by the injected notification data, not from
 * a show. observeEpisodes turns each podcast entry of that queue into a pager row, using the
 * subscription list from EpisodeSearchDao and episode records from PodcastDao. The show header is
 * always null, listen-state updates report success without writing anything, and refreshShow only
 * sets the titles.
 */
package podcast.playlist

import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.ShowEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import fixture.pager.adapter.PagerModel
import app.fourier.notification.PlayerListenerRegistry
import app.playlist.PlaylistBuilder
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.podcast.showprofile.AbstractPodcastV2ShowProfileViewModel
import app.podcast.showprofile.ShowProfileHeaderModel

open class PlaylistSeeAllViewModel(
        private val subscriptionDao: EpisodeSearchDao,
        private val showEpisodeDao: PodcastDao,
        private val playlistUseCase: PlaylistBuilder,
        private val episodeRepository: AudioNotificationData?,
        private val currentEpisode: AudioNotificationDataStreaming?,
        audioStateBroadcaster: PlayerListenerRegistry,
) : AbstractPodcastV2ShowProfileViewModel(audioStateBroadcaster) {

    /**
     * Filled by observeEpisodes with the streaming entries of the queue, so it stays null until
     * that method runs.
     */
    open var currentItems: List<AudioNotificationDataStreaming>? = null
    open var upcomingItems: List<AudioNotificationDataStreaming>? = null

    /**
     * Backs pageTitle; refreshShow writes "Up Next" into it.
     */
    private val titleLiveData = MutableLiveData<String>()
    override val pageTitle: MutableLiveData<String> get() = titleLiveData

    override fun observeEpisodes(id: Long?, page: Int): Flow<List<PagerModel>> {
        // The queue being played, one row per podcast entry in its order; a tap plays the queue
        // (followed by the region's stream) from that entry.
        val queue = (episodeRepository as? AudioPlaylistNotificationData)?.playlist.orEmpty()
        currentItems = queue.filterIsInstance<AudioNotificationDataStreaming>()
        // The second flow emits once, so the queue is fixed when this is called, and rows are
        // rebuilt each time the subscription list emits; playlist is the queue with currentEpisode
        // appended when it is not null.
        return combine(subscriptionDao.getAll(), flowOf(queue + listOfNotNull(currentEpisode))) { subscriptions, playlist ->
            queue.mapIndexedNotNull { index, item ->
                val extra = (item as? AudioNotificationDataStreaming)?.extra as? PodcastV2AudioNotificationExtra
                    ?: return@mapIndexedNotNull null
                // Null when the catalogue no longer lists the episode.
                val episode: ShowEpisode = showEpisodeDao.getById(extra.listenState.episodeId) ?: return@mapIndexedNotNull null
                // index is the position in the whole queue, dropped entries included, so if entry
                // 0 is skipped the first visible row still gets the small top padding. With queue
                // [A, B] and currentEpisode C, B's row carries AudioPlaylistNotificationData([A,
                // B, C], 1).
                toEpisodeItem(
                    EpisodeWithState(episode, extra.listenState),
                    subscription = subscriptions.find { it.showId == episode.showId },
                    playing = false,
                    index = page,
                    showSmallTopPadding = index != 0,
                    audioNotificationData = AudioPlaylistNotificationData(playlist, index),
                )
            }
        }
    }

    /**
     * No show header for this list.
     */
    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> =
            flowOf(null)

    /**
     * Accepts every update and stores nothing.
     */
    override fun updateListenState(id: Long, listenState: String?, isSubscribed: Boolean?): Boolean {
        return true
    }

    /**
     * Ignores id; clears the inherited title and sets only the page title.
     */
    override suspend fun refreshShow(id: Long?) {
        title.value = null

        pageTitle.value = "Up Next"
    }
}
