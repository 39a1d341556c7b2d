/*
 * Pairs current and remaining time text; either value may be null.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class PodcastProgressTimeModel(
    val currentTime: String?,
    val remainingTime: String?
)
