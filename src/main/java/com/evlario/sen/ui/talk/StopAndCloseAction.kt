/*
 * Stops the fragment's recorder if one exists, then dismisses the sheet.
 */
package com.evlario.sen.ui.talk

class StopAndCloseAction(private val fragment: TalkFragment) {
    fun stopAndClose() {
        fragment.recorder?.stop()
        fragment.dismiss()
    }
}
