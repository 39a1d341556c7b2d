/*
 * Loads a top news row with the article its articleId names, or null if no such article exists.
 */
package app.news.cache

import androidx.room.Embedded
import androidx.room.Relation

data class TopNewsWithArticle(
    @Embedded val section: TopNewsEntity,
    @Relation(
        parentColumn = "articleId",
        entityColumn = "id"
    )
    val article: ArticleEntity?
)
