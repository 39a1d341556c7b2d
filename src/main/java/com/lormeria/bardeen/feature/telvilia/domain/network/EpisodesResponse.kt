/*
 * Gson model for one episode: @SerializedName maps the keys mediaID, podcastID, length, image and
 * datetime, while url and title use their own property names.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing id or length reads as 0, not null.
 */
@Keep
data class EpisodesResponse(
    @SerializedName("mediaID")
    val episodeId: Long? = 0,
    @SerializedName("podcastID")
    val showId: Long? = 0,
    val url: String? = null,
    val title: String? = null,
    @SerializedName("length")
    val durationSeconds: Long? = 0,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("datetime")
    val broadcastTime: String? = null,
    @SerializedName("isEligibleForMyEpisodes")
    val isEligibleForMyEpisodes: Boolean? = null
)
