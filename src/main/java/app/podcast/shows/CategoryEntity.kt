package app.podcast.shows

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A podcast category with its shows, as a comma-joined id list.
 */
@Entity(tableName = "show_category")
data class CategoryEntity internal constructor(
    @PrimaryKey val categoryId: Long,
    val title: String?,
    val imageUrl: String?,
    val showIdList: String,
) {
    val showIds: List<Long> get() = ShowSection.parseShowIds(showIdList)

    val id: Long get() = categoryId

    val name: String? get() = title
}
