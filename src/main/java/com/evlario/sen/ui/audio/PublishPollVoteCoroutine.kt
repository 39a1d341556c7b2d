/*
 * Sends the user's poll choice to the poll service, then stores it locally and notifies the
 * fragment. A failed response or any thrown exception shows the vote-failed state on the poll view
 * instead.
 */
package com.evlario.sen.ui.audio

import org.threeten.bp.Instant
import com.lormeria.sen.data.server.PollVoteRequest

import app.data.PollEntity as PollVote

import timber.log.Timber

internal class PublishPollVoteCoroutine(
    private val fragment: ActiveAudioFragment,
    private val pollId: String,
    private val optionId: String
 ) {
     suspend fun run() {
        try {
            val response = fragment.pollService.vote(pollId, PollVoteRequest(optionId))
            // An unsuccessful response returns without storing the vote or calling onPollVoted,
            // and lets the vote be sent again.
            if (!response.isSuccessful) {
                fragment.binding.pollView.setupVoteFailed()
                return
            }

            val entity = PollVote(
                pollId = pollId,
                optionId = optionId,
                timeVoted = Instant.now().epochSecond
            )
            // If this insert throws, the catch below shows the failed state even though the server
            // already accepted the vote.
            fragment.pollVoteDao.insert(entity)

            fragment.onPollVoted()
        } catch (e: Exception) {
            Timber.e(e, "While publishing the poll vote")
            fragment.binding.pollView.setupVoteFailed()
        }
    }
}
