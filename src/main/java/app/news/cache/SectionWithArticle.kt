/*
 * Loads a section row with the article its articleId names, or null if no such article exists.
 */
package app.news.cache

import androidx.room.Embedded
import androidx.room.Relation

data class SectionWithArticle(
    @Embedded val section: SectionEntity,
    @Relation(
        parentColumn = "articleId",
        entityColumn = "id"
    )
    val article: ArticleEntity?
)
