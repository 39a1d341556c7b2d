/*
 * Request body holding one optional codeword string under the JSON key codeword.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntitlementRedeemCodewordRequest(
    @SerializedName("codeword")
    val codeword: String? = null
)
