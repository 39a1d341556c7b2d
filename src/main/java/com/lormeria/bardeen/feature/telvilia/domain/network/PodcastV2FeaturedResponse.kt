/*
 * Gson model for one featured card: the show and episode it points to by id, its display text and
 * image, and a label with a color string.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle absent keys.
 */
@Keep
data class PodcastV2FeaturedResponse(
    val type: String? = null,
    @SerializedName("showID")
    val showId: Long? = null,
    @SerializedName("episodeID")
    val episodeId: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("featuredLabel")
    val featuredLabel: String? = null,
    @SerializedName("featuredLabelColor")
    val featuredLabelColor: String? = null
)
