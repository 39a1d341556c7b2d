package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * A null list is distinct from an empty list when this request is serialized.
 */
@Keep
data class FollowingRequest(
    @field:JsonFieldName("following")
    val following: List<String>? = null,
)
