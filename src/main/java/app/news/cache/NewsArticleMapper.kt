/*
 * Turns server news responses into article rows; the two mappers differ only in that the second
 * also gives ads an id.
 */
package app.news.cache

import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse

fun NewsArticleResponse.toArticleEntity(sortOrder: Int): ArticleEntity {
    // News wins over video when both flags hold, and any other kind gets the empty id.
    val articleId = when {
        isNews -> contentID
        isVideo -> mediaID ?: contentID ?: ""
        else -> null
    }

    // The last two fields, oddId and target, are always left null.
    return ArticleEntity(
        articleId ?: "",
        isVideo,
        headline,
        datetime,
        image,
        url,
        featuredHeadline,
        featuredColor,
        lengthSec,
        description,
        sortOrder,
        type,
        null,
        null
    )
}

fun NewsArticleResponse.toAdArticleEntity(sortOrder: Int): ArticleEntity {
    // For example, type "banner" at sortOrder 3 gives the id "banner-3".
    val articleId: String? = when {
        // Ads carry no content id, so one is built from the type and position
        isAd -> type + "-" + sortOrder
        isNews -> contentID
        isVideo -> mediaID ?: contentID ?: ""
        else -> null
    }

    return ArticleEntity(
        articleId ?: "",
        isVideo,
        headline,
        datetime,
        image,
        url,
        featuredHeadline,
        featuredColor,
        lengthSec,
        description,
        sortOrder,
        type,
        null,
        null
    )
}
