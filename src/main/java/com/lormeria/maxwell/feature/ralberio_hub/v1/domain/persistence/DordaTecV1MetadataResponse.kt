/*
 * Gson-mapped hub metadata. Both fields stay null when they are missing from the JSON.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DordaTecV1MetadataResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("sponsorImage") val sponsorImage: DordaTecV1SponsorImageResponse? = null
)
