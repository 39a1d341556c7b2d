/*
 * Plays the given edition with its jump by calling playEditionWithJump on the controller's
 * fragment; both arguments here are non-null.
 */
package com.evlario.sen.ui.audio

import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse

class SyncEditionsCoroutine(private val controller: ActiveAudioFragment.SenSyncController, private val editionsResponse: TodaySyncEditionsResponse, private val jumpsResponse: TodaySyncJumpsResponse) {
    suspend fun invokeSuspend() {
        playEditionWithJump(controller.fragment, editionsResponse, jumpsResponse)
    }
}
