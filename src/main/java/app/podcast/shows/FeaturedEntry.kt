package app.podcast.shows

import androidx.room.Entity
import androidx.room.Index

/**
 * A featured show or episode card at the top of the podcast home.
 */
@Entity(
    tableName = "podcast_featured",
    primaryKeys = ["showId", "episodeId"],
    indices = [Index("sortOrder")]
)
data class FeaturedEntry internal constructor(
    val showId: Long,
    val episodeId: Long,
    val type: String?,
    val sortOrder: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val label: String,
    val labelBackgroundColor: String?,
) {
    /** An entry with a linked episode (id above zero) is an episode card; otherwise a show card. */
    fun isEpisode(): Boolean = episodeId > 0
}
