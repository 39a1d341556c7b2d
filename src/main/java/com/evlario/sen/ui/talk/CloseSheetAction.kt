/*
 * Wraps one call: the fragment's finishRecording.
 */
package com.evlario.sen.ui.talk

class CloseSheetAction(private val fragment: TalkFragment) {
    fun closeSheet() {
        fragment.finishRecording()
    }
}
