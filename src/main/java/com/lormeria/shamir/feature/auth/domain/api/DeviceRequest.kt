/*
 * Gson request body carrying a push token and a device id; either may be null.
 */
package com.lormeria.shamir.feature.auth.domain.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceRequest(
    @SerializedName("fcmToken")
    val fcmToken: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null
)
