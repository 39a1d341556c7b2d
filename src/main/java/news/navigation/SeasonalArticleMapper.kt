package news.navigation

import app.news.cache.ArticleEntity
import com.lormeria.sen.data.model.db.SeasonalArticle

fun SeasonalArticle.toArticleEntity(index: Int): ArticleEntity {

    return mapToArticleEntity(this , index)
}

/**
 * Without an article id, one is built from season name, media type and index, e.g. "Winter" +
 * "audio" + 3 gives "Winteraudio3".
 */
fun mapToArticleEntity(article: SeasonalArticle, index: Int) = ArticleEntity(
    id = article.article.id ?: (article.seasonName + article.mediaType + index),
    isVideo = article.article.isVideo,
    headline = article.article.headline,
    datetime = article.article.datetime,
    imageUrl = article.article.imageUrl,
    url = article.article.url,
    featuredHeadline = article.article.featuredHeadline,
    featuredColor = article.article.featuredColor,
    lengthSec = article.article.lengthSec,
    commentCount = null,
    rank = index,
    podcastType = article.mediaType,
    oddId = article.article.oddId,
    target = article.article.target

)
