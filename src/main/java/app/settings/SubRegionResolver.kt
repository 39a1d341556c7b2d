/*
 * Maps a location inside an Australian state to the id and title of a stored sub-region by
 * overriding LocationToDomainUseCase's lookup. Entities are read from the DAO on each call and
 * narrowed to those whose lowercased state equals the normalizer's name for that state.
 */
package app.settings

import android.content.Context
import android.location.Location
import app.dao.CountryDao
import app.dao.RegionNormalizer
import app.data.SubRegionEntity
import app.geolocation.AustralianState
import app.geolocation.LocationToDomainUseCase
import java.util.Locale

class SubRegionResolver(context: Context, private val subRegionDao: CountryDao) : LocationToDomainUseCase(context) {
    override suspend fun lookupSubRegion(state: AustralianState, location: Location): Pair<String?, String?> {
        val fetchedSubRegions = subRegionDao.getCountries()
        // First sub-region of the given state whose radius covers the location
        val closestSubRegion: SubRegionEntity? = fetchedSubRegions
            .filter { it.state?.lowercase(Locale.ENGLISH) == RegionNormalizer.getTsmName(state) }
            .firstOrNull { subRegion -> isInRadius(subRegion, location) }
        return when(closestSubRegion) {
            null -> {
                null to null
            }
            else -> {
                val subRegion : SubRegionEntity = closestSubRegion
                subRegion.id to subRegion.title
            }
        }
    }

    /**
     * radiusKm is in kilometres and distanceTo returns metres, so a radius of 2.5 accepts points
     * under 2500 m, and a point exactly on the boundary counts as outside.
     */
    private fun isInRadius(subRegion: SubRegionEntity, location: Location) : Boolean {
        return location.distanceTo(Location(location).apply {
            latitude = subRegion.lat
            longitude = subRegion.lon
        }) < subRegion.radiusKm * 1000
    }
}
