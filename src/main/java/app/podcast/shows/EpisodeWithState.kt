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
}
