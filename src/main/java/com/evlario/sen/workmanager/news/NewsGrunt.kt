/*
 * Pulls news feeds from the network for bottom-bar sections and writes them to the local database
 * through NewsDbWriter. syncSeason routes a labeled identifier to one of the feed-specific sync
 * methods. Each of those runs a blocking Retrofit call, maps or type-checks the body, saves the
 * items and reports success as a Boolean, turning network and parsing exceptions into false. The
 * hub syncs also copy the response header into FerdinandPreferences on a background coroutine. The
 * companion's getActiveSeasons turns stored remote tabs into the labeled identifiers that
 * syncSeason accepts.
 */
package com.evlario.sen.workmanager.news

import com.lormeria.sen.data.model.Trade
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.BigBashResponse
import com.lormeria.sen.data.model.server.NrlResponse
import com.lormeria.sen.data.model.server.TrackHubResponse
import com.evlario.sen.db.AppDatabase
import app.dao.RemoteTabDao
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import app.network.StreamApi
import geo.FerdinandPreferences
import storage.NewsDbWriter

/**
 * All three dependencies are held for the object's lifetime, and every sync method uses the same
 * database and preferences instances.
 */
class NewsGrunt(
    private val webService: StreamApi,
    private val database: AppDatabase,
    private val ferdinandPreferences: FerdinandPreferences
) {
    /**
     * Returns whether the section's sync succeeded, so a caller can decide whether to retry. Only
     * BigBash, TradeNews, StormHub and TrackHub touch the network.
     */
    fun syncSeason(seasonType: BottomBarIdentifier.LabeledIdentifier): Boolean {
        // News needs no fetch here, so it reports success at once.
        return if (seasonType == BottomBarIdentifier.LabeledIdentifier.NewsIdentifier) {
            true
        } else if (seasonType == BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier) {
            syncBigBashNews()
        } else if (seasonType == BottomBarIdentifier.LabeledIdentifier.TradeNewsIdentifier) {
            syncTradeNews()
        } else if (seasonType == BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier) {
            syncNrlNews()
        } else if (seasonType == BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier) {
            syncTrackHubNews()
        } else if (seasonType == BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier) {
            // DordaTec, like any identifier not matched above, reports success without fetching
            // anything.
            true
        } else {
            true
        }
    }

    /**
     * Makes a blocking call on the calling thread. It returns true only when the response
     * succeeded and carried a non-empty trade list that was saved.
     */
    fun syncTradeNews(): Boolean {
        return try {
            val response = webService.getTradeNewsFeed().execute()
            if (response.isSuccessful) {
                val body = response.body()
                // takeUnless turns an empty list into null, so an empty feed follows the same
                // false path as a missing body and never clears stored trades with an empty save.
                val newsList = body?.tradeNews?.takeUnless { it.isEmpty() }
                newsList?.let { item ->
                    val trades = item.mapIndexed { index, channelResponse ->
                        Trade(
                            id = channelResponse.id ?: "${channelResponse.mediaType}$index",
                            type = channelResponse.mediaType,
                            imageUrl = channelResponse.imageUrl ?: "",
                            lengthSec = channelResponse.lengthSec,
                            datetime = channelResponse.datetime ?: "",
                            headline = channelResponse.headline ?: "",
                            url = channelResponse.url ?: "",
                            featuredHeadline = channelResponse.featuredHeadline,
                            featuredColor = channelResponse.featuredColor,
                            oddId = channelResponse.oddId,
                            target = channelResponse.target
                        )
                    }
                    NewsDbWriter.saveTradeNews(database, trades)

                    Timber.i("@synced ${item.size} trade news")
                    true
                } ?: false
            } else {
                false
            }
        } catch (e: UnknownHostException) {
            Timber.w(e, "Network problems when parsing trade news")
            false
        } catch (e: Exception) {
            Timber.e(e, "When parsing trade news")
            false
        }
    }

    /**
     * Fetches the track hub feed and saves its news and videos under the TrackHub identifier.
     * Success depends only on the body being a TrackHubResponse, not on whether any items were
     * present.
     */
    fun syncTrackHubNews(): Boolean {
        return try {
            val response = webService.getTrackHubFeed().execute()
            if (response.isSuccessful) {
                val body = response.body()

                // Stores the track hub header in the preferences in the background
                CoroutineScope(Dispatchers.IO).launch {
                    if (body is TrackHubResponse) {
                        // The flag and every field are written on each successful fetch, so a
                        // response without a header clears the stored title and URLs to null.
                        ferdinandPreferences.setHasTrackHubHeader(body.header != null)
                        ferdinandPreferences.setTrackHubHeaderTitle(body.header?.title)
                        ferdinandPreferences.setTrackHubHeaderUrl(body.header?.url)
                        ferdinandPreferences.setTrackHubHeaderIconUrl(body.header?.iconUrl)
                        ferdinandPreferences.setTrackHubHeaderTrackingTitle(body.header?.trackingTitle)
                    }
                }

                // A null body or one of another type skips both saves and yields null, which makes
                // the method return false.
                val season = if (body is TrackHubResponse) {
                    val season = BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier

                    val trackNews = body.trackNews
                    // News and videos are saved independently: a null list skips only its own
                    // save, so one can be refreshed while the other keeps its stored rows.
                    trackNews?.let {
                        NewsDbWriter.saveNews(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s news", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    val trackVideos = body.trackVideos
                    trackVideos?.let {
                        NewsDbWriter.saveVideos(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s videos", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    season
                } else {
                    null
                }

                // True even when both lists were null and nothing was written, as long as the body
                // had the expected type.
                season != null
            } else {
                false
            }
        } catch (e: UnknownHostException) {
            Timber.w(e, "Network problems when parsing %s news", TrackHubResponse::class.java.simpleName)
            false
        } catch (e: Exception) {
            Timber.e(e, "When parsing cricket news")
            false
        }
    }

    /**
     * Follows the same steps as syncTrackHubNews against the storm hub feed. It saves only when
     * the body is a TrackHubResponse, stores it under the TrackHub identifier and writes the same
     * track hub preference keys.
     */
    fun syncNrlNews(): Boolean {
        return try {
            val response = webService.getStormHubFeed().execute()
            if (response.isSuccessful) {
                val body = response.body()

                // Stores the track hub header in the preferences in the background
                CoroutineScope(Dispatchers.IO).launch {
                    if (body is TrackHubResponse) {
                        ferdinandPreferences.setHasTrackHubHeader(body.header != null)
                        ferdinandPreferences.setTrackHubHeaderTitle(body.header?.title)
                        ferdinandPreferences.setTrackHubHeaderUrl(body.header?.url)
                        ferdinandPreferences.setTrackHubHeaderIconUrl(body.header?.iconUrl)
                        ferdinandPreferences.setTrackHubHeaderTrackingTitle(body.header?.trackingTitle)
                    }
                }

                val season = if (body is TrackHubResponse) {
                    val season = BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier

                    val trackNews = body.trackNews
                    trackNews?.let {
                        NewsDbWriter.saveNews(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s news", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    val trackVideos = body.trackVideos
                    trackVideos?.let {
                        NewsDbWriter.saveVideos(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s videos", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    season
                } else {
                    null
                }

                season != null
            } else {
                false
            }
        } catch (e: UnknownHostException) {
            // The warning names NrlResponse, while success and storage depend on the
            // TrackHubResponse check above.
            Timber.w(e, "Network problems when parsing %s news", NrlResponse::class.java.simpleName)
            false
        } catch (e: Exception) {
            Timber.e(e, "When parsing cricket news")
            false
        }
    }

    /**
     * Follows the same steps as syncTrackHubNews against the BigBash feed. Data is saved, and true
     * returned, only when the body is a TrackHubResponse, and it is stored under the TrackHub
     * identifier.
     */
    fun syncBigBashNews(): Boolean {
        return try {
            val response = webService.getBigBashFeed().execute()
            if (response.isSuccessful) {
                val body = response.body()

                // Stores the track hub header in the preferences in the background
                CoroutineScope(Dispatchers.IO).launch {
                    if (body is TrackHubResponse) {
                        ferdinandPreferences.setHasTrackHubHeader(body.header != null)
                        ferdinandPreferences.setTrackHubHeaderTitle(body.header?.title)
                        ferdinandPreferences.setTrackHubHeaderUrl(body.header?.url)
                        ferdinandPreferences.setTrackHubHeaderIconUrl(body.header?.iconUrl)
                        ferdinandPreferences.setTrackHubHeaderTrackingTitle(body.header?.trackingTitle)
                    }
                }

                val season = if (body is TrackHubResponse) {
                    val season = BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier

                    val trackNews = body.trackNews
                    trackNews?.let {
                        NewsDbWriter.saveNews(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s news", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    val trackVideos = body.trackVideos
                    trackVideos?.let {
                        NewsDbWriter.saveVideos(database, it, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
                        Timber.i("@synced %s %s videos", it.size, BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier.name)
                    }

                    season
                } else {
                    null
                }

                season != null
            } else {
                false
            }
        } catch (e: UnknownHostException) {
            // The warning names BigBashResponse, while the body check above uses TrackHubResponse.
            Timber.w(e, "Network problems when parsing %s news", BigBashResponse::class.java.simpleName)
            false
        } catch (e: Exception) {
            Timber.e(e, "When parsing cricket news")
            false
        }
    }

    companion object {
        /**
         * Suspends until the tabs flow emits once and uses only that snapshot. Tab identifiers
         * that findByName cannot resolve are dropped, as are identifiers that are not labeled. The
         * result keeps the tabs' stored order and can be passed item by item to syncSeason.
         */
        suspend fun getActiveSeasons(remoteTabDao: RemoteTabDao): List<BottomBarIdentifier.LabeledIdentifier> {
            return remoteTabDao.getTabs().first()
                .map { it.identifier }
                .mapNotNull { BottomBarIdentifier.findByName(it) }
                .filterIsInstance<BottomBarIdentifier.LabeledIdentifier>()
        }
    }
}
