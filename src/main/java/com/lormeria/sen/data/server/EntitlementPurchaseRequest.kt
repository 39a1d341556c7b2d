/*
 * Request body with one optional entitlement category string, written under the key
 * entitlementCategory.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntitlementPurchaseRequest(
    @SerializedName("entitlementCategory")
    val entitlementCategory: String? = null
)
