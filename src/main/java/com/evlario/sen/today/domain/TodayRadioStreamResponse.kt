package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.lormeria.sen.data.TodaySyncResponse
import ct.c_2
import java.io.Serializable

/**
 * Every property has a default, so a payload missing any key still yields a stream object.
 * Serializable lets whole instances be passed between Android components, and nested types must
 * stay serializable for that to work.
 */
@Keep
data class TodayRadioStreamResponse(
    @field:c_2("id")
    val id: String = defaultChannelId,
    @field:c_2("type")
    val type: String? = null,
    @field:c_2("name")
    val name: String = "",
    @field:c_2("description")
    val description: String = "",
    @field:c_2("streamURL")
    val streamURL: String = "",
    @field:c_2("cleanStreamURL")
    val cleanStreamURL: String = "",
    @field:c_2("adTargetParameter")
    val adTargetParameter: String = "",
    @field:c_2("image")
    val imageUrl: String = "",
    @field:c_2("todayImage")
    val todayImageUrl: String? = null,
    @field:c_2("phone")
    val phone: String = "",
    @field:c_2("sms")
    val sms: String = "",
    @field:c_2("sensic")
    val sensic: TodaySensicResponse? = null,
    @field:c_2("geography")
    val geography: TodayStreamGeographyResponse? = null,
    @field:c_2("requireLogin")
    val requireLogin: Boolean = false,
    @field:c_2("loginIdentifier")
    val loginIdentifier: String? = "",
    @field:c_2("requireExpatInOtherRegion")
    val requireExpatInOtherRegion: Boolean? = false,
    @field:c_2("stingerURL")
    val audioPrerollUrl: String? = "",
    @field:c_2("sync")
    val sync: TodaySyncResponse? = null
) : Serializable {
    /**
     * The key joins id and name with no separator, so "ab"+"c" and "a"+"bc" give the same key.
     * With all defaults it is "default" followed by an empty name.
     */
    fun streamKey(): String = "$id$name"

    companion object {
        /**
         * Used as the id default, so a stream without an id reads as the default channel.
         */
        const val defaultChannelId: String = "default"
        const val defaultAdTargetParameter: String = "live-listen"
    }
}
