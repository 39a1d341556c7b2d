/*
 * Applies a chosen sync jump: it finds the edition with the same delay, records the selection and
 * calls playEdition. Live editions with entitlement ids are handed to SyncEditionsCoroutine
 * instead when the entitlement flag is not true.
 */
package com.evlario.sen.ui.audio

import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import entitlements.getHasEntitlementLiveData
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import sync.selection.SyncSelection
import sync.selection.selectionLiveData

class SyncClickChannelCoroutine(private val jumpsResponse: TodaySyncJumpsResponse?, private val syncResponse: TodaySyncResponse?, private val controller: ActiveAudioFragment.SenSyncController) {
    suspend fun invokeSuspend() {
        // A null jump ends the call, and a null sync response or no edition with an equal delay
        // also changes nothing.
        val response = jumpsResponse ?: return
        val todaySyncResponse = syncResponse
        // Edition whose delay matches the chosen jump
        val editionResp = todaySyncResponse?.editions?.find { it?.delay == response.delay }
        editionResp?.let {
            if (it.isTypeLive && it.entitlementIds.isNullOrEmpty().not()) {
                // Both a false and a null flag value take the else branch, which leaves
                // selectionLiveData as it was and launches on the fragment's lifecycleScope.
                if (getHasEntitlementLiveData().value == true) {
                    selectionLiveData.value = SyncSelection.SyncSelectedValuesModel(selectionLiveData.value?.channelId, response, it)
                    playEdition(controller.fragment, it)
                } else {
                    controller.fragment.lifecycleScope.launch {
                        SyncEditionsCoroutine(controller, it, response).invokeSuspend()
                    }
                }
            } else {
                selectionLiveData.value = SyncSelection.SyncSelectedValuesModel(selectionLiveData.value?.channelId, response, it)
                playEdition(controller.fragment, it)
            }
        }
    }
}
