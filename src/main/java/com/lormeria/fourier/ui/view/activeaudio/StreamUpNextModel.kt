/*
 * Nullable up-next entry data; ViewActiveAudio forwards its title, subtitle, time and image URL.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class StreamUpNextModel(
    val title: String?,
    val subtitle: String?,
    val time: String?,
    val imageUrl: String?,
    val isLiveNow: Boolean?
)
