/*
 * Fills each poll option with its share of the votes, a display text and a flag that marks the
 * option with the most votes. The vote requests are matched to options by option id.
 */
package ui.audio

import app.flow.filterNotNullList
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.sen.data.server.PollSubmitRequest

class PollVoteMerger {
    fun mergePollVotes(
        pollModel: PollModel,
        pollVotes: List<PollSubmitRequest>?
    ) : PollModel {

        // The model comes back untouched only when both the options and the votes are null or
        // empty.
        if (pollModel.pollOptions.isNullOrEmpty() && pollVotes.isNullOrEmpty()) {
            return pollModel
        }

        // Null entries are dropped and a missing count is treated as 0; on a tie, the first
        // request in the list wins.
        val maxVotedOption = pollVotes
            ?.filterNotNullList()
            ?.maxByOrNull { it.numberOfVotes ?: 0L }

        val votesCount = pollVotes
            ?.filterNotNullList()
            ?.sumOf { it.numberOfVotes ?: 0L }

        // When pollOptions is null, the same model is returned unchanged.
        return pollModel.pollOptions?.let { pollOptions ->
            pollModel.copy(
                pollOptions = pollOptions.map { option ->
                    val votedOption = pollVotes?.firstOrNull {
                        // If several requests share an option id, the first one is used.
                        it.optionId == option.optionId
                    }
                    // The percentage is a fraction of the total rather than a value out of 100;
                    // for example, 30 votes out of 120 gives 0.25. The text is taken from the
                    // request, with "0%" used when there is none.
                    option.copy(
                        percentage =
                            if (votedOption != null && votedOption.numberOfVotes!= null)
                                votedOption.numberOfVotes.toFloat() / (votesCount?.toFloat() ?: 1f)
                            else null,
                        percentageText = votedOption?.percentage ?: "0%",
                        isHighestVoted = option.optionId == maxVotedOption?.optionId
                    )
                }
            )
        } ?: pollModel

    }
}
