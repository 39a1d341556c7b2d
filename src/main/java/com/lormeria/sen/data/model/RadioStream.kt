/*
 * Describes one radio channel as a value parsed from JSON by a Moshi-generated adapter. Keys
 * missing from the JSON fall back to the constructor defaults. Because it implements Serializable,
 * it can be passed wherever a Serializable is required.
 */
package com.lormeria.sen.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class RadioStream(
    val id: String = defaultChannelId,
    val type: String? = null,
    val name: String = "",
    val description: String? = "",
    val streamURL: String? = "",
    val cleanStreamURL: String? = "",
    val adTargetParameter: String? = "",
    val image: String? = "",
    val todayImage: String? = null,
    val phone: String? = "",
    val sms: String? = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radiusKm: Double? = null,
    val mediaID: String? = null,
    val contentID: String? = null,
    val warning: WarningMessageResponse? = null,
    val requireLogin: Boolean = false,
    val requireExpatInOtherRegion: Boolean? = false,
    val loginIdentifier: String = "",
    @Json(name = "stingerURL")
    val audioPrerollUrl: String? = "",
) : Serializable {
    /**
     * Joins id and name with no separator, so id "a1" with name "b" gives the same key as id "a"
     * with name "1b": "a1b".
     */
    fun streamKey(): String = "$id$name"

    companion object {
        const val defaultAdTargetParameter = "live-listen"
        /**
         * Used as the id when the JSON has no id key.
         */
        const val defaultChannelId = "default"
    }
}
