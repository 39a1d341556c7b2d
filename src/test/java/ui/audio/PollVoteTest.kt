/*
 * Checks a poll vote end to end against a MockWebServer. A PollResolver model's vote callback
 * yields the poll and option ids, PollApi posts them, and PollVoteMerger merges the counts fetched
 * back into a voted model. The server answers in enqueue order, so the empty array answers the
 * vote POST and the count list answers the later GET.
 */
package ui.audio

import app.network.PollApi
import app.nowplaying.PollResolver
import com.lormeria.bardeen.feature.domain.nowplaying.PollOptionResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.sen.data.server.PollVoteRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PollVoteTest {

    private val server = MockWebServer()
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(PollApi::class.java)
    /**
     * Options are given with o2 first. The vote on the model's first option posts o1, which shows
     * that toPollModel reorders them, here putting o1 ahead of o2.
     */
    private val poll = PollResponse(
        pollId = "p1", description = "Who wins?",
        options = listOf(
            PollOptionResponse("o2", "p1", "Away", 2),
            PollOptionResponse("o1", "p1", "Home", 1),
        ),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun voteIsPostedAndTheCountsMergeIntoTheVotedModel() = runBlocking {
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setBody(
            """[{"pollID":"p1","optionID":"o1","count":1,"ratio":"25%"},
                {"pollID":"p1","optionID":"o2","count":3,"ratio":"75%"}]"""))
        var sent: Pair<String, String>? = null
        // The callback only records the ids, so nothing reaches the server until the test posts
        // them through the api itself.
        val model = PollResolver().toPollModel(poll, false, null) { pollId, optionId -> sent = pollId to optionId }
        model.onClickPollVote!!.invoke(model.pollId!!, model.pollOptions!![0].optionId!!)
        val (pollId, optionId) = sent!!

        assertEquals(true, api.vote(pollId, PollVoteRequest(optionId)).isSuccessful)
        val post = server.takeRequest()
        assertEquals("POST /polls/p1", "${post.method} ${post.path}")
        assertEquals("""{"optionID":"o1"}""", post.body.readUtf8())

        val votes = api.getPollVotes("p1").body()
        val merged = PollVoteMerger().mergePollVotes(PollResolver().toPollModel(poll, true, "o1", null), votes)
        assertEquals(listOf("o1", "o2"), merged.pollOptions!!.map { it.optionId })
        // Counts 1 and 3 out of 4 give 0.25 and 0.75, which agree with the served ratios 25% and
        // 75%.
        assertEquals(listOf(0.25f, 0.75f), merged.pollOptions!!.map { it.percentage })
        assertEquals(listOf("25%", "75%"), merged.pollOptions!!.map { it.percentageText })
        // Only o2, with 3 of the 4 votes, is flagged as highest voted.
        assertEquals(listOf(false, true), merged.pollOptions!!.map { it.isHighestVoted })
    }
}
