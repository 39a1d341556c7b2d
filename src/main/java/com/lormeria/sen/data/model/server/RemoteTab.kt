/*
 * Describes one tab read from JSON through Moshi, with defaults for every property except type.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RemoteTab(
    val id: Long? = System.currentTimeMillis(),
    val identifier: String = "remote",
    val type: String,
    val enabled: Boolean? = true,
    val hasBrowserControls: Boolean? = false,
    val title: String = "",
    val androidURL: String? = "",
    val tintColor: String? = "",
    val navTintColor: String? = "",
    @Json(name = "image") val imageUrl: String? = "",
    @Json(name = "icons") val iconsResponse: IconsResponse? = null
) {
    /**
     * Builds a native tab with the given identifier; every other property, including the
     * time-based id, takes its default.
     */
    constructor(identifier: String) : this(identifier = identifier, type = "native")
}
