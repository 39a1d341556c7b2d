/*
 * Moshi-serializable data class for an ordered, optionally named section within a region, with
 * defaults for every property.
 */
package com.lormeria.sen.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class TodaySections(
    val sectionId: String = "",
    val regionId: String = "",
    val sectionName: String? = null,
    val sortOrder: Int = 0
) : Serializable
