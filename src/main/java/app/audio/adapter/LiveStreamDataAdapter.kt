/*
 * Builds the notification data for a live radio stream. A geo flag picks which of the stream's two
 * URLs to play, one snapshot of the channel's now-playing data is taken, and the current show is
 * resolved from it. The title prefers the show name, then the channel name, then the stream's own
 * name.
 */
package app.audio.adapter

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.playable.PlayableItem
import app.radio.R
import com.lormeria.sen.data.model.RadioStream
import geo.GeoPreferences
import kotlinx.coroutines.flow.firstOrNull

open class LiveStreamDataAdapter(
    private val geoPreferences: GeoPreferences,
    private val nowPlayingRepository: NowPlayingRepository,
    private val nowPlayingStreamUseCase: ShowTimeResolver,
) {

    /**
     * Reads the geo flag on every call, so the URL choice follows the preference at the moment of
     * loading.
     */
    open suspend fun loadNotificationStream(radioStream: RadioStream): AudioNotificationData {
        val isDomain = geoPreferences.isDomainByGeo()
        return radioStream.toAudioNotificationDataStream(isDomain)
    }

    private suspend fun RadioStream.toAudioNotificationDataStream(isDomain: Boolean): AudioNotificationDataStreaming {
        // Use the preferred URL, falling back to the other one when it is blank
        val streamingUrl = if (isDomain) {
            val clean = cleanStreamURL ?: ""
            // With the flag set, cleanStreamURL wins unless it is null or blank. For example,
            // cleanStreamURL = " " falls back to streamURL. Without the flag the order is
            // reversed. If both are blank the result can still be null, which becomes an empty
            // audioUrl below.
            if (clean.isNotBlank()) cleanStreamURL else streamURL
        } else {
            val stream = streamURL ?: ""
            if (stream.isNotBlank()) streamURL else cleanStreamURL
        }

        // Suspends until the flow's first emission. It yields null if the flow completes empty,
        // and then the show lookup and channel name are both skipped.
        val response = nowPlayingRepository.observeChannel(id).firstOrNull()  // One-shot from Flow
        // getCurrentShow is only called when a now-playing response exists.
        val show = response?.let { nowPlayingStreamUseCase.getCurrentShow(it) }
        val showName = show?.name
        val channelName = response?.channelName

        // The show on air also says whether it takes voice messages (SEN Talk) and its base show.
        return AudioNotificationDataStreaming(
            streamIconRes = R.drawable.ic_live_stream,
            streamTitle = showName ?: channelName ?: name,
            streamSubtitle = description ?: "",
            streamImgUrl = image ?: "",
            streamAudioLive = true,
            streamDuration = -1,
            audioUrl = streamingUrl ?: "",
            extra = PlayableItem.Channel(this)
        ).copy(supportTalk = show?.supportsTalk == true, baseShowId = show?.baseShowId.orEmpty())
    }
}
