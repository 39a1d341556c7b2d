package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class EpisodesResponse(
    @JsonFieldName("mediaID")
    val episodeId: Long? = 0,
    @JsonFieldName("podcastID")
    val showId: Long? = 0,
    val url: String? = null,
    val title: String? = null,
    @JsonFieldName("length")
    val durationSeconds: Long? = 0,
    @JsonFieldName("image")
    val imageUrl: String? = null,
    @JsonFieldName("datetime")
    val broadcastTime: String? = null,
    @JsonFieldName("isEligibleForMyEpisodes")
    val isEligibleForMyEpisodes: Boolean? = null
)
