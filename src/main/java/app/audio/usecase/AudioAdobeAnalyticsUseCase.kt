/*
 * Sends audio analytics for streaming channels and playlists: a start event when playback begins
 * and a ping event each time trackEvent is called. executeStart first copies the current region
 * from preferences into shared companion state. For channels it then looks up an edition label in
 * the today-sync data and sends the start event. trackEvent reuses that stored region and the same
 * edition lookup to send pings, so calling it before any executeStart sends the default region.
 * The region and the pending ping job sit in the companion object, so every instance shares them.
 */
package app.audio.usecase

import app.analytics.AnalyticsManager
import app.analytics2.trackAudioEvent
import app.analytics2.trackPingEvent
import app.analytics3.SensicTracker
import app.base.ApplicationContextHolder
import app.dao.RegionNormalizer
import app.geolocation.LocationRegion
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.persistence.unstructured.UnstructuredRepository
import app.playable.PlayableItem
import app.playable.getMediaId
import app.playable.getPlayableId
import app.playable.toPlayable
import com.lormeria.sen.data.TodaySyncResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class AudioAdobeAnalyticsUseCase(
    private val ferdinandPreferences: FerdinandPreferences,
    private val analyticsManager: AnalyticsManager,
    private val adobeAudienceRepository: ApplicationContextHolder,
    private val nowPlayingRepository: NowPlayingRepository,
    private val nowPlayingStreamUseCase: ShowTimeResolver,
    private val sensicTracker: SensicTracker,
    private val ferdinandTodaySyncRepository: UnstructuredRepository<TodaySyncResponse>
) {

    companion object {
        /**
         * Shared by all instances and replaced only in executeStart; pings always read whatever
         * value the last executeStart stored.
         */
        private var currentState: LocationRegion = LocationRegion.default()
        /**
         * Holds at most one ping coroutine, because launchStartTracking cancels the previous job
         * before it starts a new one.
         */
        private var analyticsJob: Job? = null
    }

    // Sends the Minute_Listen Adobe Tracker event
    fun trackEvent(notificationData: AudioNotificationData) {
        // Streaming items send their ping from a background coroutine after the edition lookup.
        // Playlist items send it at once on the caller's thread. Any other type is only logged.
        if (notificationData is AudioNotificationDataStreaming) {
            // A new scope is made for each call and is not tied to any lifecycle, so trackEvent
            // returns before the lookup finishes.
            CoroutineScope(Dispatchers.Default).launch {
                val audio = notificationData.extra
                var channelEdition: String? = null
                if (audio != null && audio is PlayableItem.Channel) {
                    // Stays as the label when the sync data is null, has no editions, or no
                    // edition matches.
                    channelEdition = "radio"
                    // the editions list and its items may be null, so each is checked
                    val todaySyncModelList: TodaySyncResponse? =
                        ferdinandTodaySyncRepository.observeKey(audio.stream.id).first()

                    // A stadium stream is matched on streamID; otherwise the edition whose url
                    // equals the playing audioUrl is used. For example, a stadium streamId of "s2"
                    // picks the edition with streamID "s2", and with no such edition the label
                    // stays "radio".
                    if (notificationData.stadiumChannelExtra != null) {
                        todaySyncModelList?.editions?.find { edition ->
                            edition?.streamID == notificationData.stadiumChannelExtra?.streamId
                        }?.let { variant -> channelEdition = variant.analyticsDetail }
                    } else {
                        // picks the edition that plays the current audio URL
                        todaySyncModelList?.editions?.firstOrNull { it?.url == notificationData.audioUrl }
                            ?.let {
                                channelEdition = it.analyticsDetail
                            }
                    }
                }
                // The shared region is read when this coroutine runs, not when trackEvent was
                // called.
                launchStartTracking(notificationData, currentState, channelEdition)
            }
        } else if (notificationData is AudioPlaylistNotificationData) {
            sendPing(notificationData, currentState)
        } else {
            Timber.d("Yet to implement Minute_Listen analytic event for $notificationData")
        }
    }

    private fun launchStartTracking(
        audioNotificationData: AudioNotificationDataStreaming,
        currentState: LocationRegion,
        channelEdition: String?
    ) {
        // Cancelling the earlier job stops a slower, older lookup from sending its ping after a
        // newer one.
        analyticsJob?.cancel()
        analyticsJob = CoroutineScope(Dispatchers.Default).launch {
            val extra = audioNotificationData.extra as? PlayableItem.Channel
            val streamName = extra?.stream?.name
            // Each step can give null (no playable id, no channel flow, no current show), and any
            // null leaves the show name null.
            val showName = audioNotificationData.getPlayableId()
                ?.let { nowPlayingRepository.observeChannel(it)?.first() }
                ?.let { nowPlayingStreamUseCase.getCurrentShow(it) }
                ?.name

            // The channel's stream name is preferred over the notification title, which is used
            // only when the extra is not a Channel or has no name.
            analyticsManager.trackPingEvent(
                streamName ?: audioNotificationData.title,
                streamProgramOnAir = showName,
                audioNotificationData.isAudioLive,
                currentState.isGeoLocationAuto,
                RegionNormalizer.getLowercaseName(currentState.state),
                currentState.subRegionId,
                isRefreshClicked = false,
                null,
                channelEdition
            )
        }
    }

    private fun sendPing(
        audioNotificationData: AudioPlaylistNotificationData,
        currentState: LocationRegion
    ) {
        // Playlist pings use the subtitle as the name and send no show or edition.
        analyticsManager.trackPingEvent(
            audioNotificationData.subtitle,
            streamProgramOnAir = null,
            audioNotificationData.isAudioLive,
            currentState.isGeoLocationAuto,
            RegionNormalizer.getLowercaseName(currentState.state),
            currentState.subRegionId,
            isRefreshClicked = false,
            null,
            null
        )
    }

    suspend fun executeStart(audioNotificationData: AudioNotificationData) {
        // Runs before any branching, so the shared region is refreshed even when no event is sent
        // below.
        currentState = ferdinandPreferences.getCurrentState()
        if (audioNotificationData is AudioNotificationDataStreaming) {
            val audio = audioNotificationData.extra
            var channelEdition: String? = null
            // A streaming item whose extra is not a Channel sends no start event and leaves the
            // Sensic tracker untouched.
            if (audio == null || audio !is PlayableItem.Channel) {
                // DO nothing
                return
            } else {
                channelEdition = "radio"
                // the editions list and its items may be null, so each is checked
                val todaySyncModelList: TodaySyncResponse? =
                    ferdinandTodaySyncRepository.observeKey(audio.stream.id).first()

                if (audioNotificationData.stadiumChannelExtra != null) {
                    // picks the edition of the stadium stream
                    todaySyncModelList?.editions?.find { variant ->
                        variant?.streamID == audioNotificationData.stadiumChannelExtra?.streamId
                    }?.let { variant -> channelEdition = variant.analyticsDetail }
                    // The stadium path sends only the audio event and does not start or stop the
                    // Sensic tracker.
                    sendStartStream(audioNotificationData, currentState, channelEdition)
                } else {
                    todaySyncModelList?.editions?.firstOrNull { it?.url == audioNotificationData.audioUrl }
                        ?.let {
                            channelEdition = it.analyticsDetail
                        }
                    // The non-stadium path also starts or stops the Sensic tracker after the audio
                    // event.
                    executeStartStream(audioNotificationData, currentState, channelEdition)
                }
            }
        } else if (audioNotificationData is AudioPlaylistNotificationData) {
            sendStartStreamEvent(audioNotificationData, currentState)
        } else {
            Timber.d("Yet to implement Start_Stream analytic event for $audioNotificationData")
        }
    }

    private suspend fun executeStartStream(
        audioNotificationData: AudioNotificationDataStreaming,
        currentState: LocationRegion,
        channelEdition: String?
    ) {
        val extra = audioNotificationData.extra as? PlayableItem.Channel
        val streamName = extra?.stream?.name

        // Unlike the ping, the title is always sent as the name, and the stream name goes in its
        // own argument.
        analyticsManager.trackAudioEvent(
            audioNotificationData.title,
            audioNotificationData.isAudioLive,
            currentState.isGeoLocationAuto,
            RegionNormalizer.getLowercaseName(currentState.state),
            currentState.subRegionId,
            isRefreshClicked = false,
            null,
            streamName,
            channelEdition
        )

        // Start the Sensic tracker when the channel has a content id, otherwise stop it
        var isVideoStarted = false
        // Sensic starts only when both a media id and the Channel's contentID exist. For example,
        // a media id with a null contentID leaves isVideoStarted false, so stop is called.
        audioNotificationData.getMediaId()?.let { mediaId ->
            val contentId = audioNotificationData
                .toPlayable()
                ?.let { it as? PlayableItem.Channel }
                ?.stream
                ?.contentID

            contentId?.let {
                sensicTracker.trackStart(mediaId, it, audioNotificationData.audioUrl)
                isVideoStarted = true
            }
        }

        // Stopping here ends any session from an earlier channel that still had a content id.
        if (!isVideoStarted) sensicTracker.stop()
    }

    private fun sendStartStreamEvent(
        audioNotificationData: AudioPlaylistNotificationData,
        currentState: LocationRegion
    ) {
        // Playlists send the subtitle as the name with no stream name or edition.
        analyticsManager.trackAudioEvent(
            audioNotificationData.subtitle,
            audioNotificationData.isAudioLive,
            currentState.isGeoLocationAuto,
            RegionNormalizer.getLowercaseName(currentState.state),
            currentState.subRegionId,
            isRefreshClicked = false,
            null,
            null,
            null
        )
    }

    /**
     * Sends the same audio event as executeStartStream but skips the Sensic start and stop.
     */
    private fun sendStartStream(
        audioNotificationData: AudioNotificationDataStreaming,
        currentState: LocationRegion,
        channelEdition: String?
    ) {
        val extra = audioNotificationData.extra as? PlayableItem.Channel
        val streamName = extra?.stream?.name
        analyticsManager.trackAudioEvent(
            audioNotificationData.title,
            audioNotificationData.isAudioLive,
            currentState.isGeoLocationAuto,
            RegionNormalizer.getLowercaseName(currentState.state),
            currentState.subRegionId,
            isRefreshClicked = false,
            null,
            streamName,
            channelEdition
        )
    }
}
