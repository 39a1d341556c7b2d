/*
 * Top-level Gson model of the podcast payload: lists of featured cards, shows, episodes and
 * categories, plus string-keyed maps of id lists and sections.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key old-featured fills todayFeatured; a missing key leaves the empty default, but an
 * explicit null still gives null.
 */
@Keep
data class PodcastV2Response(
    val featured: List<PodcastV2FeaturedResponse>? = emptyList(),
    @SerializedName("old-featured")
    val todayFeatured: Map<String, List<Long>>? = emptyMap(),
    val shows: List<ShowProfileResponse>? = emptyList(),
    val episodes: List<EpisodesResponse>? = emptyList(),
    val sections: Map<String, List<SectionResponse>>? = emptyMap(),
    val categories: List<CategoryResponse>? = emptyList(),
    @SerializedName("onboardingSuggestions")
    val onboarding: Map<String, List<Long>>? = emptyMap()
)
