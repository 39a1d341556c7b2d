/*
 * Light and dark variants of one colour value, both optional strings read by Gson.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BreakingNewsItemColourItemResponse(
    @SerializedName("light")
    val light: String? = null,
    @SerializedName("dark")
    val dark: String? = null
)
