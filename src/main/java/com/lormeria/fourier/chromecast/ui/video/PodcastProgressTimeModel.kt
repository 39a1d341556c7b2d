/*
 * Holds current and remaining time text for podcast progress, kept by @Keep.
 */
package com.lormeria.fourier.chromecast.ui.video

import androidx.annotation.Keep

@Keep
data class PodcastProgressTimeModel(
    val currentTime: String?,
    val remainingTime: String?
)
