package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * An absent id decodes to null, so callers must handle items without an id.
 */
@Keep
data class EntitlementsItemResponse(
    @field:JsonFieldName("id")
    val id: String? = null,
)
