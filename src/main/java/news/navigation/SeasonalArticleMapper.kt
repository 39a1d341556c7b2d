/*
 * Converts a seasonal article into an article entity for storage, keeping its list position as the
 * sort order.
 */
package news.navigation

import app.news.cache.ArticleEntity
import com.lormeria.sen.data.model.db.SeasonalArticle

fun SeasonalArticle.toArticleEntity(index: Int): ArticleEntity {

    return mapToArticleEntity(this , index)
}

/**
 * When the article has no id, one is built by joining season name, media type and index, e.g.
 * "winter", "video" and 2 give "wintervideo2"; description is always null.
 */
fun mapToArticleEntity(article: SeasonalArticle, index: Int) = ArticleEntity(
    id = article.article.id ?: (article.seasonName + article.mediaType + index),
    isVideo = article.article.isVideo,
    title = article.article.headline,
    dateTime = article.article.datetime,
    image = article.article.imageUrl,
    url = article.article.url,
    tag = article.article.featuredHeadline,
    tagColor = article.article.featuredColor,
    lengthSec = article.article.lengthSec,
    description = null,
    sortOrder = index,
    type = article.mediaType,
    oddId = article.article.oddId,
    target = article.article.target

)
