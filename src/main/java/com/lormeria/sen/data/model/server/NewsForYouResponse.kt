package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import ct.c_2

/**
 * Both the message and the data payload may be absent.
 */
@Keep
data class NewsForYouResponse(
    @field:c_2("message")
    val message: String? = null,
    @field:c_2("data")
    val data: NewsResponse? = null
)
