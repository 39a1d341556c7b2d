/*
 * Body sending the otl string, serialized under the key otl.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OneTouchLoginRequest(
    @SerializedName("otl")
    val otl: String
)
