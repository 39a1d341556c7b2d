/*
 * Holds a paywall's logo, subheader and nested Android section, read from JSON under the names
 * given by @Json. It is written to and read from Parcels field by field through a hand-written
 * writeToParcel and CREATOR. Each field defaults to null, so a missing value leaves it empty.
 */
package com.lormeria.sen.data.model.server

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class StadiumPaywallResponse(

	@Json(name = "logo")
	val logo: BaseImageResponse? = null,

	@Json(name = "subHeader")
	val subHeader: String? = null,

	@Json(name = "android")
	val android: StadiumPaywallAndroidResponse? = null
): Parcelable {
    // @Parcelize's code, written out (the parcelize compiler plugin is not in the build).
    override fun describeContents(): Int = 0

    /**
     * writeParcelable needs logo and android to be Parcelable types, and the write order here must
     * match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(logo, flags)
        parcel.writeString(subHeader)
        parcel.writeParcelable(android, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StadiumPaywallResponse> = object : Parcelable.Creator<StadiumPaywallResponse> {
            // Each readParcelable uses the class loader of the expected type so nested objects can
            // be recreated; a null written earlier reads back as null.
            override fun createFromParcel(source: Parcel) = StadiumPaywallResponse(
                source.readParcelable(BaseImageResponse::class.java.classLoader),
                source.readString(),
                source.readParcelable(StadiumPaywallAndroidResponse::class.java.classLoader)
            )

            // Returns an array of the requested size holding only nulls, for the platform to fill.
            override fun newArray(size: Int): Array<StadiumPaywallResponse?> = arrayOfNulls(size)
        }
    }
}
