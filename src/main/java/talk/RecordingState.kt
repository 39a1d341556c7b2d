package talk

/** Step of the SEN Talk sheet: prompt to record, recording, then the recording ready to send. */
enum class RecordingState {
    INITIAL,
    RECORDING,
    PREVIEW,
}

/** The talk helpers name the same step BottomSheetState. */
typealias BottomSheetState = RecordingState
