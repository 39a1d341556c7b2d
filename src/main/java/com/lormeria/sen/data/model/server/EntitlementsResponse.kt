package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Both message and errorMessage may be present or null; nothing here enforces that only one is
 * set.
 */
@Keep
data class EntitlementsResponse(
    @field:JsonFieldName("message")
    val message: String? = null,
    @field:JsonFieldName("timestamp")
    val timestamp: Long? = null,
    @field:JsonFieldName("data")
    val data: EntitlementsDataResponse? = null,
    @field:JsonFieldName("errorMessage")
    val errorMessage: String? = null,
)
