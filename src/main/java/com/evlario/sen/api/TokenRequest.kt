/*
 * Carries an optional FCM token, serialized by Gson as "fcmToken".
 */
package com.evlario.sen.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenRequest(

    @SerializedName("fcmToken")
    val fcmToken: String? = null
)
