/*
 * Carries nullable light and dark strings that Gson fills from matching JSON keys and that a
 * Parcel carries field by field.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseColorResponseParcel(
    @field:SerializedName("light")
    val light: String? = null,
    @field:SerializedName("dark")
    val dark: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(light)
        out.writeString(dark)
    }

    /**
     * 0 means the parcel holds no file descriptors; only two strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseColorResponseParcel> {
        override fun createFromParcel(parcel: Parcel): BaseColorResponseParcel {
            // Arguments are evaluated left to right, so the first string read becomes light,
            // matching the write order.
            return BaseColorResponseParcel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseColorResponseParcel?> {
            return arrayOfNulls(size)
        }
    }

}
