package com.evlario.sen.api

import androidx.annotation.Keep
import ct.c_2

@Keep
data class TokenRequest(

    @c_2("fcmToken")
    val fcmToken: String? = null
)
