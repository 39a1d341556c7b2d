/*
 * Nullable key and value strings, mapped by Gson from JSON fields of the same names and copied
 * across a Parcel in a fixed order.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseKeyValueObjectResponseParcel(
    @field:SerializedName("key")
    val key: String? = null,
    @field:SerializedName("value")
    val value: String? = null
) : Parcelable {

    /**
     * A null key or value survives the round trip, since writeString accepts null and readString
     * returns it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseKeyValueObjectResponseParcel> {
        override fun createFromParcel(parcel: Parcel): BaseKeyValueObjectResponseParcel {
            // The first read fills key and the second fills value, mirroring writeToParcel.
            return BaseKeyValueObjectResponseParcel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseKeyValueObjectResponseParcel?> {
            return arrayOfNulls(size)
        }
    }

}
