/*
 * Holds one category from the JSON feed as parsed by Gson: its id, name, image and the ids of the
 * shows it contains, all nullable.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryResponse(
    @SerializedName("id")
    val categoryId: Long? = null,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("shows")
    val showIdList: List<Long>? = null
)
