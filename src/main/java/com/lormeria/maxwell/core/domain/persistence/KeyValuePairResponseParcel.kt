/*
 * Parcelable key and value strings, both nullable, that Gson sets from JSON keys of the same
 * names.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KeyValuePairResponseParcel(
    @field:SerializedName("key")
    val key: String? = null,
    @field:SerializedName("value")
    val value: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeyValuePairResponseParcel> {
        override fun createFromParcel(parcel: Parcel): KeyValuePairResponseParcel {
            // Reads key then value, the same order writeToParcel writes them; any mismatch would
            // swap the two.
            return KeyValuePairResponseParcel(parcel.readString(), parcel.readString())
        }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<KeyValuePairResponseParcel?> {
            return arrayOfNulls(size)
        }
    }

}
