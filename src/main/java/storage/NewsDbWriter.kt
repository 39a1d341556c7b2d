package storage

import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.model.News
import com.lormeria.sen.data.model.Trade
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.db.SeasonalArticle
import com.lormeria.sen.data.model.server.Cricket

/**
 * Writes the seasonal feeds (trade news, hub news and hub videos) into the app database.
 */
object NewsDbWriter {

    /** Replaces the stored trades with [trades]. */
    fun saveTradeNews(database: AppDatabase, trades: List<Trade>) {
        database.runInTransaction {
            database.tradeDao().clearTrades()
            database.tradeDao().insertTrades(trades)
        }
    }

    /** Stores [news] as the season's articles. */
    fun saveNews(database: AppDatabase, news: List<Cricket>, season: BottomBarIdentifier.LabeledIdentifier) =
        saveArticles(database, news, season, "news", isVideo = false)

    /** Stores [videos] as the season's videos. */
    fun saveVideos(database: AppDatabase, videos: List<Cricket>, season: BottomBarIdentifier.LabeledIdentifier) =
        saveArticles(database, videos, season, "video", isVideo = true)

    /**
     * Replaces the season's stored list of [mediaType] with [items], so items the feed dropped go.
     * An item without an id is keyed by season, list and position, so rows of the two lists never
     * replace each other.
     */
    private fun saveArticles(
        database: AppDatabase,
        items: List<Cricket>,
        season: BottomBarIdentifier.LabeledIdentifier,
        mediaType: String,
        isVideo: Boolean
    ) {
        database.runInTransaction {
            database.seasonalArticleDao().clearSeason(season.name, mediaType)
            database.seasonalArticleDao().insertArticles(items.mapIndexed { index, item ->
                SeasonalArticle(
                    itemId = "${season.name}-$mediaType-${item.id ?: index}",
                    seasonName = season.name,
                    mediaType = mediaType,
                    article = News(
                        id = item.id,
                        type = item.mediaType,
                        imageUrl = item.imageUrl,
                        lengthSec = item.lengthSec,
                        datetime = item.datetime,
                        headline = item.headline,
                        url = item.url,
                        featuredHeadline = item.featuredHeadline,
                        featuredColor = item.featuredColor,
                        isVideo = isVideo,
                        oddId = item.oddId,
                        target = item.target
                    )
                )
            })
        }
    }
}
