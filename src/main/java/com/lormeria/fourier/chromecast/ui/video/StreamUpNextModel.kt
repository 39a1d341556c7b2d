/*
 * Nullable title, subtitle, time and image URL for an upcoming item, kept by @Keep.
 */
package com.lormeria.fourier.chromecast.ui.video

import androidx.annotation.Keep

@Keep
data class StreamUpNextModel(
    val title: String?,
    val subtitle: String?,
    val time: String?,
    val imageUrl: String?,
)
