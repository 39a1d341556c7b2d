package app.talk

/**
 * Defaults describe the initial sheet before any update arrives.
 */
data class ModalBottomSheetState(
    val bottomSheetType: BottomSheetType = BottomSheetType.INITIAL,
    val bottomTitle: String = "SEN Talk",
    val bottomStatus: String = "START RECORDING",
    val bottomDetail: String = "Share your thoughts or questions to"

)

/** The talk sheet's step, named BottomSheetType here and RecordingState in the sheet content. */
typealias BottomSheetType = talk.RecordingState

/** The callers cast the view model's UI state to this name. */
typealias BottomSheetState = ModalBottomSheetState
