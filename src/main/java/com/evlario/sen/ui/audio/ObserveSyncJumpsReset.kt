/*
 * After a 200 ms pause, clears the sync jump list and the selected jump and hides their layout; if
 * cancelled during the delay, nothing is cleared.
 */
package com.evlario.sen.ui.audio

import android.view.View

import kotlinx.coroutines.delay

internal class ObserveSyncJumpsReset(
    private val fragment: ActiveAudioFragment
) {
    suspend fun run() {
        delay(200)

        fragment.senSyncViewModel.syncJumps.value = null
        fragment.senSyncViewModel.selectedSyncJump.value = null
        fragment.binding.syncJumpsLayout.visibility = View.GONE
    }
}
