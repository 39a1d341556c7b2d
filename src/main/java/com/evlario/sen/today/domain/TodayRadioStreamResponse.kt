/*
 * Holds one radio stream entry as Gson fills it from JSON, reading each field from the key in its
 * SerializedName annotation, which for several properties differs from the property name. Every
 * constructor parameter has a default, so the class has a no-argument constructor, and keys
 * missing from the JSON keep those defaults. The nested sensic, geography and sync blocks stay
 * null when absent.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.lormeria.sen.data.TodaySyncResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TodayRadioStreamResponse(
    @field:SerializedName("id")
    val id: String = defaultChannelId,
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("description")
    val description: String = "",
    @field:SerializedName("streamURL")
    val streamURL: String = "",
    @field:SerializedName("cleanStreamURL")
    val cleanStreamURL: String = "",
    @field:SerializedName("adTargetParameter")
    val adTargetParameter: String = "",
    @field:SerializedName("image")
    val imageUrl: String = "",
    @field:SerializedName("todayImage")
    val todayImageUrl: String? = null,
    @field:SerializedName("phone")
    val phone: String = "",
    @field:SerializedName("sms")
    val sms: String = "",
    @field:SerializedName("sensic")
    val sensic: TodaySensicResponse? = null,
    @field:SerializedName("geography")
    val geography: TodayStreamGeographyResponse? = null,
    @field:SerializedName("requireLogin")
    val requireLogin: Boolean = false,
    @field:SerializedName("loginIdentifier")
    val loginIdentifier: String? = "",
    @field:SerializedName("requireExpatInOtherRegion")
    val requireExpatInOtherRegion: Boolean? = false,
    @field:SerializedName("stingerURL")
    val audioPrerollUrl: String? = "",
    @field:SerializedName("sync")
    val sync: TodaySyncResponse? = null
) : Serializable {
    /**
     * Joins id and name with no separator, so id "default" and name "Morning" give
     * "defaultMorning".
     */
    fun streamKey(): String = "$id$name"

    companion object {
        const val defaultChannelId: String = "default"
        const val defaultAdTargetParameter: String = "live-listen"
    }
}
