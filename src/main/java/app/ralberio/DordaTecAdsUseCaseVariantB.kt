package app.ralberio

/**
 * Builds the same ad model as the base class.
 */
internal class DordaTecAdsUseCaseVariantB(
    adId: Int,
    isAdsEnabled: Boolean,
    placeholderRes: Int,
    placeholderBackgroundColor: Int,
) : DordaTecAdsUseCase(adId, isAdsEnabled, placeholderRes, placeholderBackgroundColor) {
    val maxColumns: Int = 6
    val minColumns: Int = 6
}
