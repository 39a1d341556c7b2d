/*
 * Pairs primary and secondary colours, each with light and dark strings; either stays null if its
 * key is absent.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BreakingNewsItemColourResponse(
    @SerializedName("primary")
    val primary: BreakingNewsItemColourItemResponse? = null,
    @SerializedName("secondary")
    val secondary: BreakingNewsItemColourItemResponse? = null
)
