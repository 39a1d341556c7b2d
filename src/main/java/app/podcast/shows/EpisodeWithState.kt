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
)
