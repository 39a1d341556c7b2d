/*
 * Stores which articles appear under each named section for a region, ordering both the sections
 * and their articles.
 */
package app.news.cache

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "sections", primaryKeys = ["region", "articleId", "name"],
    indices = [Index(value = ["region", "articleId", "name"], unique = true)],
)
data class SectionEntity(
    val region: String,
    val name: String,
    val articleId: String,
    val articleOrder: Int,
    val nameOrder: Int,
)
