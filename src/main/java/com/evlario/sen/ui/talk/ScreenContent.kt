/*
 * On each composition, writes the section caption and today's date with an ordinal into the view
 * model. It then collects uiState and asks the fragment to show the recording sheet for the
 * section title and the state's sheet type.
 */
package com.evlario.sen.ui.talk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.talk.BottomSheetState
import app.today.RelativeTimeFormatter
import org.threeten.bp.LocalDateTime

internal class ScreenContent(
    private val fragment: TalkFragment
) {

    @Composable
    fun renderScreen() {
        val talkViewModel = getTalkViewModelOf(fragment)

        talkViewModel.titleData.value = getSectionCaptionOf(fragment)

        talkViewModel.detailData.value = RelativeTimeFormatter(LocalContext.current)
            .formatDateWithOrdinal(LocalDateTime.now())

        // Observe the UI state for bottomSheet
        val state = talkViewModel.uiState.collectAsState().value

        //SHOW BOTTOMSHEET
        (state as BottomSheetState).let {
            // This runs again on each recomposition caused by a new uiState value, and it throws
            // if the state is not a BottomSheetState.
            fragment.showRecordingBottomSheet(getSectionTitleOf(fragment), it.bottomSheetType)
        }

    }
}
