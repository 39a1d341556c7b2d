/*
 * Holds the light and dark image strings, both null by default, and moves them between Android
 * components through a hand-written Parcelable. writeToParcel and ParcelCreator must use the same
 * field order, light then dark.
 */
package com.lormeria.sen.data.model.server

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BaseImageResponse(
    @Json(name = "light")
    val light: String? = null,
    @Json(name = "dark")
    val dark: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseImageResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BaseImageResponse> {
        override fun createFromParcel(source: Parcel): BaseImageResponse {
            return BaseImageResponse(
                light = source.readString(),
                dark = source.readString()
            )
        }

        override fun newArray(size: Int): Array<BaseImageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
