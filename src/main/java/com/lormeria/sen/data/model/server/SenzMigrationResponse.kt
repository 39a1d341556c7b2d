/*
 * The top-level migration payload, with an optional alert and an optional banner; a missing one
 * stays null.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SenzMigrationResponse(
    @Json(name = "alert") val alert: SenzMigrationAlertResponse? = null,
    @Json(name = "banner") val banner: SenzMigrationBannerResponse? = null,
)
