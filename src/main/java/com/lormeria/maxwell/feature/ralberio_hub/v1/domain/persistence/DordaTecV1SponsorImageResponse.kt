/*
 * Gson model holding the light and dark variants of a sponsor image, either possibly absent.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DordaTecV1SponsorImageResponse(
    @SerializedName("light")
    val light: String? = null,
    @SerializedName("dark")
    val dark: String? = null
)
