package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Every field is nullable with a default, so a missing JSON key yields null; Kotlin names differ
 * from wire keys, which the annotations map.
 */
@Keep
data class CategoryResponse(
    @JsonFieldName("id")
    val categoryId: Long? = null,
    @JsonFieldName("name")
    val title: String? = null,
    @JsonFieldName("image")
    val imageUrl: String? = null,
    @JsonFieldName("shows")
    val showIdList: List<Long>? = null
)
