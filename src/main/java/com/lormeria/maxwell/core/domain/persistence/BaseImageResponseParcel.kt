/*
 * A Parcelable pair of nullable light and dark strings, filled by Gson from JSON keys of the same
 * names.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseImageResponseParcel(
    @field:SerializedName("light")
    val light: String? = null,
    @field:SerializedName("dark")
    val dark: String? = null
) : Parcelable {

    /**
     * Field order here is the wire format: createFromParcel reads light first, then dark, so both
     * sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(light)
        out.writeString(dark)
    }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseImageResponseParcel> {
        override fun createFromParcel(parcel: Parcel): BaseImageResponseParcel {
            return BaseImageResponseParcel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseImageResponseParcel?> {
            return arrayOfNulls(size)
        }
    }

}
