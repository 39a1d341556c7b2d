package com.lormeria.sen.data.model.server

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets this class be passed in a Bundle, and Keep stops shrinking from renaming it. Both
 * the list and its elements are nullable, so null entries in products are kept as null.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class StadiumPaywallAndroidResponse(
    @Json(name = "termsAndConditions") val termsAndConditions: String? = null,
    @Json(name = "subHeader") val subHeader: String? = null,
    @Json(name = "products") val products: List<AndroidProductsResponse?>? = null
): Parcelable
