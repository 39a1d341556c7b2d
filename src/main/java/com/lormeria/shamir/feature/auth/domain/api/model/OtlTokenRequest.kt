/*
 * Body carrying the email address, serialized under the key email.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtlTokenRequest(

    @SerializedName("email")

    val email: String
)
