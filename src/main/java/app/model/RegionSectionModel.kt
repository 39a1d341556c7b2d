package app.model

import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.Flow
import solromex.GeolocationPersistence

/**
 * The region the feeds' sections and articles are read for: the stored location region, and
 * "primary", the feeds' key for content that is not tied to a region, as the fallback code.
 */
class RegionSectionModel(private val persistence: GeolocationPersistence) : SectionModel {
    override fun observeState(): Flow<LocationRegion> = persistence.observeState()

    override fun getTitle(): String = "primary"
}
