/*
 * Holds start and end time text and a progress float; all fields nullable.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class StreamProgressModel(
    val startTime: String?,
    val endTime: String?,
    val progress: Float?
)
