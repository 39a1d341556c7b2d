/*
 * Describes one show as parsed by Gson, where SerializedName maps JSON keys such as heroImage and
 * baseShowID onto differently named properties. Every field is nullable, so any key may be absent,
 * and Keep preserves names that reflection relies on.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowProfileResponse(
    val id: Long? = null,

    @field:SerializedName("sortOrder")
    val sortOrder: Long? = null,

    val title: String? = null,

    val subtitle: String? = null,

    val description: String? = null,

    @field:SerializedName("heroImage")
    val heroImageUrl: String? = null,

    @field:SerializedName("image")
    val imageUrl: String? = null,

    @field:SerializedName("onAirTime")
    val onAirTime: OnAirTime? = null,

    @field:SerializedName("supportsTalk")
    val supportsTalk: Boolean? = false,

    @field:SerializedName("baseShowID")
    val baseShowId: String? = null,

    @field:SerializedName("notificationTopic")
    val pushNotificationTopic: String? = null
) {
    /**
     * Matches the nested onAirTime JSON object; start, end and days stay raw strings, unparsed
     * here.
     */
    @Keep
    data class OnAirTime(
        val start: String? = null,
        val end: String? = null,
        val days: String? = null
    )
}
