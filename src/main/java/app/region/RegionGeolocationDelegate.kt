/*
 * Adapts a GeolocationPersistence into a SectionModel, forwarding that interface's members and
 * always titling itself "primary".
 */
package app.region

import app.model.SectionModel
import solromex.GeolocationPersistence

class RegionGeolocationDelegate(
    private val geolocationRegionUseCase: GeolocationPersistence
) : SectionModel, GeolocationPersistence by geolocationRegionUseCase {
    private val primaryKey = "primary"

    override fun getTitle(): String = primaryKey
}
