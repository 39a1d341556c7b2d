/*
 * Holds the server's migration banner, which carries only an optional body text.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SenzMigrationBannerResponse(
    @Json(name = "body") val body: String? = null
)
