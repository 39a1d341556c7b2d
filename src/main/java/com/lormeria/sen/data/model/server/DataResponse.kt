package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Every field is nullable with a null default, so absent keys decode to null.
 */
@Keep
data class DataResponse(
    @field:JsonFieldName("leagues")
    val leaguesResponse: List<LeaguesResponse>? = null,
    @field:JsonFieldName("following")
    val following: List<String>? = null,
)
