/*
 * Holds the talk sheet's state for the UI. A StateFlow of ModalBottomSheetState is replaced
 * through copy. LiveData holds the title and detail text, Compose state holds the playback fields,
 * and a 100-entry amplitude list is mutated in place.
 */
package app.talk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TalkViewModel : ViewModel() {
    private val mutableUiState: MutableStateFlow<ModalBottomSheetState> =
        MutableStateFlow(ModalBottomSheetState())

    /**
     * Read-only view of the flow; within this class only updateBottomSheetState changes it.
     */
    val uiState = mutableUiState.asStateFlow()

    val titleData = MutableLiveData<String>()
    val detailData = MutableLiveData<String>()

    val duration: MutableState<Long?> = mutableStateOf(null)
    val isPlaying = mutableStateOf(false)
    val currentTime = mutableStateOf("00:00")
    val totalTime = mutableStateOf("00:00")
    val progress = mutableStateOf(0f)



    /**
     * Starts as 100 entries of 0.01. resetAmplitudes refills the same list object, so holders of
     * this reference see the reset.
     */
    val amplitudes = mutableListOf<Float>().apply {
        repeat(100) { add(0.01f) }
    }

    fun updateBottomSheetState(
        bottomSheetType: BottomSheetType,
        status: String,
        detail: String
    ) {
        viewModelScope.launch {
            // update swaps the value atomically, and copy keeps bottomTitle unchanged.
            mutableUiState.update {
                it.copy(
                    bottomSheetType = bottomSheetType,
                    bottomStatus = status,
                    bottomDetail = detail
                )
            }
        }
    }

    fun updateDuration(newDuration: Long) {
        viewModelScope.launch {
            duration.value = newDuration
        }
    }

    /**
     * After clear the list is briefly empty until it is refilled to 100 entries.
     */
    fun resetAmplitudes() {
        amplitudes.clear()
        repeat(100) { amplitudes.add(0.01f) }
    }

}
