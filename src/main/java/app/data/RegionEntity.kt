/*
 * Serializable region, channel and index triple; toString prints all three fields.
 */
package app.data

import java.io.Serializable

data class RegionEntity(
	val region: String,
	val channel: String,
	val ind: Int,
) : Serializable {
	override fun toString(): String {
		return "RegionEntity(region=$region, channel=$channel, ind=$ind)"
	}
}
