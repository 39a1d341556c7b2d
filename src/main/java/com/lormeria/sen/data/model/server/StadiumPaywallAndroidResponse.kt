/*
 * Carries the Android stadium paywall text and product list, which Moshi parses from JSON and
 * Android components pass between each other as a Parcelable. writeToParcel and createFromParcel
 * must handle the fields in the same order: terms, sub-header, a boxed product count, then each
 * product.
 */
package com.lormeria.sen.data.model.server

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class StadiumPaywallAndroidResponse(
    @Json(name = "termsAndConditions") val termsAndConditions: String? = null,
    @Json(name = "subHeader") val subHeader: String? = null,
    @Json(name = "products") val products: List<AndroidProductsResponse?>? = null
): Parcelable {
    // @Parcelize's code, written out (the parcelize compiler plugin is not in the build).
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsAndConditions)
        parcel.writeString(subHeader)
        // writeValue boxes the count, so a null list reads back as null and stays distinct from an
        // empty list, whose count of 0 reads back as an empty list.
        parcel.writeValue(products?.size)
        products?.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StadiumPaywallAndroidResponse> = object : Parcelable.Creator<StadiumPaywallAndroidResponse> {
            override fun createFromParcel(source: Parcel): StadiumPaywallAndroidResponse {
                val termsAndConditions = source.readString()
                val subHeader = source.readString()
                val size = source.readValue(Int::class.java.classLoader) as Int?
                val loader = AndroidProductsResponse::class.java.classLoader
                // Reads exactly size products using the product class's loader, and an element
                // written as null reads back as null.
                val products = size?.let { List(it) { source.readParcelable<AndroidProductsResponse>(loader) } }
                return StadiumPaywallAndroidResponse(termsAndConditions, subHeader, products)
            }

            override fun newArray(size: Int): Array<StadiumPaywallAndroidResponse?> = arrayOfNulls(size)
        }
    }
}
