package app.podcast.shows

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An episode with its listen state; state is null for an episode never played.
 */
data class EpisodeWithState(
    @Embedded val episode: ShowEpisode,
    @Relation(parentColumn = "episodeId", entityColumn = "episodeIdd")
    val state: EpisodeState?,
) {
    /** How much of the episode was listened to, from 0 to 100. */
    val progress: Float
        get() {
            val durationMs = episode.durationSeconds * 1000
            val progressMs = state?.progressMs ?: 0
            return if (durationMs <= 0) 0f else (progressMs * 100f / durationMs).coerceIn(0f, 100f)
        }

    /** The length shown on a card: the seconds still to listen to. */
    fun getDisplayedLength(): Int =
        (episode.durationSeconds - (state?.progressMs ?: 0) / 1000).coerceAtLeast(0).toInt()
}

// A fully played episode shows no progress unless isNewFor holds for the subscription
fun computeProgress(episodeWithState: EpisodeWithState, subscription: Subscription?): Float? {
    val progress = episodeWithState.progress
    // A new episode keeps its progress even at 100; otherwise exactly 100 gives null, e.g.
    // 40 stays 40 and 100 hides the bar.
    return if (episodeWithState.episode.isNewFor(subscription)) progress
    else if (progress == 100f) null
    else progress
}
