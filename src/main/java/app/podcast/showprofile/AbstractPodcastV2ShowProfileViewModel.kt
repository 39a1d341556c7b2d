/*
 * Turns a show id into the list a show page displays. setShowId cancels any earlier collection and
 * starts a new one that combines the abstract episode and show flows, puts the show header first
 * and posts each distinct list to episodes. A separate coroutine asks the subclass to refresh the
 * show. Subclasses can use toEpisodeItem to map each episode to a row, and it marks the row whose
 * id matches currentId as playing. After the first setShowId, every onIdChanged call reloads with
 * the stored id and page size.
 */
package app.podcast.showprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.R
import app.fourier.notification.PlayerListenerRegistry
import app.home.AudioAwareCard
import app.podcast.shows.computeProgress
import fixture.pager.adapter.PagerModel as ListingItem
import app.notification2.AudioNotificationData
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.Subscription
import app.res.PodcastCard
import fixture.pager.adapter.PagerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class AbstractPodcastV2ShowProfileViewModel(
  audioStateBroadcaster: PlayerListenerRegistry
 ) : AudioAwareCard(audioStateBroadcaster) {

  val episodes: MutableLiveData<List<PagerModel>> = MutableLiveData()
  val title: MutableLiveData<String> = MutableLiveData()
  val heroImageUrl: MutableLiveData<String?> = MutableLiveData()
  val showImageUrl: MutableLiveData<String?> = MutableLiveData()
  val author: MutableLiveData<String> = MutableLiveData()
  val description: MutableLiveData<String> = MutableLiveData()
  val imageUrl: MutableLiveData<String> = MutableLiveData()
  val durationText: MutableLiveData<String> = MutableLiveData()
  val dateText: MutableLiveData<String> = MutableLiveData()
  val publishedAt: MutableLiveData<Long> = MutableLiveData()
  val playbackStatus: MutableLiveData<String> = MutableLiveData()
  val downloaded: MutableLiveData<Boolean> = MutableLiveData()
  val errorMessage: MutableLiveData<String> = MutableLiveData("")
  /** The show the page is about; cleared while a page without a show header reloads. */
  val showLiveData: MutableLiveData<ShowProfileHeaderModel?> = MutableLiveData()
  val loading: MutableLiveData<Boolean> = MutableLiveData(false)

  /**
   * Collector started by the latest setShowId. Each call cancels and replaces it, so only one
   * show's lists are posted to episodes.
   */
  var loadJob: Job? = null
  var showId: Long? = null
  var pageSize: Int = R.drawable.ic_stream_default
  /**
   * setShowId sets this and nothing here clears it, so it only keeps onIdChanged from reloading
   * before any show has been requested.
   */
  var reloadPending: Boolean = false

  abstract fun observeEpisodes(id: Long?, pageSize: Int): Flow<List<ListingItem>>
  abstract fun observeShow(id: Long?): Flow<ShowProfileHeaderModel?>
  abstract fun updateListenState(
    id: Long,
    playbackStatus: String?,
    downloaded: Boolean?,
  ): Boolean
  abstract suspend fun refreshShow(id: Long?)

  abstract val pageTitle: LiveData<String>

  fun toEpisodeItem(
    episodeWithState: EpisodeWithState,
    subscription: Subscription?,
    playing: Boolean,
    index: Int,
    showSmallTopPadding: Boolean,
    audioNotificationData: AudioNotificationData,
  ): ListingItem {
    val cover =
      episodeWithState
        .episode
        .toPlayerItem(
          index,
          episodeWithState
            .state,
        )
    val episodeId = episodeWithState.episode.id
    // A row counts as playing only when currentId is non-null and equals the episode id; with no
    // current id, no row is selected.
    val selected = currentId != null && episodeId == currentId
    val itemId = episodeId.toString()
    // Null episode fields fall back to "" or 0L, so the card holds no nulls; the progress comes
    // from computeProgress with the subscription, which may be null.
    val itemCardModel =
      PodcastCard.PodcastModelCard(
        id = itemId,
        showId = episodeWithState.episode.showId.toString(),
        title = episodeWithState.episode.title ?: "",
        imageUrl = episodeWithState.episode.imageUrl ?: "",
        datetime = episodeWithState.episode.datetime ?: 0L,
        length = episodeWithState.episode.length,
        url = episodeWithState.episode.url ?: "",
        showSmallTopPadding = showSmallTopPadding,
        isPlaying = selected,
        unplayedPercentageProgress =
          computeProgress(
            episodeWithState,
            subscription,
          ),
        audioNotificationData = audioNotificationData,
      )

    return EpisodeItem(
      episodeId = episodeId,
      payload = itemCardModel,
      cover = cover,
      playing = selected,
    )
  }

  open fun setShowId(id: Long?, pageSize: Int) {
    this.showId = id
    this.pageSize = pageSize
    reloadPending = true
    loadJob?.cancel()
    // The collector runs on Dispatchers.Default, so results reach the LiveData through postValue,
    // not setValue.
    loadJob = viewModelScope.launch(Dispatchers.Default) {
      val episodesFlow = observeEpisodes(id, pageSize)
      val showFlow = observeShow(id)
      // The show header, when present, is placed before the episodes
      run {
        // combine emits once both flows have emitted, then again whenever either one emits;
        // distinctUntilChanged drops a list equal to the previous one, so observers are not
        // refreshed for nothing.
        combine(episodesFlow, showFlow) { episodes, show ->
          buildList<ListingItem> {
            if (show != null) {
              add(0, show)
            }
            addAll(episodes)
          }
        }.distinctUntilChanged()
      }
        .collect { episodes.postValue(it) }
    }

    // The refresh runs in its own job, not in loadJob, so cancelling the collector does not cancel
    // a refresh in progress. It runs on the main thread because it sets LiveData values.
    viewModelScope.launch {
      refreshShow(id)
    }
  }

  override fun onIdChanged() {
    if (reloadPending) {
      setShowId(showId, pageSize)
    }
  }
}
