package app.session

import app.geolocation.LocationRegion

/**
 * Holds a region.
 *
 * @property region The region.
 */
class RegionState(val region: LocationRegion)
