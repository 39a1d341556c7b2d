/*
 * Sleeps until one second past a poll's end time, then calls schedulePoll, logging rather than
 * throwing any exception.
 */
package com.evlario.sen.ui.audio

import org.threeten.bp.Instant
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import kotlinx.coroutines.delay

class PollTimerCoroutine(private val response: PollResponse, private val fragment: ActiveAudioFragment) {
    suspend fun invokeSuspend() {
        try {
            val endDate = (response.endTime?.let { Instant.parse(it) }) ?: return
            // Wait until one second after the poll ends, then refresh it
            val durationInSec = (endDate.epochSecond - Instant.now().epochSecond) + 1
            // An end 30 s away gives 31 s, so 31000 ms; an end already passed gives zero or less,
            // and delay then returns at once.
            val durationInMs = durationInSec * 1000
            delay(durationInMs)
            schedulePoll(fragment)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While setting up poll timer")
        }
    }
}
