/*
 * Top-level sync response holding delay bounds, a sponsor image and the edition and jump lists;
 * every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.lormeria.sen.data

import androidx.annotation.Keep
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.google.gson.annotations.SerializedName

@Keep
data class TodaySyncResponse (

  @SerializedName("minimumDelay")
  val minimumDelay: Long? = null,

  @SerializedName("maximumDelay")
  val maximumDelay: Long? = null,

  @SerializedName("sponsorImage")
  val sponsorImage: BaseImageResponseParcel? = null,

  @SerializedName ("editions")
  val editions: MutableList<TodaySyncEditionsResponse>? = null,

  @SerializedName ("jumps")
  val jumps: MutableList<TodaySyncJumpsResponse>? = null,
)
