/*
 * Handles a record-button press, branching on the bottom sheet state captured at construction. In
 * INITIAL it asks the fragment for audio permission. In any other state it flips the recording
 * flag, uploads the recorded file and closes the sheet.
 */
package com.evlario.sen.ui.talk

import android.Manifest
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import talk.BottomSheetState

class RecordButtonClickAction(
    private val state: BottomSheetState,
    private val fragment: TalkFragment,
    private val recording: MutableState<Boolean>
) {
    fun onRecordButtonClick() {
        // The state is fixed for each instance, so a new action is needed when the sheet state
        // changes.
        if (state == BottomSheetState.INITIAL) {
            if (fragment.requestRecordPermission(Manifest.permission.RECORD_AUDIO)) {
                fragment.stopRecordingFromUi()
            }
        } else {
            recording.value = !recording.value
            // The upload and the delayed dismiss run in separate scopes, so the sheet closes after
            // 900 ms whether or not the upload has finished.
            CoroutineScope(Dispatchers.IO).launch {
                fragment.recorderController.uploadAudio(
                    fragment.audioFilePath,
                    fragment.sectionName,
                    fragment.sectionTitle
                )
            }
            CoroutineScope(Dispatchers.Default).launch {
                delay(900)
                fragment.dismiss()
            }
        }
    }
}
