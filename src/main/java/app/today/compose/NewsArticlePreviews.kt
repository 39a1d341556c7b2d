/*
 * Two fixed news card models: one with zero ID, blank strings and null author, date and secondary
 * tag, and one filled in with an overlong headline, author, date and both tags to test wrapping
 * and optional text.
 */
package app.today.compose

import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse

val EMPTY_ARTICLE = TodayComposeAdapter.TodayCardModel.NewsNFYCardModel(
    article = NewsArticleResponse(
        headline = "",
        imageURL = "",
        articleID = 0,
        authorName = null,
        publicationDate = null,
        trendingID = "",
        newsURL = "",
        primaryTag = "",
        secondaryTag = null,
    ),
)

/**
 * The headline is two concatenated literals so it wraps across several lines.
 */
val SAMPLE_ARTICLE = TodayComposeAdapter.TodayCardModel.NewsNFYCardModel(
    article = NewsArticleResponse(
        headline = "Headline that is guaranteed to be extremely wide so it looks " +
            "as ugly as it gets and keeps giving and giving",
        imageURL = "",
        articleID = 100,
        authorName = "AFL",
        publicationDate = "2 days ago",
        trendingID = "",
        newsURL = "",
        primaryTag = "AFL",
        secondaryTag = "#22aa33",
    ),
)
