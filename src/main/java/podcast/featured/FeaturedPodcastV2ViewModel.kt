/*
 * Watches today's featured episodes for the suggested region and turns every emission into a list
 * of cards posted to featuredTelviLia. Creating the view model runs setup. Setup first resolves
 * the country's live stream on an IO thread, then builds a playback queue from the episodes and
 * puts that stream at the end. Each card holds the same queue plus its own position, so playback
 * moves on through the later entries and finishes on the stream. podcastItems and queuedItems are
 * rebuilt together on every emission, just before the cards are.
 */
package podcast.featured

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.TodayFeaturedPodcastV2Dao
import app.home.SuggestionSource
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playable.PlayableItem
import app.playlist.PlaylistBuilder
import app.podcast.shows.EpisodeWithState
import app.ui.ids.DrawableIds

import com.lormeria.sen.data.model.RadioStream

import geo.FerdinandPreferences
import geo.GeoPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FeaturedPodcastV2ViewModel(
    private val dao: TodayFeaturedPodcastV2Dao,
    private val regionHandler: SuggestionSource,
    private val playlistUseCase: PlaylistBuilder,
    private val radioStreamDao: RadioStreamDao,
    private val ferdinandPreferences: FerdinandPreferences,
    private val subscriptionDao: EpisodeSearchDao
) : ViewModel() {

    /**
     * Starts empty and is replaced as a whole on each emission; the card at position i points at
     * position i of the shared queue.
     */
    val featuredTelviLia = MutableLiveData<List<FeaturedPodcastV1>>(emptyList())

    /**
     * Resolved once on first use, blocking the calling thread until done. It takes the first stream
     * for the current country and is null when there is none.
     */
    private val streamForPlaylist: RadioStream? by lazy { runBlocking {
        (ferdinandPreferences as GeoPreferences).getCurrentState().let { loc ->
            radioStreamDao.getStreamsByCountry(loc.state.code).first()?.firstOrNull()
        }
    } }
    /**
     * Holds the episode entries only, and stays null until setup has read the first emission.
     */
    var podcastItems: MutableList<AudioNotificationDataStreaming>? = null
    /**
     * A copy of podcastItems with the live stream added at the end when one exists, so adding to
     * it leaves podcastItems unchanged.
     */
    var queuedItems: MutableList<AudioNotificationDataStreaming>? = null

    /**
     * Null when no stream was found. Otherwise the stream becomes a live entry whose URL choice
     * depends on the geo domain setting.
     */
    private val streamAfterPlaylist: AudioNotificationDataStreaming? by lazy { runBlocking {
        streamForPlaylist?.let { stream:RadioStream ->
            val streamUrl = if ((ferdinandPreferences as GeoPreferences).isDomainByGeo()) {
                // With the geo domain on, the clean URL is preferred; if it is null or blank, the
                // plain URL is used instead.
                stream.cleanStreamURL?.takeIf { it.isNotBlank() } ?: stream.streamURL
            } else {
                // With the geo domain off, the order is reversed: the plain URL comes first and
                // the clean URL is the fallback.
                stream.streamURL?.takeIf { it.isNotBlank() } ?: stream.cleanStreamURL
            }

            // A duration of -1 goes with streamAudioLive; a missing description, image or URL
            // becomes an empty string.
            AudioNotificationDataStreaming(
                streamIconRes = DrawableIds.defaultIconRes,
                streamTitle = stream.name,
                streamSubtitle = stream.description ?: "",
                streamImgUrl = stream.image ?: "",
                streamAudioLive = true,
                streamDuration = -1,
                audioUrl = streamUrl ?: "",
                extra = PlayableItem.Channel(stream)
            )
        }
    } }

    init {
        // Loading starts as soon as the view model exists; each later setup call launches one more
        // collection.
        setup()
    }

    fun setup() {
        viewModelScope.launch {
            // Reading the lazy value here runs both blocking initializers on IO. Later reads on
            // the main thread then get the cached result without blocking.
            withContext(Dispatchers.IO) { streamAfterPlaylist }
            val region = regionHandler.fetchSuggestions()
            val langHint = regionHandler.keyword

            val flow = dao.observeByRegionWithFallback(region, langHint)
            // The queue is first built from this emission. Later emissions rebuild the queue
            // and redraw the cards.
            val rows: List<EpisodeWithState>? = flow.first() // pull current batch

            // 1) Build playlist of audio entries
            podcastItems = playlistUseCase.buildQueueFrom(rows ?: emptyList(), DrawableIds.defaultIconRes).toMutableList()
            queuedItems = podcastItems?.toMutableList()
            streamAfterPlaylist?.let {
                queuedItems?.add(it)
            }

            // 2) Render cards
            flow.collect { list ->
                podcastItems = playlistUseCase.buildQueueFrom(list, DrawableIds.defaultIconRes).toMutableList()
                queuedItems = podcastItems?.toMutableList()
                streamAfterPlaylist?.let {
                    queuedItems?.add(it)
                }
                // Example: with episodes A and B and stream S, if the queue holds one entry per
                // row it is [A, B, S]. Card B then gets index 1, so playback goes B and then S.
                featuredTelviLia.value = list.mapIndexed { index, episode ->
                    val base = episode.episode
                    val unplayedProgress = getProgress(episode)
                    FeaturedPodcastV1(
                        episodeId = base.episodeId,
                        title = base.title,
                        audioUrl = base.audioUrl ?: "",
                        showName = base.showName,
                        datetime = base.datetime,
                        length = base.length,
                        displayedLength = episode.getDisplayedLength().toLong(),
                        imageUrl = base.imageUrl,
                        showEpisodeWithState = episode,
                        // playlist includes the stream if present
                        playList = AudioPlaylistNotificationData(
                            queuedItems ?: emptyList(),
                            index
                        ),
                        unplayedPercentageProgress = unplayedProgress
                    )
                }
            }
        }
    }

    /**
     * Returns the state's progress as it is, with no scaling.
     */
    private fun getProgress(episode: EpisodeWithState): Float {
        return episode.progress
    }
}
