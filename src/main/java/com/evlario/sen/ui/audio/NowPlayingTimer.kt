/*
 * Waits until one second past the show's end time, then has the fragment refresh now-playing;
 * errors are logged, not thrown.
 */
package com.evlario.sen.ui.audio

import org.threeten.bp.Instant
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import kotlinx.coroutines.delay

suspend fun nowPlayingTimer(response: ShowResponse, fragment: ActiveAudioFragment) {
    try {
        val endDateTime = response.endTime ?: return

        val endTime = (Instant.parse(endDateTime) ?: return).epochSecond
        val currentTime = Instant.now().epochSecond

        // A past end time gives a zero or negative delay, which returns at once.
        val secondsToEnd = (endTime - currentTime) + 1
        val delayInMS = secondsToEnd * 1000

        delay(delayInMS)

        fragment.refreshNowPlaying()
    } catch (exception: Exception) {
        timber.log.Timber.e(exception, "While setting up now playing timer")
    }
}
