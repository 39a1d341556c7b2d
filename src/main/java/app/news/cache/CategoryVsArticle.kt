/*
 * Join table linking categories to articles, with each article's position inside a category.
 */
package app.news.cache

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Each category-article pair appears once, and deleting either parent row removes its links
 * through the cascades.
 */
@Entity(
    tableName = "category_vs_articles", primaryKeys = ["categoryId", "articleId"],
    foreignKeys = [
        ForeignKey(CategoryEntity::class, parentColumns = ["id"], childColumns = ["categoryId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(ArticleEntity::class, parentColumns = ["id"], childColumns = ["articleId"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["categoryId", "articleId"], unique = true)]
)
data class CategoryVsArticle(
    val categoryId: String,
    val articleId: String,
    val sortOrder: Int
)
