/*
 * Describes a tab read from JSON by a Moshi-generated adapter; keys missing from the JSON take the
 * defaults below, and only type has no default.
 */
package com.evlario.sen.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When absent, id falls back to the current epoch time in milliseconds; the JSON key "image" fills
 * imageUrl.
 */
@JsonClass(generateAdapter = true)
data class RemoteTab(
    val id: Long = System.currentTimeMillis(),
    val identifier: String = "remote",
    val type: String,
    val enabled: Boolean = true,
    val hasBrowserControls: Boolean = false,
    val title: String = "",
    val androidURL: String = "",
    val tintColor: String = "",
    val navTintColor: String = "",
    @Json(name = "image") val imageUrl: String = ""
)
