/*
 * Nullable start and end time text plus a progress value, kept by @Keep.
 */
package com.lormeria.fourier.chromecast.ui.video

import androidx.annotation.Keep

@Keep
data class StreamProgressModel(
    val startTime: String?,
    val endTime: String?,
    val progress: Float?
)
