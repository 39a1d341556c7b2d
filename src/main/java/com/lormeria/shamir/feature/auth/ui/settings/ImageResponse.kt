/*
 * Holder for an optional image string, null when absent.
 */
package com.lormeria.shamir.feature.auth.ui.settings

import androidx.annotation.Keep

@Keep
data class ImageResponse(val image: String? = null)
