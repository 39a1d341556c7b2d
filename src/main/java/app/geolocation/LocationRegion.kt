package app.geolocation

data class Region(
    val state: AustralianState,
    val subRegionId: String?,
    val subRegionTitle: String?,
    val isGeoLocationAuto: Boolean
) {
    /**
     * The fallback region: OTHER state, no sub-region, and not chosen by geolocation.
     */
    companion object {
        fun createDefaultRegion(): Region {
            return Region(
                AustralianState.OTHER,
                null,
                null,
                false
            )
        }
    }
}
