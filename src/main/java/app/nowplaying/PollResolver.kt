/*
 * Picks polls out of a show's schedule by the current clock and maps a poll response to the UI
 * poll model. The time checks compare the current epoch second with each poll's start and end
 * strings, parsed as ISO-8601 instants. toPollModel copies the poll fields and hands the options
 * to toOptionModels for sorting and mapping.
 */
package app.nowplaying

import app.flow.filterNotNullList
import com.lormeria.bardeen.feature.domain.nowplaying.PollOptionResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.PollOptionModel
import org.threeten.bp.Instant

open class PollResolver {

    /**
     * A poll counts when start <= now < end. If windows overlap, the last match in list order
     * wins. An unparseable time in any poll checked makes the whole result null instead of
     * skipping that poll.
     */
    open fun getCurrentPoll(showResponse: ShowResponse): PollResponse? {
        return try {
            val now = Instant.now().epochSecond

            showResponse.polls?.filterNotNull()?.lastOrNull { c ->
                val startTime = Instant.parse(c.startTime).epochSecond
                val endTime = Instant.parse(c.endTime).epochSecond

                now >= startTime && now < endTime
            }
        } catch (e: Exception) {
            null
        }
    }


    open fun toPollModel(
        pollResponse: PollResponse,
        hasVoted: Boolean?,
        votedOptionId: String?,
        onVote: ((pollId: String, optionId: String) -> Unit)?
    ): PollModel {
        return PollModel(
            pollResponse.pollId,
            hasVoted,
            votedOptionId,
            pollResponse.description,
            pollResponse.sponsorImageUrl,
            toOptionModels(pollResponse.options),
            onVote)
    }

    open fun toOptionModels(options: List<PollOptionResponse?>?): List<PollOptionModel>? {
        // Null options are dropped, and the three trailing nulls leave those model fields unset.
        return options?.filterNotNull()?.sortedWith(PollOptionComparator())?.map { o ->
            PollOptionModel(o.optionId, o.optionText, null, null, null)
        }
    }

    open fun getNextPoll(showResponse: ShowResponse): PollResponse? {
        return try {
            val now = Instant.now().epochSecond
            // Returns the last poll in list order whose start is still ahead. With starts at 100,
            // 200 and 300 and now at 150, it returns the poll starting at 300.
            showResponse.polls?.filterNotNullList()?.lastOrNull { c ->
                val startTime = Instant.parse(c.startTime).epochSecond
                now < startTime

            }
        } catch (e: Exception) {
            null
        }
    }

    private class PollOptionComparator : Comparator<PollOptionResponse> {
        override fun compare(lhs: PollOptionResponse, rhs: PollOptionResponse): Int {
            // compareValues puts a null sortOrder before any non-null one.
            return compareValues(lhs.sortOrder, rhs.sortOrder)
        }
    }
}
