package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * All fields default to null, so any absent key decodes as null; JSON keys like showID and
 * featuredLabelColor are mapped by annotation.
 */
@Keep
data class PodcastV2FeaturedResponse(
    val type: String? = null,
    @JsonFieldName("showID")
    val showId: Long? = null,
    @JsonFieldName("episodeID")
    val episodeId: Long? = null,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("subtitle")
    val subtitle: String? = null,
    @JsonFieldName("image")
    val imageUrl: String? = null,
    @JsonFieldName("featuredLabel")
    val featuredLabel: String? = null,
    @JsonFieldName("featuredLabelColor")
    val featuredLabelColor: String? = null
)
