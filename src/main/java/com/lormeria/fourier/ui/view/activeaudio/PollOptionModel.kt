/*
 * One poll option's id, title, percentage as float and text, and highest-voted flag, all nullable.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class PollOptionModel(
    val optionId: String?,
    val title: String?,
    val percentage: Float?,
    val percentageText: String?,
    val isHighestVoted: Boolean?,
)
