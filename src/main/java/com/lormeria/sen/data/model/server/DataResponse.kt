/*
 * Gson model of a server payload holding a list of leagues and a list of followed entries as
 * strings.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataResponse(
    @field:SerializedName("leagues")
    val leaguesResponse: List<LeaguesResponse>? = null,
    @field:SerializedName("following")
    val following: List<String>? = null,
)
