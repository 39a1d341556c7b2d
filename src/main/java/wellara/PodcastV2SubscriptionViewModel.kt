/*
 * Feeds the show profile screen with subscribed episodes rather than one show's episodes.
 * observeShow emits a single null, updateListenState returns true without storing anything, and
 * refreshShow clears the show and sets the subscriptions title. observeEpisodes combines a page of
 * episodes with all subscriptions and pairs each episode with its show's subscription. It also
 * builds a playback queue for each row from playlist state stored during the combine step.
 */
package wellara

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.db.EpisodeSearchDao
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playlist.PlaylistBuilder
import app.podcast.shows.EpisodeWithState
import app.podcast.showprofile.AbstractPodcastV2ShowProfileViewModel
import app.podcast.showprofile.ShowProfileHeaderModel
import fixture.pager.adapter.PagerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import res.StringRes

class PodcastV2SubscriptionViewModel(
    context: Context,
    private val subscriptionDao: EpisodeSearchDao,
    private val playlistUseCase: PlaylistBuilder,
    private val currentItem2: AudioNotificationDataStreaming?,
    private val autoPlay: Boolean? = false,
    audioStateBroadcaster: PlayerListenerRegistry
) : AbstractPodcastV2ShowProfileViewModel(
    audioStateBroadcaster = audioStateBroadcaster
) {

    private val appContext = context.applicationContext

    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> {
        return flowOf(null)
    }

    override fun updateListenState(
        showId: Long,
        episodeId: String?,
        listened: Boolean?
    ): Boolean {
        return true
    }

    private val _pageTitle = MutableLiveData<String>()
    override val pageTitle: MutableLiveData<String>
        get() = _pageTitle
    var episodes2: List<AudioNotificationDataStreaming>? = null
    var previousEpisodes: MutableList<AudioNotificationDataStreaming>? = null

    override fun observeEpisodes(showId: Long?, since: Int): Flow<List<PagerModel>> {
        // Both lambdas capture this. The combine step sets it before map reads it for the same
        // emission.
        var episodeList: List<EpisodeWithState> = emptyList()

        val episodesFlow = subscriptionDao
            .getPage(100)
            .combine(subscriptionDao.getAll()) {list1, list2 ->
                episodeList = list1
                // Subscriptions are keyed by showId. If two share an id the last one wins, and an
                // episode with no match is paired with null.
                val subscriptions = list2.associateBy { it.showId }
                episodes2 = playlistUseCase.buildPlaylist(list1, since)
                // previousEpisodes copies the built playlist and appends currentItem2 if it is
                // present. With 3 playlist episodes and a current item, non-autoplay rows get a
                // list of 4.
                previousEpisodes = episodes2?.toMutableList()
                currentItem2?.let {
                    previousEpisodes?.add(it)
                }
                list1.map {
                    it to subscriptions[it.episode.showId]
                }
            }

        return episodesFlow.map {
            it.mapIndexed { i, (episode, subscription) ->
                toEpisodeItem(
                    episodeWithState = episode,
                    subscription = subscription,
                    playing = false,
                    index = since,
                    showSmallTopPadding = i != 0,
                    audioNotificationData = if (autoPlay == true) {
                        // With autoPlay true, each row builds its own queue starting from its
                        // position i. Otherwise all rows share previousEpisodes and differ only in
                        // the start index.
                        playlistUseCase.buildQueueFrom(episodeList, i, currentItem2, since)
                    } else {
                        AudioPlaylistNotificationData(
                            previousEpisodes.orEmpty(),
                            i
                        )
                    },
                )
            }
        }
    }

    override suspend fun refreshShow(showId: Long?) {
        // Null clears the header, in line with observeShow emitting null.
        showLiveData.value = null
        pageTitle.value = appContext.getString(StringRes.subscriptions_title)
    }
}
