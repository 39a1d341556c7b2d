/*
 * Pairs a player id with a value string, filled by Gson and nested inside ValuesResponseParcel's
 * stats list. It parcels as two strings in the order playerId, value.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ValuesStatResponseParcel(
    @field:SerializedName("playerId") val playerId: String? = null,
    @field:SerializedName("value") val value: String? = null
): Parcelable {
    
    override fun describeContents(): Int = 0
    
    /**
     * writeString encodes nulls, so no presence flags are needed. createFromParcel below must read
     * the fields in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playerId)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<ValuesStatResponseParcel> {
        override fun createFromParcel(source: Parcel): ValuesStatResponseParcel = ValuesStatResponseParcel(
            playerId = source.readString(),
            value = source.readString()
        )
        
        override fun newArray(size: Int): Array<ValuesStatResponseParcel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The parent's createFromParcel calls this CREATOR for each present stats element.
         */
        @JvmField val CREATOR: Parcelable.Creator<ValuesStatResponseParcel> = Creator()
    }
}
