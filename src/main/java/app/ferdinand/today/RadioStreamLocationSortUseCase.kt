/*
 * Moves radio streams whose coverage circle contains the last stored location to
 * defaultStreamPosition. It keeps streams with full coordinates and a radius, then those within
 * range, and passes them to moveNearbyFirst. The input list is returned unchanged when there is no
 * location, no stream in range, or the position is too large.
 */
package app.ferdinand.today

import android.location.Location
import com.lormeria.sen.data.model.RadioStream
import geo.GeoPreferences

// Ferdinand Sorting
// ==========================================
class RadioStreamLocationSortUseCase(
    val geoPreferences: GeoPreferences
) {
    suspend fun getSortedRadioStreams(
        radioStreams: List<RadioStream>,
        defaultStreamPosition: Int
    ): List<RadioStream> {
        val lastLocation = geoPreferences.getLastLocation() ?: return radioStreams

        val streamsWithLatLngAndRadius = radioStreams.filter(::hasLocation)

        val streamsInRange = streamsWithLatLngAndRadius.filter { stream ->
            isWithinRadius(stream, lastLocation)
        }

        if (streamsInRange.isEmpty()) return radioStreams

        return moveNearbyFirst(
            radioStreams = radioStreams,
            streamsInRange = streamsInRange,
            defaultStreamPosition = defaultStreamPosition
        )
    }

    fun hasLocation(radioStream: RadioStream): Boolean {
        return radioStream.latitude != null &&
                radioStream.longitude != null &&
                radioStream.radiusKm != null
    }

    fun isWithinRadius(
        radioStream: RadioStream,
        currentLocation: Location
    ): Boolean {
        // The copy keeps the current location's other fields, and only the coordinates change.
        val radioStreamLocation = Location(currentLocation).apply {
            latitude = radioStream.latitude ?: Double.NaN
            longitude = radioStream.longitude ?: Double.NaN
        }

        val distanceInMeters = currentLocation.distanceTo(radioStreamLocation)
        // For example, a radiusKm of 2.5 gives 2500 m, so a stream 1800 m away counts as in range.
        val radiusInMeters = (radioStream.radiusKm ?: Double.NaN) * 1000.0

        return distanceInMeters < radiusInMeters
    }

    fun moveNearbyFirst(
        radioStreams: List<RadioStream>,
        streamsInRange: List<RadioStream>,
        defaultStreamPosition: Int
    ): List<RadioStream> {
        // The remaining list has size minus inRange entries, so the index must not exceed that.
        // For example, with 5 streams and 2 in range, position 3 is allowed and position 4 returns
        // the input.
        if (defaultStreamPosition > radioStreams.size - streamsInRange.size) return radioStreams

        return radioStreams
            .toMutableList()
            .apply {
                removeAll(streamsInRange)

                // Each insert at the same index pushes earlier ones right, so in-range streams end
                // up reversed: [x, y] becomes y, x.
                streamsInRange.forEach { stream ->
                    add(defaultStreamPosition, stream)
                }
            }
    }
}
