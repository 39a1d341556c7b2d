/*
 * Holds stream metadata read from JSON by Gson through the annotated names or by the Moshi
 * adapter; every field is optional and defaults to null.
 */
package com.lormeria.sen.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SenStadiumStreamMetadataResponse(

  @SerializedName("token")
  val token: String? = null,

  @SerializedName("url")
  val url: String? = null,

  @SerializedName("expiresAt")
  val expiresAt: Long? = null,

  @SerializedName("roomName")
  val roomName: String? = null
)
