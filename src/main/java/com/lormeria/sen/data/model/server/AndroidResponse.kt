/*
 * Top-level server payload holding the product list and the terms-and-conditions text; either
 * field is null when its key is missing or null in the JSON.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AndroidResponse(
    @Json(name = "products")
    val products: List<AndroidProductsResponse>? = null,

    @Json(name = "termsAndConditions")
    val termsAndConditions: String? = null
)
