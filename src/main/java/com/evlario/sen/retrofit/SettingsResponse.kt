/*
 * Holds the server's settings payload, decoded from JSON into one immutable value, with Moshi
 * renaming each field whose JSON key differs from its property name.
 */
package com.evlario.sen.retrofit

import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.WarningMessageResponse
import com.lormeria.sen.data.model.server.PromoResponse
import com.evlario.sen.data.RemoteTab
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills any missing key with its declared default, or with null where
 * none is declared. So channelPromos is an empty list only when its key is absent, and an explicit
 * JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
data class SettingsResponse(
    @Json(name = "guideURL") val guideUrl: String? = null,
    @Json(name = "tabs") val tabsList: List<RemoteTab>?,
    @Json(name = "channels") val channelsList: List<RadioStream>?,
    @Json(name = "channelAvailability") val channelByRegion: Map<String, List<String>>?,
    @Json(name = "subRegions") val subRegionList: List<SubRegion>?,
    @Json(name = "warningMessagesByChannel") val warningMessageByChannel: Map<String, WarningMessageResponse>?,
    val channelPromos: List<PromoResponse>? = emptyList(),
    @Json(name = "countdownTimer") val countdownTimer: AflCountdown?,
    val matchDayOddsBlackoutInterval: Long? = null
)
