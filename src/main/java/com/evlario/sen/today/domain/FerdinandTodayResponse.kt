/*
 * Root today payload, where the JSON sections array becomes a list of section responses and title
 * becomes the title response.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FerdinandTodayResponse(
    @SerializedName("sections")
    val todaySectionResponses: List<FerdinandTodaySectionResponse>? = null,
    @SerializedName("title")
    val todayTitleResponse: FerdinandTodayTitleResponse? = null
)
