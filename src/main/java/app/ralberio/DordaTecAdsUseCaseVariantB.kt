package app.ralberio

/**
 * Its two spans become the base class's minimum and maximum ad heights.
 */
internal class DordaTecAdsUseCaseVariantB(
    isEnabled: Boolean,
    position: Int,
    private val firstSpan: Int,
    private val secondSpan: Int,
) : DordaTecAdsUseCase(isEnabled, position, firstSpan, secondSpan) {
    val maxColumns: Int = 6
    val minColumns: Int = 6
}
