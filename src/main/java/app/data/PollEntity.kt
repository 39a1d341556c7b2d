/*
 * Serializable value holding a poll ID, chosen option ID and vote time.
 */
package app.data

import java.io.Serializable

data class PollEntity(
	val pollId: String,
	val optionId: String,
	val timeVoted: Long
) : Serializable
