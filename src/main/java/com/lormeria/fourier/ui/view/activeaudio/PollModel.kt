package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

/**
 * Carries the vote callback with the data; it is given the poll id and the chosen option id.
 */
@Keep
data class PollModel(
    val pollId: String?,
    val hasVoted: Boolean?,
    val votedOptionId: String?,
    val pollTitle: String?,
    val sponsorImageUrl: String?,
    val pollOptions: List<PollOptionModel>?,
    val onClickPollVote: ((pollId: String, optionId: String) -> Unit)?
)
