/*
 * Serves an in-car media browser. It turns a media id into playable audio, answers the car host's
 * browse and search requests with media items, and starts feed download work. playFromMediaId
 * picks a podcast episode or a radio stream, then builds either a single item or a queue depending
 * on the autoplay preference. For radio streams it checks paywall, stream resolution and login
 * gates before handing the item to the audio resolver and recording analytics. onLoadChildren
 * stores the parent id it served in currentParentId, which playFromMediaId later reads to pick the
 * queue, so a browse must come before a queued play. The browse and search paths share searchJob,
 * and playlist preparation and feed refresh share playlistJob, so each new call cancels the
 * previous one.
 */
package app.auto

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.analytics.AnalyticsManager
import app.audio.usecase.AudioStreamResolver
import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.expat.ExpatSettings
import app.ferdinand.today.FerdinandTodayViewModel
import geo.FerdinandPreferences
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.persistence.unstructured.UnstructuredRepository
import app.playback3.NowPlayingHelper
import app.playback3.PlaybackMediaBrowser
import app.podcast.showprofile.PodcastV2AudioNotificationExtra as PodcastAudioNotificationExtra
import app.podcast.showprofile.extractPodcastExtra
import app.podcast.showprofile.toPlayerItem
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.ShowEpisode
import app.radio.toStreamEntity
import app.audio.adapter.StreamLoginState as StreamResult
import app.user.repository.UserProfileRepository
import app.util.containsIgnoreCase
import app.util.toUri
import app.work.WorkSupervisor
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import com.evlario.sen.today.domain.TodayDownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Besides being the media browser, the class is an Iterable over every current media metadata
 * item, which lets filterMediaItems call filter and toList on itself.
 */
