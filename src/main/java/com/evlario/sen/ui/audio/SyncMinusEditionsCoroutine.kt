/*
 * Calls playEditionWithJump on the controller's fragment with the given edition; unlike
 * SyncEditionsCoroutine, the jump may be null, since the minus step's lookup can find none.
 */
package com.evlario.sen.ui.audio

import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse

class SyncMinusEditionsCoroutine(private val controller: ActiveAudioFragment.SenSyncController, private val editionsResponse: TodaySyncEditionsResponse, private val jumpsResponse: TodaySyncJumpsResponse?) {
    suspend fun invokeSuspend() {
        playEditionWithJump(controller.fragment, editionsResponse, jumpsResponse)
    }
}
