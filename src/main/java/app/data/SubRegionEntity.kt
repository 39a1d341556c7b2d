/*
 * Holds a sub-region's identifiers, coordinates and radius, with equals, hashCode and toString
 * written out over all seven fields.
 */
package app.data

class SubRegionEntity(
	val id: String,
	val title: String,
	val state: String?,

	val serverId: String,

	val lat: Double,
	val lon: Double,
	val radiusKm: Double
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SubRegionEntity) return false

		if (id != other.id) return false
		if (title != other.title) return false
		if (state != other.state) return false
		if (serverId != other.serverId) return false
		// Doubles are compared through compareTo rather than ==, keeping equality consistent with
		// Double.hashCode used below.
		if (lat.compareTo(other.lat) != 0) return false
		if (lon.compareTo(other.lon) != 0) return false
		if (radiusKm.compareTo(other.radiusKm) != 0) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the same fields equals checks with multiplier 31, so equal objects always get
		// equal hashes.
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		// Null state hashes as 0.
		result = 31 * result + (state?.hashCode() ?: 0)
		result = 31 * result + serverId.hashCode()
		result = 31 * result + lat.hashCode()
		result = 31 * result + lon.hashCode()
		result = 31 * result + radiusKm.hashCode()
		return result
	}

	override fun toString(): String {
		return "SubRegionEntity(id=$id, title=$title, state=$state, serverId=$serverId, lat=$lat, lon=$lon, radiusKm=$radiusKm)"
	}
}
