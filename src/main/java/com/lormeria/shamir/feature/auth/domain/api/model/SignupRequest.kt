package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Field names map to the JSON keys; yearOfBirth is the only optional one.
 */
@Keep
internal data class SignupRequest(
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("email")
    val email: String,
    @JsonFieldName("password")
    val password: String,
    @JsonFieldName("yearOfBirth")
    val yearOfBirth: String?
)
