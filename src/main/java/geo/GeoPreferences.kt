/*
 * Keeps a location region, the last known coordinates and an ask-first-time flag in
 * SharedPreferences, and serves them through GeolocationPersistence. Each interface override hands
 * off to a private writer or reader that works on getSharedPreferences(). A region is split across
 * four keys on write. readRegion rebuilds it from the public getters. Both observe methods emit a
 * single value and do not follow later changes.
 */
package geo

import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.edit
import app.dao.RegionNormalizer
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import timber.log.Timber
import solromex.GeolocationPersistence
import solromex.SolroMexHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class GeoPreferences : BaseSharedPreferences(), GeolocationPersistence {

  override fun observeState(): Flow<LocationRegion> {
    // runBlocking blocks the calling thread until the stored region is read, so the flow emits one
    // snapshot and later updateState calls never reach it.
    return runBlocking { getCurrentState() }.let { flowOf(it) }
  }

  override fun observePermissionState(): Flow<Boolean> = flowOf(false)

  override suspend fun saveLocation(location: Location) = writeLocation(location)

  override suspend fun hasPermissionAccess(): Boolean = SolroMexHelper.isPermissionGranted(context)

  override suspend fun resetPermissionState() = writeAskFirstTime()

  override suspend fun updateState(region: LocationRegion) = writeRegion(region)

  override suspend fun getLastLocation(): Location? = readLocation()

  override suspend fun getCurrentState(): LocationRegion = readRegion()


  // writers
  @GeoThread
  private suspend fun writeRegion(region: LocationRegion) {
    getSharedPreferences().edit {
      // The state is stored as its getTsmName string. getDomain uppercases that string and passes
      // it to valueOf, so it must uppercase to an AustralianState constant or reading yields
      // OTHER.
      putString(LEY_DOMAIN, RegionNormalizer.getTsmName(region.state))
      putString(KEY_GEOLOCATION_SUBREGION_ID, region.subRegionId)
      putString(KEY_GEOLOCATION_SUBREGION_TITLE, region.subRegionTitle)
      putBoolean(KEY_DOMAIN_GEO_ON, region.isGeoLocationAuto)
    }
  }

  private suspend fun writeAskFirstTime() {
    getSharedPreferences().edit {
      putBoolean(KEY_GEOLOCATION_ASK_FIRST_TIME, true)
    }
  }

  private suspend fun writeLocation(location: Location) {
    getSharedPreferences().edit {
      // SharedPreferences has no double type, so the coordinates are narrowed to Float and lose
      // precision on a round trip.
      putFloat(KEY_GEOLOCATION_LAST_LAT, location.latitude.toFloat())
      putFloat(KEY_GEOLOCATION_LAST_LON, location.longitude.toFloat())
    }
  }

  // readers
  private suspend fun readRegion(): LocationRegion {
    return LocationRegion(
      getDomain(),
      getSubregionId(),
      getSubregionTitle(),
      isDomainByGeo(),
    )
  }

  private suspend fun readAskFirstTime(): Boolean {
    return getSharedPreferences().getBoolean(KEY_GEOLOCATION_ASK_FIRST_TIME, false)
  }

  private suspend fun readLocation(): Location? {
    val preferences = getSharedPreferences()
    // Both keys must be present, so a half-written pair gives null rather than a location with a
    // 0f default.
    return (if (
      preferences.contains(KEY_GEOLOCATION_LAST_LAT) &&
      preferences.contains(KEY_GEOLOCATION_LAST_LON)
    ) {
      val lat = preferences.getFloat(KEY_GEOLOCATION_LAST_LAT, 0f)
      val lon = preferences.getFloat(KEY_GEOLOCATION_LAST_LON, 0f)
      lat to lon
    } else null)?.let { (lat, lon) ->
      Location("SharedPreferences").apply {
        latitude = lat.toDouble()
        longitude = lon.toDouble()
      }
    }
  }


  // domain by geolocation
  @GeoThread
  suspend fun getDomain(): AustralianState {
    return try {
      val domainLy = getString(LEY_DOMAIN, null)
      // a missing domain falls back to VIC
      (if (domainLy == "tas") RegionNormalizer.getTsmName(AustralianState.TSM) else domainLy)
        ?.uppercase()
        ?.let { AustralianState.valueOf(it) }
        ?: AustralianState.VIC
    } catch (e: Exception) {
      // valueOf throws for a name with no matching constant, which is logged here, and the domain
      // then reads as OTHER rather than VIC.
      Timber.e(e, "Cannot resolve domain")
      AustralianState.OTHER
    }
  }

  suspend fun getString(key: String, defValue: String?): String? =
    withContext(Dispatchers.IO) {
      getSharedPreferences().getString(key, defValue)
    }

  @GeoThread
  suspend fun getSubregionId(): String? =
    getString(KEY_GEOLOCATION_SUBREGION_ID, null)


  @GeoThread
  suspend fun getSubregionTitle(): String? =
    getString(KEY_GEOLOCATION_SUBREGION_TITLE, null)


  @GeoThread
  suspend fun isDomainByGeo(): Boolean =
    withContext(Dispatchers.IO) {
      getSharedPreferences().getBoolean(KEY_DOMAIN_GEO_ON, false)
    }


  @GeoThread
  suspend fun isGeoFeatureUpdated(): Boolean = getSharedPreferences()
    .contains(KEY_DOMAIN_GEO_ON)


  companion object {
    const val LEY_DOMAIN = "domain"
    const val KEY_DOMAIN_GEO_ON = "domain_geo_on"
    const val KEY_GEOLOCATION_SUBREGION_ID = "geolocation_subregion_id"
    const val KEY_GEOLOCATION_SUBREGION_TITLE = "geolocation_subregion_title"
    const val KEY_GEOLOCATION_ASK_FIRST_TIME = "geolocation_ask_1st_time"
    const val KEY_GEOLOCATION_LAST_LAT = "geolocation_last_lat"
    const val KEY_GEOLOCATION_LAST_LON = "geolocation_last_lon"
  }
}
