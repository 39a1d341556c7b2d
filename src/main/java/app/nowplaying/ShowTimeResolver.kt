/*
 * Works out which show on a channel is playing now, which follows it, and how far through the
 * current one playback is. getNextShow depends on getCurrentShow, and getUpNext wraps
 * getNextShow's result in a model. Formatting and progress come from the injected TimeFormatter,
 * which gets empty strings for missing times.
 */
package app.nowplaying

import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import org.threeten.bp.Instant

open class ShowTimeResolver(private val activeAudioTimeHelper: TimeFormatter) {

    open fun getCurrentShow(channelResponse: ChannelResponse): ShowResponse? {
        return try {
            val now = Instant.now().epochSecond
            // A show counts when start <= now < end, and the last match in list order wins. An
            // unparseable time in any show checked gives null.
            channelResponse.shows?.filterNotNull()?.lastOrNull { c ->
                val startTime = Instant.parse(c.startTime).epochSecond
                val endTime = Instant.parse(c.endTime).epochSecond

                now >= startTime && now < endTime
            }
        } catch (e: Exception) {
            null
        }
    }

    open fun getShowProgress(showResponse: ShowResponse): Float {
        return activeAudioTimeHelper.getProgress(showResponse.startTime ?: "", showResponse.endTime ?: "")
    }

    open fun toProgressModel(showResponse: ShowResponse): StreamProgressModel {
        return StreamProgressModel(
            activeAudioTimeHelper.formatTime(showResponse.startTime ?: ""),
            activeAudioTimeHelper.formatTime(showResponse.endTime ?: ""),
            activeAudioTimeHelper.getProgress(showResponse.startTime ?: "", showResponse.endTime ?: "")
        )
    }

    open fun getUpNext(channelResponse: ChannelResponse): StreamUpNextModel? {
        // Null when there is no current show or no show starts as it ends.
        val nextShow = getNextShow(channelResponse)
        return if (nextShow != null) {
            StreamUpNextModel(
                nextShow.name, "",
                activeAudioTimeHelper.formatTimeRange(nextShow.startTime ?: "", nextShow.endTime ?: ""),
                channelResponse.channelImage,
                activeAudioTimeHelper.isNowBetween(nextShow.startTime ?: "", nextShow.endTime ?: "")
            )
        } else null
    }

    // The next show is the one starting exactly when the current one ends
    open fun getNextShow(channelResponse: ChannelResponse): ShowResponse? {
        return try {
            val currentShow = getCurrentShow(channelResponse)

            if (currentShow != null) {
                // The match is on whole epoch seconds, so a one-second gap between shows gives no
                // next show. This list is unfiltered, so null entries are skipped by hand.
                channelResponse.shows?.lastOrNull {
                    if (it != null) {
                        Instant.parse(currentShow.endTime).epochSecond == Instant.parse(it.startTime).epochSecond
                    } else false
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
