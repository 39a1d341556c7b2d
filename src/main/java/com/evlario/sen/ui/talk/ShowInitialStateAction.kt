/*
 * Returns the talk sheet to its INITIAL state by passing that state and two localized strings to
 * the fragment's view model.
 */
package com.evlario.sen.ui.talk

import com.evlario.sen.R
import talk.BottomSheetState

class ShowInitialStateAction(private val fragment: TalkFragment) {
    fun showInitialState() {
        fragment.talkViewModel.updateBottomSheetState(
            BottomSheetState.INITIAL,
            fragment.getString(R.string.sen_talk_start_recording),
            fragment.getString(R.string.sen_talk_about)
        )
    }
}
