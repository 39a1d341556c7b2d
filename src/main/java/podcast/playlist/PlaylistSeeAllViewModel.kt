package podcast.playlist

import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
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

    open var currentItems: List<AudioNotificationDataStreaming>? = null
    open var upcomingItems: List<AudioNotificationDataStreaming>? = null

    private val titleLiveData = MutableLiveData<String>()
    override val pageTitle: MutableLiveData<String> get() = titleLiveData

    override fun observeEpisodes(id: Long?, page: Int): Flow<List<PagerModel>> {
        var emittedCount = 0
        var lastItems: List<PagerModel>? = null
        // Both sources emit once, so this emits a single list. lastItems starts null, so that list
        // is empty and emittedCount stays 0.
        return combine(flowOf(true), flowOf(true)) { _, _ -> }.map {
            val items = lastItems.orEmpty()
            emittedCount += items.size
            lastItems = items
            items
        }
    }

    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> =
            flowOf(null)

    /**
     * Always reports success without changing any state.
     */
    override fun updateListenState(id: Long, listenState: String?, isSubscribed: Boolean?): Boolean {
        return true
    }

    override suspend fun refreshShow(id: Long?) {
        // The title is cleared first, then the page title is set to a fixed value.
        title.value = null

        pageTitle.value = "Up Next"
    }
}
