package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * A null flag means the key was absent, which is distinct from false.
 */
@Keep
data class EntitlementsDataResponse(
    @field:JsonFieldName("entitlements")
    val entitlements: List<EntitlementsItemResponse>? = null,
    @field:JsonFieldName("isEligibleForStadiumFreeTrial")
    val isEligibleForStadiumFreeTrial: Boolean? = null,
)
