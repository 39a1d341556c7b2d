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
