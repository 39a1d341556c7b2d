/*
 * Holds one statistics row that Gson fills from JSON keys named by SerializedName, and carries it
 * across Android Parcels. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Nested list elements are written by their own writeToParcel and rebuilt through the
 * CREATOR of KeyValuePairResponseParcel or ValuesStatResponseParcel. The barType string drives the
 * two bar-type predicates.
 */
package com.lormeria.maxwell.core.domain.persistence

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, so Gson reflection and the
 * CREATOR lookup by name still work.
 */
@Keep
data class ValuesResponseParcel(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("values") val values: List<KeyValuePairResponseParcel?>? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("subtitle") val subtitle: String? = null,
    @field:SerializedName("homeTeamStat") val homeTeamStat: String? = null,
    @field:SerializedName("awayTeamStat") val awayTeamStat: String? = null,
    @field:SerializedName("homeTeamBolded") val homeTeamBolded: Boolean? = null,
    @field:SerializedName("awayTeamBolded") val awayTeamBolded: Boolean? = null,
    @field:SerializedName("stats") val stats: List<ValuesStatResponseParcel?>? = null,
    @field:SerializedName("homeLabel") val homeLabel: String? = null,
    @field:SerializedName("awayLabel") val awayLabel: String? = null,
    @field:SerializedName("homeBarValue") val homeBarValue: Float? = null,
    @field:SerializedName("awayBarValue") val awayBarValue: Float? = null,
    @field:SerializedName("barType") val barType: String? = null,
    @field:SerializedName("homeSubLabel") val homeSubLabel: String? = null,
    @field:SerializedName("awaySubLabel") val awaySubLabel: String? = null,
    @field:SerializedName("isTotal") val isTotal: Boolean? = null
): Parcelable {
    
    /**
     * Matches only the exact lowercase "shared", so a null or differently cased barType gives
     * false.
     */
    fun isBarTypeShared(): Boolean = barType == "shared"
    
    /**
     * Both predicates can be false at once, for example when barType is null or any other string.
     */
    fun isBarTypeSplit(): Boolean = barType == "split"
    
    override fun describeContents(): Int = 0
    
    // Every nullable value is preceded by a 0 (null) / 1 (present) flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag here, because writeString records a null itself and
        // readString returns it.
        dest.writeString(id)
        // A list is written as a presence int, then its size, then a presence int per element
        // followed by that element's own fields. For example, [a, null] writes 1, 2, 1, a's
        // fields, 0, and a null list writes only 0.
        if (values == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(values.size)
            values.forEach { i ->
                if (i == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    i.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(homeTeamStat)
        dest.writeString(awayTeamStat)
        // A Boolean takes two ints: presence, then 1 or 0. false writes 1, 0, and null writes just
        // 0.
        if (homeTeamBolded == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (homeTeamBolded) 1 else 0) }
        if (awayTeamBolded == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (awayTeamBolded) 1 else 0) }
        // stats uses the same list layout as values, with each element delegating to
        // ValuesStatResponseParcel.
        if (stats == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(stats.size)
            stats.forEach { i ->
                if (i == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    i.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(homeLabel)
        dest.writeString(awayLabel)
        // A Float is a presence int followed by the float, and the float is written only when
        // present.
        if (homeBarValue == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(homeBarValue) }
        if (awayBarValue == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(awayBarValue) }
        dest.writeString(barType)
        dest.writeString(homeSubLabel)
        dest.writeString(awaySubLabel)
        if (isTotal == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (isTotal) 1 else 0) }
    }

    class Creator : Parcelable.Creator<ValuesResponseParcel> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this list must mirror
         * the write order field by field. MutableList calls its lambda once per index in ascending
         * order, so each element's flag and fields are consumed in sequence.
         */
        override fun createFromParcel(source: Parcel): ValuesResponseParcel = ValuesResponseParcel(
            id = source.readString(),
            values = if (source.readInt() == 0) null else MutableList(source.readInt()) { if (source.readInt() == 0) null else KeyValuePairResponseParcel.CREATOR.createFromParcel(source) },
            title = source.readString(),
            subtitle = source.readString(),
            homeTeamStat = source.readString(),
            awayTeamStat = source.readString(),
            homeTeamBolded = if (source.readInt() == 0) null else source.readInt() != 0,
            awayTeamBolded = if (source.readInt() == 0) null else source.readInt() != 0,
            stats = if (source.readInt() == 0) null else MutableList(source.readInt()) { if (source.readInt() == 0) null else ValuesStatResponseParcel.CREATOR.createFromParcel(source) },
            homeLabel = source.readString(),
            awayLabel = source.readString(),
            homeBarValue = if (source.readInt() == 0) null else source.readFloat(),
            awayBarValue = if (source.readInt() == 0) null else source.readFloat(),
            barType = source.readString(),
            homeSubLabel = source.readString(),
            awaySubLabel = source.readString(),
            isTotal = if (source.readInt() == 0) null else source.readInt() != 0
        )
        
        /**
         * Returns an array of nulls, as the Parcelable.Creator contract allows.
         */
        override fun newArray(size: Int): Array<ValuesResponseParcel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android unparceling code
         * looks for the creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<ValuesResponseParcel> = Creator()
    }
}
