package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The JSON keys "sections" and "title" map to differently named properties here.
 */
@Keep
data class FerdinandTodayResponse(
    @JsonFieldName("sections")
    val todaySectionResponses: List<FerdinandTodaySectionResponse>? = null,
    @JsonFieldName("title")
    val todayTitleResponse: FerdinandTodayTitleResponse? = null
)
