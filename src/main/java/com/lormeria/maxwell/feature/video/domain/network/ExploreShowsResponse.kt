/*
 * Gson model pairing a section title with the Long values listed under the "shows" key.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreShowsResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("shows") val shows: List<Long>? = null
)
