/*
 * Holds the state and optional sub-region a location resolved to, and whether it was set
 * automatically.
 */
package app.geolocation

data class LocationRegion(
    val state: AustralianState,
    val subRegionId: String?,
    val subRegionTitle: String?,
    val isGeoLocationAuto: Boolean
) {
    companion object {
        /**
         * Fallback region: OTHER state, no sub-region, not automatic.
         */
        fun default(): LocationRegion {
            return LocationRegion(
                AustralianState.OTHER,
                null,
                null,
                false
            )
        }
    }
}
