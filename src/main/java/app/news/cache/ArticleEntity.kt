package app.news.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per article or video, keyed by id; sortOrder keeps the feed order the server returned.
 */
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey
    val id: String,
    val isVideo: Boolean,
    val title: String?,
    val dateTime: String?,
    val image: String?,
    val url: String?,
    val tag: String?,
    val tagColor: String?,
    val lengthSec: Long?,
    val description: String?,
    val sortOrder: Int,
    val type: String?,
    val oddId: String?,
    val target: String?,
) {
    /** The label over the title: the featured headline. */
    val label: String? = tag

    /** What sets the label's colour: the "#RRGGBB" tag colour. */
    val labelType: String? = tagColor

    companion object {
        const val DEFAULT = 0
    }
}
