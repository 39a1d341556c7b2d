/*
 * Reads today's featured rows from today_featured_podcasts_v2 by region as EpisodeWithState,
 * falling back to another region while the first is empty. Writes take TodayFeaturedTelviLia rows.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.TodayFeaturedTelviLia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Dao
abstract class TodayFeaturedPodcastV2Dao {
    /**
     * 获取今日精选列表，如果当前地区为空则回退到备用地区
     */
    fun observeByRegionWithFallback(
        regionId: String,
        fallbackRegionId: String
    ): Flow<List<EpisodeWithState>> = observeByRegion(regionId).map { it }.flatMapLatest { shows ->
        if (shows.isNotEmpty()) flowOf(shows) else observeByRegion(fallbackRegionId)
    }

    /**
     * Rows come in ascending sort_order. flatMapLatest cancels the inner flow on each new emission
     * here, so a later non-empty list for regionId replaces the fallback list.
     */
    @Query("SELECT * FROM today_featured_podcasts_v2 WHERE region_id = :regionId ORDER BY sort_order ASC")
    abstract fun observeByRegion(regionId: String): Flow<List<EpisodeWithState>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(shows: List<TodayFeaturedTelviLia>)

    @Query("DELETE FROM today_featured_podcasts_v2")
    abstract suspend fun clear()
}
