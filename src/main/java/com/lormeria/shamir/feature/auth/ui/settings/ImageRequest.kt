package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep
import ct.c_2

@Keep
data class ImageRequest(@c_2("image") val image: String? = null)
