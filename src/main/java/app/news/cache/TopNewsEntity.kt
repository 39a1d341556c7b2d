/*
 * Lists a region's top news articles, one row per region and article, ordered by sortOrder.
 */
package app.news.cache

import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "top_news", primaryKeys = ["regionId", "articleId"],
    indices = [Index(value = ["regionId", "articleId"], unique = true)],)
data class TopNewsEntity(
    val regionId: String,
    val articleId: String,
    val sortOrder: Int
)
