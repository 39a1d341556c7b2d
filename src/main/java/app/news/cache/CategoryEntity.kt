/*
 * Room table of categories, each with a name, image and sort position.
 */
package app.news.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String?,
    val image: String?,
    val sortOrder: Int
)
