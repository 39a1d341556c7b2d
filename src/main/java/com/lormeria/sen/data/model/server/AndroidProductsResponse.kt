/*
 * Describes one purchasable product from a server response. Each nullable field is read from the
 * JSON key of the same name and defaults to null when that key is missing. The isType checks
 * compare type against fixed strings. Instances can cross a Parcel through the writeToParcel and
 * CREATOR pair below.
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
data class AndroidProductsResponse(
    @Json(name = "entitlementCategory")
    val entitlementCategory: String? = null,

    @Json(name = "ctaText")
    val ctaText: String? = null,

    @Json(name = "promoText")
    val promoText: String? = null,

    @Json(name = "productIdentifier")
    val productIdentifier: String? = null,

    @Json(name = "freeTrialDuration")
    val freeTrialDuration: Long? = null,

    @Json(name = "type")
    val type: String? = null
) : Parcelable {
    /**
     * Each check is an exact, case-sensitive match, so a null or unrecognised type makes all three
     * checks false.
     */
    fun isTypeConsumable(): Boolean {
        return type == "consumable"
    }

    fun isTypeFree(): Boolean {
        return type == "free"
    }

    fun isTypeRenewable(): Boolean {
        return type == "renewable"
    }

    // @Parcelize's code, written out (the parcelize compiler plugin is not in the build).
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel. freeTrialDuration goes
     * through writeValue so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entitlementCategory)
        parcel.writeString(ctaText)
        parcel.writeString(promoText)
        parcel.writeString(productIdentifier)
        parcel.writeValue(freeTrialDuration)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidProductsResponse> = object : Parcelable.Creator<AndroidProductsResponse> {
            // Reads back in the same order as writeToParcel: four strings, then the boxed Long
            // (null if null was written), then type.
            override fun createFromParcel(source: Parcel) = AndroidProductsResponse(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readValue(Long::class.java.classLoader) as Long?, source.readString()
            )

            override fun newArray(size: Int): Array<AndroidProductsResponse?> = arrayOfNulls(size)
        }
    }
}
