package app.dao

import app.data.RegionEntity
import app.geolocation.AustralianState

// Replaces the "tas" region with the TSM state's name, then lowercases the region.
fun normalizeRegion(remoteRegion: RegionEntity): RegionEntity {
    // The "tas" match is case-sensitive and runs before lowercasing, so "TAS" is only lowercased,
    // never swapped.
    return remoteRegion.let { region ->
        when (region.region) {
            "tas" -> region.copy(region = AustralianState.TSM.name)
            else -> region
        }
    }.let { swappedRegion ->
        swappedRegion.copy(region = swappedRegion.region.lowercase())
    }
}

fun AustralianState.getRegionName(): String =
    displayName

fun AustralianState.getLowercaseName(): String = 
    displayName.lowercase()

object RegionNormalizer {
    /** The lowercase short name ("vic", "nz", "other"), the form IP and analytics regions use. */
    fun getLowercaseName(state: AustralianState): String = state.getLowercaseName()

    /**
     * The lowercase enum name ("tsm" for Tasmania): the domain as stored, which
     * AustralianState.valueOf reads back uppercased, and the key remote regions are saved under.
     */
    fun getTsmName(state: AustralianState): String = state.name.lowercase()
}
