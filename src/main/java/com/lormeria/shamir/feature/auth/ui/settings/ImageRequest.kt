/*
 * Request body whose optional image string is serialized under JSON key "image".
 */
package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageRequest(@SerializedName("image") val image: String? = null)
