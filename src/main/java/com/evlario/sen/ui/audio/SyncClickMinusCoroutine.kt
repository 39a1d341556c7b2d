/*
 * Steps the sync selection back one edition: if the current edition's delay is above the
 * response's minimum, it takes the edition before it in the list, pairs it with the jump of equal
 * delay and plays it. Live editions with entitlement ids go to SyncMinusEditionsCoroutine when the
 * entitlement flag is not true.
 */
package com.evlario.sen.ui.audio

import com.lormeria.sen.data.TodaySyncResponse
import entitlements.getHasEntitlementLiveData
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import sync.selection.SyncSelection
import sync.selection.selectionLiveData

class SyncClickMinusCoroutine(private val syncResponse: TodaySyncResponse?, private val controller: ActiveAudioFragment.SenSyncController) {
    suspend fun invokeSuspend() {
        val response = syncResponse ?: return
        val editions = response.editions
        if (editions.isNullOrEmpty().not()) {
            // Both delays default to -1, so a missing current edition never passes the check,
            // while a missing minimum lets any delay of zero or more through.
            val minimumDelay = response.minimumDelay ?: -1L
            val currentEdition = selectionLiveData.value?.editionsResponse
            val currentDelay = currentEdition?.delay ?: -1L
            if (currentDelay > minimumDelay) {
                // Step back to the edition just before the current one
                val index = response.editions?.indexOf(currentEdition)
                // indexOf gives -1 when the current edition is absent, so index - 1 is -2 and
                // nothing happens; at index 0 there is no earlier edition either. For example,
                // index 2 picks editions[1].
                if (index != null && index - 1 >= 0 && index - 1 < response.editions!!.size) {
                    val newEdition = response.editions!![index - 1]
                    val jump = response.jumps?.find { it?.delay == newEdition?.delay }
                    newEdition?.let {
                        if (it.isTypeLive && it.entitlementIds.isNullOrEmpty().not()) {
                            if (getHasEntitlementLiveData().value == true) {
                                selectionLiveData.value = SyncSelection.SyncSelectedValuesModel(selectionLiveData.value?.channelId, jump, it)
                                playEdition(controller.fragment, it)
                            } else {
                                controller.fragment.lifecycleScope.launch {
                                    SyncMinusEditionsCoroutine(controller, it, jump).invokeSuspend()
                                }
                            }
                        } else {
                            selectionLiveData.value = SyncSelection.SyncSelectedValuesModel(selectionLiveData.value?.channelId, jump, it)
                            playEdition(controller.fragment, it)
                        }
                    }
                }
            }
        }
    }
}
