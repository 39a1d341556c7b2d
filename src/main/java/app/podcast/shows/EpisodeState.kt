package app.podcast.shows

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The listen progress of one episode, saved when playback stops.
 */
@Entity(tableName = "episode_state")
data class EpisodeState(
    @PrimaryKey @ColumnInfo(name = "episodeIdd") val episodeId: Long,
    val progressMs: Long,
    val updateTimeMs: Long,
) {
    val id: Long get() = episodeId
}
