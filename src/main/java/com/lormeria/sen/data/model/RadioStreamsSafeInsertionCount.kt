/*
 * Moshi-serializable data class holding a region's safe insertion count, defaulting to an empty
 * region and zero.
 */
package com.lormeria.sen.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class RadioStreamsSafeInsertionCount(
    val regionId: String = "",
    val safeInsertionCount: Int = 0
) : Serializable
