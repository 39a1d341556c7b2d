/*
 * Feeds the show-profile screen a list of episode rows and a header, and copies show fields into
 * LiveData inherited from the base view model. Rows come from combining the show's episodes with
 * its subscription entry, then wrapping each episode with a playback queue. updateListenState
 * writes the subscription entry and getEntry reads it back, so the header and rows update when it
 * changes.
 */
package app.podcast.showprofile

import androidx.lifecycle.MutableLiveData
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playlist.PlaylistBuilder
import app.podcast.shows.ShowProfile
import fixture.pager.adapter.PagerModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class ShowProfileViewModel constructor(
    private val profileDao: ShowProfileDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val dateHelper: PodcastDateFormatter,
    private val playlistUseCase: PlaylistBuilder,
    private val adBanner: AudioNotificationDataStreaming?,
    private val filterPlayed: Boolean? = false,
    audioStateBroadcaster: PlayerListenerRegistry
) : AbstractPodcastV2ShowProfileViewModel(audioStateBroadcaster) {

    private val toolbarTitle = MutableLiveData<String>()
    override val pageTitle: MutableLiveData<String>
        get() = toolbarTitle

    override fun observeEpisodes(
        showId: Long?,
        playlistId: Int
    ): Flow<List<PagerModel>> {
        // A null show id yields one empty list and skips the database.
        if (showId != null) {
            return observeByShowId(showId = showId, playlistId = playlistId)
        } else {
            return flowOf(emptyList())
        }
    }

    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> {
        // Without an id, the flow emits a single null. On each new show, flatMapLatest cancels the
        // previous header flow, so a stale show's header stops updating.
        val flow = showId?.let { profileDao.getById(it) } ?: flowOf(null)
        return flow.flatMapLatest { show ->
            if (show != null) {
                return@flatMapLatest buildHeader(show = show)
            } else {
                return@flatMapLatest flowOf(null)
            }
        }
    }

    override suspend fun refreshShow(showId: Long?) {
        val flow = showId?.let { profileDao.getById(it) } ?: flowOf(null)
        // collect returns only when the dao flow completes. Until then, every emitted show, null
        // included, is written to the UI.
        flow.collect { show ->
            updateUi(show = show)
        }
    }

    private fun observeByShowId(showId: Long, playlistId: Int): Flow<List<PagerModel>> {
        // combine emits once both sources have emitted, then again whenever either one changes.
        // Each emission pairs the latest episode list with the latest subscription entry.
        return combine(
            subscriptionDao.getByShowId(showId),
            subscriptionDao.getEntry(showId)
        ) { episodes, subscription ->
            Pair(episodes, subscription)
        }.map { response ->
            val episodesInPlaylist = playlistUseCase.buildPlaylist(
                episodes = response.first,
                iconResId = playlistId,
            ).toMutableList()

            // The optional stream item is appended after the built playlist entries, so it ends
            // the shared queue.
            adBanner?.let {
                episodesInPlaylist.add(it)
            }

            // One row per episode, and showSmallTopPadding is false only for the first. With
            // filterPlayed true, each row gets its own queue built from its index. Otherwise every
            // row shares one list and differs only by its start index; the third episode starts at
            // 2.
            response.first.mapIndexed { index, playlistModel ->
                if (filterPlayed == true) {
                    toEpisodeItem(playlistModel,
                        subscription = response.second,
                        playing = false,
                        index = playlistId,
                        showSmallTopPadding = index != 0,
                        audioNotificationData = playlistUseCase.buildQueueFrom(
                            index = index,
                            episodes = response.first,
                            iconResId = playlistId,
                            streamItem = adBanner
                        )
                    )
                } else {
                    toEpisodeItem(playlistModel,
                        subscription = response.second,
                        playing = false,
                        index = playlistId,
                        showSmallTopPadding = index != 0,
                        audioNotificationData = AudioPlaylistNotificationData(
                            episodesInPlaylist,
                            index
                        )
                    )
                }
            }
        }
    }

    private fun buildHeader(show: ShowProfile): Flow<ShowProfileHeaderModel> {
        // isSubscribed is true exactly when an entry exists. The header is re-emitted on every
        // entry change.
        return subscriptionDao.getEntry(show.showId).map { entry ->
            ShowProfileHeaderModel(
                showId = show.showId,
                title = show.title.orEmpty(),
                subtitle = show.subtitle.orEmpty(),
                showTime = dateHelper.formatSubtitle(show),
                showDescription = show.description.orEmpty(),
                imageUrl = show.imageUrl.orEmpty(),
                firebaseTopic = show.pushNotificationTopic,
                isSubscribed = entry != null
            )
        }
    }

    override fun updateListenState(
        showId: Long,
        showTitle: String?,
        downloaded: Boolean?
    ): Boolean {
        // The write runs in a new Default scope, so true is returned before it finishes. Only true
        // inserts an entry; false or null removes it.
        CoroutineScope(Dispatchers.Default).launch {
            if (downloaded == true) {
                subscriptionDao.insertEntry(showId, showTitle)
            } else {
                subscriptionDao.removeEntry(showId)
            }
        }
        return true
    }

    private suspend fun updateUi(show: ShowProfile?) {
        heroImageUrl.value = show?.heroImageUrl
        showImageUrl.value = show?.imageUrl
        title.value = show?.title.orEmpty()
        pageTitle.value = show?.title.orEmpty()
        // Without a hero image URL, dateText keeps its previous value.
        if (show != null && !show.heroImageUrl.isNullOrEmpty()) {
            dateText.value = dateHelper.formatSubtitle(show)
        }

        imageUrl.value = show?.subtitle
        durationText.value = show?.description
        publishedAt.value = show?.showId
        playbackStatus.value = show?.pushNotificationTopic
        errorMessage.value = show?.baseShowId
        loading.value = show?.supportsTalk
        // A null show looks up id 0L. The flag is true only when the first emitted entry is
        // non-null.
        downloaded.value =
            subscriptionDao.getEntry(show?.showId ?: 0L).firstOrNull() != null
    }
}
