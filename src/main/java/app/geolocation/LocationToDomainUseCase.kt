/*
 * Turns a device location into a LocationRegion by reverse geocoding it on the IO dispatcher. It
 * maps the first address's country and admin area to an AustralianState, then asks lookupSubRegion
 * for the sub-region id and title. Any exception along the way is logged and yields null instead
 * of a region. lookupSubRegion is open, so subclasses can override it.
 */
package app.geolocation

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

open class LocationToDomainUseCase(context: Context) {

  /**
   * Keeps the application context so the use case does not hold on to a shorter-lived context such
   * as an Activity.
   */
  private val context: Context = context.applicationContext

  suspend fun getDomainFromLocation(location: Location): LocationRegion? = withContext(Dispatchers.IO) {
    try {
      // Asks for at most one result, in the English locale so admin area names are in English like
      // the literal compared in mapAddressToState.
      val fromLocation = Geocoder(context, Locale.ENGLISH)
          .getFromLocation(location.latitude, location.longitude, 1)
      // A null or empty result list gives a null address, which mapAddressToState maps to OTHER.
      val address = fromLocation?.firstOrNull()
      resolveRegion(location, address)
    }
    catch (ioException: Exception) {
      Timber.e(ioException, "While getting address for location %s %s %s - network state is '%s'",
          location.provider, location.latitude, location.longitude, "'fourier not available'")
      null
    }
  }

  fun mapAddressToState(address: Address?): AustralianState {
    // Example: countryCode AU with an adminArea equal to some state's adminArea returns that
    // state; NZ returns NZ whatever the admin area; any other country, or a null address, returns
    // OTHER.
    return if (address?.countryCode == "AU") {
      // No state matched the admin area directly: ACT by name, VIC when the admin area is missing
      AustralianState.values().firstOrNull { it.adminArea == address.adminArea }
          ?: return if (address?.adminArea == "Australian Capital Territory") AustralianState.ACT else if (address?.adminArea == null) AustralianState.VIC else AustralianState.OTHER
    }
    else if (address?.countryCode == "NZ") {
      AustralianState.NZ
    }
    else {
      AustralianState.OTHER
    }
  }

  private suspend fun resolveRegion(location: Location, address: Address?): LocationRegion {
    val state = mapAddressToState(address)
    val (subRegionId, subRegionTitle) = lookupSubRegion(state, location)
    // Always marked automatic, because this path starts from a device location.
    return LocationRegion(state, subRegionId, subRegionTitle, isGeoLocationAuto = true)
  }

  open suspend fun lookupSubRegion(state: AustralianState, location: Location): Pair<String?, String?> = throw NullPointerException()

}
