/*
 * Builds the Android Auto browse tree as MediaMetadataCompat entries from radio streams,
 * subscribed episodes and show profiles. setupRoots fills the "/" entry with three browsable roots
 * and starts a background load of the current region. getAllData combines the episode, show and
 * radio flows and writes each parent's children into itemsByParent, keyed by parent media id.
 * getAllDataFlow and getEpisodesDataFlow instead flatten their items into the shared allItems
 * list. Radio queries join rootsJob first, so the country code is read only after the region load
 * ends, and every emission overwrites the same map and list.
 */
package app.auto

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.geolocation.LocationRegion
import app.podcast.shows.EpisodeWithState
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AndroidAutoMediaItems(
    private val context: Context,
    private val radioStreamDao: RadioStreamDao,
    private val showProfileDao: ShowProfileDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val ferdinandPreferences: FerdinandPreferences
    ) {
    /**
     * Set by setupRoots, and joined by the radio flows before they read currentUser. It stays null
     * until setupRoots runs, and then the join is skipped.
     */
    private var rootsJob: Job? = null
    /**
     * Written from a coroutine on Dispatchers.Default and read by the radio flows. Its state code
     * picks the radio country, and an empty code is used while it is null.
     */
    private var currentUser: LocationRegion? = null

    private val iconBaseUri = "android.resource://" + context.packageName + "/drawable/"

    /**
     * Children keyed by parent media id: "/" for the roots, "__LISTEN__", "__MY_EPISODES__",
     * "__PODCASTS__", and each show id as a string.
     */
    private val itemsByParent = mutableMapOf<String, MutableList<MediaMetadataCompat>>()

    /**
     * The same list instance is cleared, refilled and returned on every emission of getAllDataFlow
     * and getEpisodesDataFlow. A reference held elsewhere therefore changes under its holder.
     */
    var allItems = mutableListOf<MediaMetadataCompat>()
        private set

    /**
     * With rootAndPopulate false, the roots and region are not reloaded, so the radio query uses
     * whatever currentUser already holds. combine emits only after all three sources have emitted
     * once, then again on each later emission, and each time it returns the same itemsByParent
     * map.
     */
    fun getAllData(rootAndPopulate: Boolean = true): Flow<Map<String, MutableList<MediaMetadataCompat>>> {
        if (rootAndPopulate) {
            setupRoots()
        }
        // The country is read once, when the flow is collected. setupRoots loads the region in the
        // background, so the radio query waits for that load before reading currentUser.
        return combine(
            subscriptionDao.getSectionPage(100),
            showProfileDao.getAll(),
            flow {
                rootsJob?.join()
                emitAll(radioStreamDao.getStreamsByCountry(currentUser?.state?.code.orEmpty()))
            },
        ) { episodesPage, shows, radioStreams ->
            episodesPage.let { episodes ->
                if (episodes.isEmpty()) {
                    // An empty page stores an empty list, so the My Episodes node shows no
                    // children instead of keeping an older list.
                    itemsByParent["__MY_EPISODES__"] = mutableListOf()
                } else {
                    itemsByParent["__MY_EPISODES__"] = episodes.map { episode ->
                        val builder = putShowEpisode(MediaMetadataCompat.Builder(), episode)
                        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.imageUrl)
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.imageUrl)
                        builder.build()
                    }.toMutableList()
                }
            }
            // The Listen children are the region's radio streams, with the stream image used as
            // both icon and art.
            itemsByParent["__LISTEN__"] = radioStreams.map { stream ->
                val builder = putRadioStream(MediaMetadataCompat.Builder(), stream)
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, stream.image)
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, stream.image)
                builder.build()
            }.toMutableList()
            val showsLoaded = shows.map { show ->
                val builder = MediaMetadataCompat.Builder()
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, show.showId.toString())
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, show.title)
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, show.imageUrl)
                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, show.subtitle)
                // This flags value marks each show as browsable, so opening a show lists the
                // episodes stored under its show id.
                builder.putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", MediaItem.FLAG_BROWSABLE.toLong())
                builder.build()
            }.toMutableList()
            itemsByParent["__PODCASTS__"] = showsLoaded
            // Episodes of each show are stored under the show id
            shows.forEach { show ->
                val subs = subscriptionDao.getByShowId(show.showId).first()
                val episodes = subs?.map { episode ->
                    val builder = putEpisodeItem(MediaMetadataCompat.Builder(), episode)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_COMPILATION, "__PODCASTS__")
                    builder.build()
                }?.toMutableList()
                // When the query gives null, this show's entry is left untouched and keeps any
                // list from an earlier emission.
                episodes?.let {
                    itemsByParent[show.showId.toString()] = it
                }
            }
            itemsByParent
        }
    }

    /**
     * Fills allItems in this order: radio streams, then My Episodes items, then each show's
     * episodes in show order. It calls setupRoots first, so every call restarts the region load
     * and rebuilds "/".
     */
    fun getAllDataFlow(): Flow<MutableList<MediaMetadataCompat>> {
        setupRoots()
        return combine(
            getMyEpisodes(),
            showProfileDao.getAll(),
            flow {
                rootsJob?.join()
                emitAll(radioStreamDao.getStreamsByCountry(currentUser?.state?.code.orEmpty()))
            }
        ) { episodes, shows, streams ->
            allItems.clear()
            streams.forEach { stream ->
                val builder = putRadioStream(MediaMetadataCompat.Builder(), stream)
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, stream.image)
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, stream.image)
                allItems.add(builder.build())
            }
            episodes.forEach { allItems.add(it) }
            shows.forEach { show ->
                val subs = subscriptionDao.getByShowId(show.showId).first()
                subs?.forEach { episode ->
                    val builder = putEpisodeItem(MediaMetadataCompat.Builder(), episode)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_COMPILATION, "__PODCASTS__")
                    allItems.add(builder.build())
                }
            }
            allItems
        }
    }

    /**
     * Works like getAllDataFlow but leaves out radio streams and never waits on rootsJob. It still
     * calls setupRoots, which restarts the region load.
     */
    fun getEpisodesDataFlow(): Flow<MutableList<MediaMetadataCompat>> {
        setupRoots()
        return combine(
            getMyEpisodes(),
            showProfileDao.getAll()
        ) { episodes, shows ->
            allItems.clear()
            episodes.forEach { allItems.add(it) }
            shows.forEach { show ->
                val subs = subscriptionDao.getByShowId(show.showId).first()
                subs?.forEach { episode ->
                    val builder = putEpisodeItem(MediaMetadataCompat.Builder(), episode)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_COMPILATION, "__PODCASTS__")
                    allItems.add(builder.build())
                }
            }
            allItems
        }
    }

    /**
     * Takes a page of 100 episodes, maps it through putEpisodeItem, then copies the result to a
     * mutable list. Unlike the per-show items, these carry no COMPILATION value.
     */
    fun getMyEpisodes(): Flow<MutableList<MediaMetadataCompat>> {
        return MyEpisodesFlow(
            MappedEpisodesFlow(
                subscriptionDao.getPage(100)
            )
        )
    }

    // Maps every emitted episode list to media metadata items
    private class MappedEpisodesFlow (
        private val upstream: Flow<List<EpisodeWithState>>
    ) : Flow<List<MediaMetadataCompat>> {

        override suspend fun collect(collector: FlowCollector<List<MediaMetadataCompat>>) {
            // Each upstream list is mapped and passed on one for one, and collection ends when the
            // upstream ends.
            upstream.collect(MappedEpisodesCollector(collector))
        }

        private class MappedEpisodesCollector(
            private val downstream: FlowCollector<List<MediaMetadataCompat>>
        ) : FlowCollector<List<EpisodeWithState>> {
            override suspend fun emit(value: List<EpisodeWithState>) {
                downstream.emit(value.map { episode ->
                    val builder = putEpisodeItem(MediaMetadataCompat.Builder(), episode)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, episode.episode.imageUrl)
                    builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.episode.imageUrl)

                    builder.build()
                    }
                )
            }
        }
    }

    // Re-emits every list as a mutable copy
    private class MyEpisodesFlow (
        private val upstream: Flow<List<MediaMetadataCompat>>
    ) : Flow<MutableList<MediaMetadataCompat>> {

        override suspend fun collect(collector: FlowCollector<MutableList<MediaMetadataCompat>>) {
            // Collecting this flow collects the mapped flow, so every call to getMyEpisodes starts
            // its own query collection.
            upstream.collect(MyEpisodesCollector(collector))
        }

        private class MyEpisodesCollector(
            private val downstream: FlowCollector<MutableList<MediaMetadataCompat>>
        ) : FlowCollector<List<MediaMetadataCompat>> {
            override suspend fun emit(value: List<MediaMetadataCompat>) {
                downstream.emit(value.toMutableList())
            }
        }
    }

    // Reloads the current region in the background and adds the browsable root entries under "/"
    fun setupRoots() {
        // Cancelling the earlier load first leaves rootsJob pointing at the newest load, which is
        // the one the radio flows join.
        rootsJob?.cancel()
        // This new scope is not tied to any lifecycle, and the job can be reached only through
        // rootsJob.
        rootsJob = CoroutineScope(Dispatchers.Default).launch {
            currentUser = ferdinandPreferences.getCurrentState()
        }
        // A new list replaces the one stored under "/", so each browse lists the three roots once. The
        // order of the adds below is the order shown: Listen, My Episodes, Podcasts.
        val items = mutableListOf<MediaMetadataCompat>()
        items.add(MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__LISTEN__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.android_auto_listen))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconBaseUri + context.resources.getResourceEntryName(R.drawable.ic_android_auto_live_listen))
            putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", MediaItem.FLAG_BROWSABLE.toLong())
        }.build())

        items.add(MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__MY_EPISODES__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.android_auto_my_episodes))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconBaseUri + context.resources.getResourceEntryName(R.drawable.ic_android_auto_my_episodes))
            putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", MediaItem.FLAG_BROWSABLE.toLong())
        }.build())

        items.add(MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__PODCASTS__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.android_auto_podcasts))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconBaseUri + context.resources.getResourceEntryName(R.drawable.ic_android_auto_podcasts))
            putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", MediaItem.FLAG_BROWSABLE.toLong())
        }.build())
        // "/" is written at once, without waiting for the region load started above.
        itemsByParent["/"] = items
    }
}
