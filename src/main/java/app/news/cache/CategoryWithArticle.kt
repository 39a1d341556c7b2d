/*
 * Loads a category link row together with the article its articleId names, or null if no such
 * article exists.
 */
package app.news.cache

import androidx.room.Embedded
import androidx.room.Relation

data class CategoryWithArticle(
    @Embedded val section: CategoryVsArticle,
    @Relation(
        parentColumn = "articleId",
        entityColumn = "id"
    )
    val article: ArticleEntity?
)
