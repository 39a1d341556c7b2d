/*
 * Title text in two variants, keyed anonymous and authenticated; each is null when its key is
 * absent.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FerdinandTodayTitleResponse(
    @SerializedName("anonymous")
    val anonymous: String? = null,
    @SerializedName("authenticated")
    val authenticated: String? = null
)
