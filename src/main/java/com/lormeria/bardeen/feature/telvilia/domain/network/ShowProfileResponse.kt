package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class ShowProfileResponse(
    val id: Long? = null,

    @field:JsonFieldName("sortOrder")
    val sortOrder: Long? = null,

    val title: String? = null,

    val subtitle: String? = null,

    val description: String? = null,

    @field:JsonFieldName("heroImage")
    val heroImageUrl: String? = null,

    @field:JsonFieldName("image")
    val imageUrl: String? = null,

    @field:JsonFieldName("onAirTime")
    val onAirTime: OnAirTime? = null,

    @field:JsonFieldName("supportsTalk")
    val supportsTalk: Boolean? = false,

    @field:JsonFieldName("baseShowID")
    val baseShowId: String? = null,

    @field:JsonFieldName("notificationTopic")
    val pushNotificationTopic: String? = null
) {
    /**
     * Times and days stay raw strings, left unparsed and unvalidated here.
     */
    @Keep
    data class OnAirTime(
        val start: String? = null,
        val end: String? = null,
        val days: String? = null
    )
}
