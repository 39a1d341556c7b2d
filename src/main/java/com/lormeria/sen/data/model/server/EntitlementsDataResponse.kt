/*
 * Gson model of the entitlements payload: a list of entitlement items plus a nullable flag for
 * stadium free-trial eligibility.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntitlementsDataResponse(
    @field:SerializedName("entitlements")
    val entitlements: List<EntitlementsItemResponse>? = null,
    @field:SerializedName("isEligibleForStadiumFreeTrial")
    val isEligibleForStadiumFreeTrial: Boolean? = null,
)
