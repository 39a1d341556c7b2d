/*
 * Holds the settings payload that Moshi maps from JSON, with each property bound to the key given
 * in its @Json name.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a missing key yields null rather than a
 * parse error; the generated adapter relies on these defaults whenever keys are absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SettingsResponse(
    @Json(name = "tabs") val tabsList: List<RemoteTab>? = null,
    @Json(name = "subRegions") val subRegionList: List<SubRegion>? = null,
    @Json(name = "paywall") val paywallObject: Map<String, PaywallRegionResponse>? = null,
    @Json(name = "stadiumPaywall") val stadiumPaywallResponse: StadiumPaywallResponse? = null,
    @Json(name = "senOneConfiguration") val senOneConfigurationObject: SenOneConfigurationEntity? = null,
    @Json(name = "wageringTagline") val wageringTagline: WageringTaglineResponse? = null,
    @Json(name = "senStadiumRiotApiBaseUrl") val senStadiumRiotApiBaseUrl: String? = null,
    @Json(name = "senzMigration") val senzMigration: SenzMigrationResponse? = null
)
