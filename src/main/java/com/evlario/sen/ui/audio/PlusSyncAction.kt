/*
 * Moves the shared sync selection one edition forward in a TodaySyncResponse. It writes the new
 * selection and calls selectSyncEdition, but a live edition with entitlements is handed to
 * selectEntitledSyncEdition unless the entitlement flag is true.
 */
package com.evlario.sen.ui.audio

import androidx.lifecycle.lifecycleScope
import com.lormeria.sen.data.TodaySyncResponse
import sync.selection.SyncSelection
import sync.selection.SyncSelectionHolder
import entitlements.EntitlementFlags as EntitlementStateHolder
import kotlinx.coroutines.launch

class PlusSyncAction(
    private val response: TodaySyncResponse?,
    private val controller: ActiveAudioFragment.SenSyncController
) {
    fun run() {
        val availableEditions = response?.editions
        if (availableEditions.isNullOrEmpty()) return
        val maximumDelay = response?.maximumDelay ?: -1L
        val currentSelection =
            SyncSelectionHolder.selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?
        val currentEdition = currentSelection?.editionsResponse
        val currentDelay = currentEdition?.delay ?: -1L

        // A missing maximum or current delay becomes -1. For example, a current delay of 10 with a
        // maximum of 30 goes on, while 30 against 30 stops here.
        if (currentDelay >= maximumDelay) return

        val currentIndex = response?.editions?.indexOfFirst { it == currentEdition } ?: return
        // If the current edition is not in the list, indexOfFirst gives -1, so nextIndex is 0 and
        // the first edition is picked.
        val nextIndex = currentIndex + 1
        // Stops when the current edition is already the last one.
        if (nextIndex !in response!!.editions!!.indices) return

        val nextEdition = response!!.editions!![nextIndex]
        // The jump is matched by equal delay, and nextJump is null when no jump matches.
        val nextJump = response!!.jumps?.find { it?.delay == nextEdition?.delay }

        nextEdition?.let {
            if (it.isTypeLive() && !it.entitlementIds.isNullOrEmpty()) {
                val userSession = EntitlementStateHolder.entitledLiveData.value
                // A null flag is treated as not entitled.
                if (userSession == true) {
                    // LiveData setValue must run on the main thread. The channelId is copied from
                    // the previous selection.
                    SyncSelectionHolder.selectionLiveData.value =
                        SyncSelection.SyncSelectedValuesModel(
                            (SyncSelectionHolder.selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?)?.channelId,
                            nextJump,
                            nextEdition
                        )
                    controller.fragment.selectSyncEdition(nextEdition)
                } else {
                    // This path leaves the selection unchanged and runs in the fragment's
                    // lifecycleScope, so it is cancelled with that lifecycle.
                    controller.fragment.lifecycleScope.launch {
                        controller.fragment.selectEntitledSyncEdition(nextEdition, nextJump)
                    }
                }
            } else {
                SyncSelectionHolder.selectionLiveData.value =
                    SyncSelection.SyncSelectedValuesModel(
                        (SyncSelectionHolder.selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?)?.channelId,
                        nextJump,
                        nextEdition
                    )
                controller.fragment.selectSyncEdition(nextEdition)
            }
        }
    }
}
