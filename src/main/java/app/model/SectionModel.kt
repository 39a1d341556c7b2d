/*
 * Contract for a section that provides its title and a flow of LocationRegion states.
 */
package app.model

import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.Flow

interface SectionModel {
    fun observeState(): Flow<LocationRegion>
    fun getTitle(): String
}
