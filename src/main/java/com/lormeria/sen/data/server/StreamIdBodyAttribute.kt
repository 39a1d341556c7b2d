/*
 * Carries one optional stream ID, named streamId for Gson, while Moshi uses the generated
 * StreamIdBodyAttributeJsonAdapter.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StreamIdBodyAttribute(
    @SerializedName("streamId")
    val streamId: String? = null,
)