class FerdinandMediaServiceAudioUseCase(
    private val androidAutoMediaItemsUseCase: AndroidAutoMediaItems,
    private val radioStreamDao: RadioStreamDao,
    private val showEpisodeDao: PodcastDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val audioPlayer: AudioStreamResolver,
    private val ferdinandPreferences: FerdinandPreferences,
    private val analyticsEventManager: AnalyticsManager,
    private val nowPlayingUpdater: FerdinandTodayViewModel,
    private val workSupervisor: WorkSupervisor,
    private val userProfileRepository: UserProfileRepository,
    private val settingsRepository: UnstructuredRepository<SettingsResponse>,
    private val context: Context,
) : PlaybackMediaBrowser(), Iterable<MediaMetadataCompat>,
    NowPlayingHelper.Callback {
    private val nowPlaying = NowPlayingHelper(context)
    /**
     * Set in onLoadChildren and read in playFromMediaId. While it is null, or holds a parent that
     * is neither the episodes category nor a numeric show id, an autoplay request finds no
     * episodes and playFromMediaId returns null.
     */
    private var currentParentId: String? = null

    override suspend fun playFromMediaId(
        mediaId: String?,
        preparePlayback: Boolean?,
        extras: Bundle?,
        service: FourierPlayerService?
    ): AudioNotificationData? {
        // numeric media ids are podcast episodes, anything else is a radio stream id
        val episodeId = mediaId?.let {
            // toLong throws for any non-numeric id, and the catch turns that into null so the id
            // takes the radio branch. For example "12345" becomes episode 12345L, while an id
            // containing letters is looked up as a stream.
            try {
                it.toLong()
            } catch (e: Exception) {
                null
            }
        }
        val item: AudioNotificationData? = if (episodeId != null) {
            // With autoplay on, the whole list around the episode is queued; with it off, only the
            // single episode is played.
            if (ferdinandPreferences.getAutoplayAudioPreference()) {
                // The "__MY_EPISODES__" parent queues the first emission of getPage(100). Any
                // other parent is parsed as a show id and queues that show's first emitted episode
                // list.
                val episodes = if (currentParentId == "__MY_EPISODES__") {
                    subscriptionDao.getPage(100).firstOrNull()
                } else {
                    val showId = try {
                        currentParentId?.toLong()
                    } catch (e: Exception) {
                        null
                    }
                    showId?.let { subscriptionDao.getByShowId(it).firstOrNull() }
                }
                // The queue starts at the requested episode when it is in the list, otherwise at
                // index 0.
                episodes?.let { buildPlaybackQueue(it, episodeId) }
            } else {
                val episode: ShowEpisode? = showEpisodeDao.getById(episodeId)
                // The listen state comes from scanning the show's first emitted list for the same
                // episode id. It is null when the list lacks the episode or the flow emits
                // nothing.
                val episodeState = episode?.let { e -> subscriptionDao.getByShowId(e.showId).firstOrNull()?.firstOrNull { it.episode.id == episodeId }?.state }
                episode?.toPlayerItem(R.drawable.ic_sen_notification, episodeState)?.audioNotificationData
            }
        } else {
            // Ids are matched only among the current region's streams, so a stream from another
            // region yields null.
            val streams = radioStreamDao.getStreamsByRegion(ferdinandPreferences.getCurrentState().state.code)
                .firstOrNull()
            streams?.firstOrNull { it.id == mediaId }?.toStreamEntity(R.drawable.ic_sen_notification)
        }
        // Unknown ids return null without touching the player or analytics.
        if (item == null) return null

        // The gates run in order, and each later one runs only while nothing has blocked yet.
        // resolveStream is therefore skipped for a paywall-blocked stream, and login is checked
        // last.
        var blocked = false
        // Only a streaming item whose extra is a RadioStream is gated; episodes and playlists go
        // straight to playback.
        val stream = (item as? AudioNotificationDataStreaming)?.extra
        if (stream is RadioStream) {
            // paywalled regions only allow expats when the stream requires it
            val paywallObject = settingsRepository.observe().firstOrNull()?.paywallObject
            // A region counts as paywalled when its code is a key of paywallObject. Missing
            // settings or a missing map count as not paywalled.
            val isPaywalled =
                paywallObject?.containsKey(ferdinandPreferences.getCurrentState().state.code) ?: false
            // The != true and == true comparisons treat a null expat flag as not expat and a null
            // requirement as not required.
            blocked = isPaywalled &&
                    ExpatSettings.getInstance().isExpat != true &&
                    stream.requireExpatInOtherRegion == true
            if (!blocked) {
                // Any resolution result other than StreamResult.Idle blocks playback.
                blocked = audioPlayer.resolveStream(stream) !is StreamResult.Idle
            }
            if (!blocked && stream.requireLogin) {
                // If the login flow emits nothing, blocked stays false.
                userProfileRepository.isLoggedIn().firstOrNull()?.let { blocked = !it }
            }
        }

        // A blocked item is still returned and still counted in analytics, but the service gets an
        // error state and the player is never started.
        if (blocked) {
            service?.setPlaybackErrorState("Please continue setup in the Ondawave app on your phone to listen.")
            notifyPlaybackChanged(item)
            return item
        }
        audioPlayer.playAnyData(item)
        notifyPlaybackChanged(item)
        return item
    }

    override fun onStop() {
        super.onStop()
        // super runs first, then the helper receives this instance as its callback.
        nowPlaying.onStop(this)
    }

    override fun onPause() {
        super.onPause()
        nowPlaying.onPause()
    }

    /**
     * A RadioStream is tracked as live under its name and a podcast extra as not live under its
     * title. Any other extra, including null, records nothing.
     */
    private fun updateAnalytics(extra: Any?) {
        val stream = extra as? RadioStream
        val podcastExtra = extra as? PodcastAudioNotificationExtra
        if (stream != null) {
            analyticsEventManager.trackAndroidAutoPlay(stream.name, isLiveStream = true)
        }
        if (podcastExtra != null) {
            analyticsEventManager.trackAndroidAutoPlay(podcastExtra.title, isLiveStream = false)
        }
    }

    /**
     * Each episode becomes a player item, and the queue starts at the one whose listen state
     * carries currentEpisodeId. For example, ids [5, 7, 9] with currentEpisodeId 7 give index 1,
     * and an id missing from the list gives index 0.
     */
    private fun buildPlaybackQueue(
        episodes: List<EpisodeWithState>,
        currentEpisodeId: Long
    ): AudioPlaylistNotificationData {
        val streams = episodes.filterNotNull().map {
            it.episode.toPlayerItem(R.drawable.ic_sen_notification, it.state).audioNotificationData
        }
        val current = streams.firstOrNull {
            val item = it.extractPodcastExtra()?.listenState
            item?.episodeId == currentEpisodeId
        }
        val index = if (current != null) streams.indexOf(current) else 0
        return AudioPlaylistNotificationData(playlist = streams, index = index)
    }

    /**
     * Maps browser metadata back into streaming items so that search results can play as a queue
     * starting at index. A missing title or album becomes an empty string.
     */
    private fun buildMediaItemQueue(
        forItems: List<MediaMetadataCompat>,
        index: Int
    ): AudioPlaylistNotificationData {
        val items = forItems.map {
            // The media uri and the album art uri both go through toUri and back to a string.
            val uri = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri().toString()
            // A duration of -1 marks the item as live, and that raw duration is also passed on
            // unchanged.
            AudioNotificationDataStreaming(
                notificationIconRes = R.drawable.ic_sen_notification,
                title = it.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "",
                subtitle = it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "",
                imgUrl = it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri()
                    .toString(),
                isAudioLive = it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == -1L,
                extra = it.description.extras,
                duration = it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                audioUrl = uri
            )
        }
        return AudioPlaylistNotificationData(playlist = items, index = index)
    }

    /**
     * Shared by preparePlaylist and onCreateUpdateFeeds, so starting either one cancels whatever
     * the other has launched.
     */
    private var playlistJob: Job? = null

    private fun preparePlaylist(
        content: List<MediaMetadataCompat>,
        mediaId: MediaMetadataCompat?,
        preparePlayback: Boolean,
        startPositionMs: Long,
        service: FourierPlayerService?
    ) {
        // The start index is the position of mediaId in content, or 0 when mediaId is null.
        // onSearch always passes the list's first element, which gives 0.
        val startIndex = mediaId?.let { content.indexOf(it) } ?: 0
        // Cancelling the previous job means that only the latest of several quick searches gets
        // played.
        playlistJob?.cancel()
        // On the main thread: the player and its listeners' LiveData are driven from there.
        playlistJob = CoroutineScope(Dispatchers.Main).launch {
            val playlist = buildMediaItemQueue(content, startIndex)
            // An empty queue starts nothing.
            if (playlist.playlist.isNotEmpty()) {
                audioPlayer.playAnyData(playlist)
            }
        }
    }

    /**
     * Narrows all media items by the voice-search focus in extras, using exact string equality.
     * Each focus stacks more conditions; for example, the Media focus needs artist, album and
     * title all to match. An absent or unknown focus yields an empty list, which falls through to
     * the text match.
     */
    private fun filterMediaItems(
        query: String,
        extras: Bundle
    ): List<MediaMetadataCompat> {
        val focusedItems: List<MediaMetadataCompat> = when (extras.get(MediaStore.EXTRA_MEDIA_FOCUS)) {
            MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE -> {
                val genreExtra = extras[getGenreExtraKey()]
                filter {
                    it.getString(MediaMetadataCompat.METADATA_KEY_GENRE) == genreExtra
                }
            }

            // An artist matches on either the artist or the album artist field.
            MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> {
                val artistExtra = extras[MediaStore.EXTRA_MEDIA_ARTIST]
                filter {
                    it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artistExtra
                            || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST) == artistExtra
                }
            }

            MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE -> {
                val artistExtra = extras[MediaStore.EXTRA_MEDIA_ARTIST]
                val albumExtra = extras[MediaStore.EXTRA_MEDIA_ALBUM]
                // The album focus needs both the artist and the album to match.
                filter {
                    (it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artistExtra
                            || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST) == artistExtra)
                }
                    .filter {
                        it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) == albumExtra
                    }
            }

            MediaStore.Audio.Media.ENTRY_CONTENT_TYPE -> {
                val titleExtra = extras[MediaStore.EXTRA_MEDIA_TITLE]
                val albumExtra = extras[MediaStore.EXTRA_MEDIA_ALBUM]
                val artistExtra = extras[MediaStore.EXTRA_MEDIA_ARTIST]

                // Because the comparison is ==, an extra that is absent (null) matches items whose
                // field is also missing.
                filter {
                    (it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artistExtra
                            || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST) == artistExtra)
                }
                    .filter {
                        it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) == albumExtra
                    }
                    .filter {
                        it.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == titleExtra
                    }
            }

            else -> emptyList()
        }

        // fall back to a free text match, or everything for a blank query
        return if (focusedItems.isEmpty()) {
            // Matches the query against the title or the genre through containsIgnoreCase.
            if (query.isNotBlank()) {
                filter {
                    it.getString(MediaMetadataCompat.METADATA_KEY_TITLE).containsIgnoreCase(query)
                            || it.getString(MediaMetadataCompat.METADATA_KEY_GENRE).containsIgnoreCase(query)
                }
            } else {
                // An empty focus result with a blank query returns every item.
                toList()
            }
        } else {
            focusedItems.toList()
        }
    }

    /**
     * Shared by onSearch, onLoadChildren and onQuerySearch, so any new request cancels the one in
     * flight, including an unanswered browse.
     */
    private var searchJob: Job? = null

    /**
     * Runs on Dispatchers.Default and starts playback instead of returning items. A query
     * containing "podcast" switches to the episode flow, and the word is removed before filtering,
     * so "podcast news" filters with " news".
     */
    override suspend fun onSearch(
        query: String,
        preparePlayback: Boolean,
        extras: Bundle?,
        service: FourierPlayerService?
    ) {
        super.onSearch(query, preparePlayback, extras, service)
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            if (query.contains("podcast")) {
                // The block runs once for each non-empty emission, at its last index, and collect
                // stays active for later emissions. Filtering still runs over all items of this
                // class, while the emitted episode list serves only as the fallback.
                androidAutoMediaItemsUseCase.getEpisodesDataFlow().collect { items ->
                    items.forEachIndexed { index, _ ->
                        if (index == items.size - 1) {
                            val found = filterMediaItems(query.replace("podcast", ""), extras ?: Bundle.EMPTY)
                            if (found.isNotEmpty()) {
                                // Matches play from the first match; with no match, the whole
                                // emitted list plays from its first item.
                                preparePlaylist(found, found[0], preparePlayback, -9223372036854775807L, service)
                            } else if (items.isNotEmpty()) {
                                preparePlaylist(items, items[0], preparePlayback, -9223372036854775807L, service)
                            }
                        }
                    }
                }
            } else {
                // catch with an empty handler swallows upstream errors and ends the flow, so a
                // failing source plays nothing.
                androidAutoMediaItemsUseCase.getAllDataFlow()
                    .catch { }
                    .collect { items ->
                        items.forEachIndexed { index, _ ->
                            if (index == items.size - 1) {
                                val found = filterMediaItems(query, extras ?: Bundle.EMPTY)
                                if (found.isNotEmpty()) {
                                    preparePlaylist(found, found[0], preparePlayback, -9223372036854775807L, service)
                                } else if (items.isNotEmpty()) {
                                    preparePlaylist(items, items[0], preparePlayback, -9223372036854775807L, service)
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * A playlist reports its current item's extra and a single stream reports its own extra; other
     * item kinds record nothing.
     */
    private fun notifyPlaybackChanged(item: AudioNotificationData) {
        when (item) {
            is AudioPlaylistNotificationData -> updateAnalytics(item.currentExtra)
            is AudioNotificationDataStreaming -> updateAnalytics(item.extra)
        }
    }

    /**
     * Analytics is marked as in-car enabled on this callback and disabled in onStop2.
     */
    override fun onPause2() {
        analyticsEventManager.setAndroidAutoEnabled(true)
    }

    override fun onStop2() {
        analyticsEventManager.setAndroidAutoEnabled(false)
    }

    /**
     * allItems is read again on every iterator call, so each filter sees its value at the time of
     * the call.
     */
    override fun iterator(): Iterator<MediaMetadataCompat> = androidAutoMediaItemsUseCase
        .allItems.iterator()

    /**
     * Maps the category flow to browse items for parentId, and an unknown parent gives an empty
     * list. Each item's flags come from a long metadata key converted to Int.
     */
    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        var resultSent = false
        var lastSize = 0
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            androidAutoMediaItemsUseCase.getAllData()
                .map { itemsByParent ->
                    if (itemsByParent.containsKey(parentId)) {
                        itemsByParent[parentId]?.map {
                            MediaBrowserCompat.MediaItem(
                                it.description,
                                it.getLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS").toInt()
                            )
                        }?.toMutableList()
                    } else {
                        ArrayList<MediaBrowserCompat.MediaItem>()
                    }
                }
                .collect { items ->
                    try {
                        // Results are only sent until this call has sent one, so a later emission
                        // is skipped. A second sendResult
                        // on one Result throws in MediaBrowserServiceCompat, and the catch below
                        // absorbs that.
                        if (!resultSent) {
                            // Set on every emission handled before the send, including a null one
                            // that sends nothing.
                            currentParentId = parentId
                            // An empty list is sent at once. A null list, from a key mapped to
                            // null, sends nothing and waits for a later emission.
                            if (items != null && items.size == 0) {
                                result.sendResult(ArrayList())
                                resultSent = true
                            } else if (items != null) {
                                if (items.size != lastSize) {
                                    lastSize = items.size
                                    // For example, 450 items send the first 300, while 120 items
                                    // are all sent.
                                    if (items.size > 300) {
                                        result.sendResult(items.subList(0, 300))
                                    } else {
                                        result.sendResult(items)
                                    }
                                    resultSent = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Error onChildrenLoad while collecting data...")
                    }
                }
        }
        // This check runs as soon as launch returns, while the coroutine runs elsewhere. detach
        // tells MediaBrowserServiceCompat that the result will be sent later from the coroutine.
        if (!resultSent) {
            result.detach()
        }
    }

    /**
     * Extras key used by the genre focus in filterMediaItems.
     */
    private fun getGenreExtraKey(): String = "android.intent.extra.genre"

    /**
     * Reloads the today view model, then enqueues two network-constrained download workers under
     * unique names with KEEP, so existing work under the same name is left in place. Each enqueue
     * is then observed through its request id. This shares playlistJob with preparePlaylist, so
     * each one cancels the other.
     */
    override fun onCreateUpdateFeeds() {
        playlistJob?.cancel()
        playlistJob = CoroutineScope(Dispatchers.Default).launch {
            nowPlayingUpdater.reload()

            // The input is empty, and the unique name comes from the tracker using the worker
            // class and this input.
            val todayInput = Data.Builder().build()
            val todayConstraints = workSupervisor.networkRequiredConstraint
            val todayWorkName = workSupervisor.tracker
                .uniqueName(TodayDownloadWorker::class.java, todayInput)
            // A failure here is logged and does not stop the podcast worker below from being
            // enqueued.
            try {
                val request = OneTimeWorkRequest.Builder(TodayDownloadWorker::class.java)
                    .setConstraints(todayConstraints)
                    .setInputData(todayInput)
                    .build()
                workSupervisor.workManager.enqueueUniqueWork(todayWorkName, ExistingWorkPolicy.KEEP, request)
                val workInfo = workSupervisor.workManager.getWorkInfoByIdLiveData(request.id)
                workSupervisor.observeWork(workInfo)
            } catch (e: Exception) {
                Timber.e(e, "Error running worker %s", TodayDownloadWorker::class.java.simpleName)
            }

            val podcastsInput = Data.Builder().build()
            val podcastsConstraints = workSupervisor.networkRequiredConstraint
            val podcastsWorkName = workSupervisor.tracker
                .uniqueName(PodcastsV2DownloadWorker::class.java, podcastsInput)
            try {
                val request = OneTimeWorkRequest.Builder(PodcastsV2DownloadWorker::class.java)
                    .setConstraints(podcastsConstraints)
                    .setInputData(podcastsInput)
                    .build()
                workSupervisor.workManager.enqueueUniqueWork(podcastsWorkName, ExistingWorkPolicy.KEEP, request)
                val workInfo = workSupervisor.workManager.getWorkInfoByIdLiveData(request.id)
                workSupervisor.observeWork(workInfo)
            } catch (e: Exception) {
                Timber.e(e, "Error running worker %s", PodcastsV2DownloadWorker::class.java.simpleName)
            }
        }
    }

    /**
     * Searches only the "__LISTEN__" and "__PODCASTS__" categories from getAllData(false). The
     * query is matched case-insensitively against title, album, album artist or genre, and null
     * fields never match. Listen results come before podcast results.
     */
    override fun onQuerySearch(
        query: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        var resultSent = false
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            androidAutoMediaItemsUseCase.getAllData(false)
                .map { itemsByCategory ->
                    val items = ArrayList<MediaBrowserCompat.MediaItem>()
                    // When neither category is present, an empty list is produced and still sent.
                    if (itemsByCategory.containsKey("__LISTEN__") || itemsByCategory.containsKey("__PODCASTS__")) {
                        itemsByCategory["__LISTEN__"]?.filter {
                            it.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_GENRE)?.contains(query, ignoreCase = true) == true
                        }?.map {
                            MediaBrowserCompat.MediaItem(
                                it.description,
                                it.getLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS").toInt()
                            )
                        }?.toMutableList()?.let { items.addAll(it) }

                        itemsByCategory["__PODCASTS__"]?.filter {
                            it.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST)?.contains(query, ignoreCase = true) == true
                                    || it.getString(MediaMetadataCompat.METADATA_KEY_GENRE)?.contains(query, ignoreCase = true) == true
                        }?.map {
                            MediaBrowserCompat.MediaItem(
                                it.description,
                                it.getLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS").toInt()
                            )
                        }?.toMutableList()?.let { items.addAll(it) }
                    }
                    items
                }
                .collect { items ->
                    if (resultSent) return@collect
                    // The flag is set before sending, so every later emission returns early even
                    // if this send throws.
                    resultSent = true
                    if (items.size > 300) {
                        // Capped at 300 like onLoadChildren. Only the first emission is sent, like
                        // onLoadChildren.
                        result.sendResult(items.subList(0, 300).toMutableList())
                    } else {
                        // Lists of 300 items or fewer are sent whole as a mutable copy.
                        result.sendResult(items.toMutableList())
                    }
                }
        }
    }

}
