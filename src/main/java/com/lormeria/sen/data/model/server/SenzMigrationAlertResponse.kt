/*
 * Holds a migration alert read from server JSON as six optional strings, and classifies it with
 * two flags that test alertType by exact, case-sensitive match.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SenzMigrationAlertResponse(
    @Json(name = "alertType") val alertType: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "iosURL") val iosURL: String? = null,
    @Json(name = "androidURL") val androidURL: String? = null,
    @Json(name = "ctaTitle") val ctaTitle: String? = null,
    @Json(name = "body") val body: String? = null
){
    /**
     * False when alertType is null or any other value, so both flags can be false.
     */
    val isAlertTypeForceful: Boolean
        get() = alertType == "forceful"

    val isAlertTypeInformative: Boolean
        get() = alertType == "informative"
}
