package app.session

import geo.NewsSource

/**
 * Holder for top-news payload.
 *
 * @property topNews Top news.
 */
class TopNewsHolder(val topNews: NewsSource)
