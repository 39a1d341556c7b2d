/*
 * Carries signup data that Gson writes as the JSON keys name, email, password and yearOfBirth;
 * only yearOfBirth may be null.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("yearOfBirth")
    val yearOfBirth: String?
)
