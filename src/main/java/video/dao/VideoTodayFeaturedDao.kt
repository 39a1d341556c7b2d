/*
 * Room DAO for featured videos per region: video_today_featured rows link a regionCode and
 * section_order to a videoId. Reads join those rows to videos and return ShowVideo rows in order.
 * The fallback reader switches to a second region whenever the first one emits an empty list.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.video.mapping.ShowVideo
import app.video.mapping.VideoTodayFeatured
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class TodayFeaturedDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    abstract suspend fun insertVideos(videos: List<VideoTodayFeatured>)

    @Query(
        """
        SELECT
            vd.*,
            vt.section_order
        FROM video_today_featured AS vt
        JOIN videos AS vd ON vt.videoId = vd.id
        WHERE vt.regionCode = :regionId
        ORDER BY vt.section_order ASC
        """,
    )
    /**
     * Because this is an inner join, featured rows whose videoId has no matching videos row are
     * dropped, so a region can read as empty and trigger the fallback.
     */
    abstract fun getVideosByRegionCode(regionId: String): Flow<List<ShowVideo>>

    // Switches to the fallback region when the requested region has no videos.
    @Transaction
    open fun getVideosByRegionCodeWithFallback(
        regionId: String,
        fallbackRegionId: String,
    ): Flow<List<ShowVideo>> =
        getVideosByRegionCode(regionId).flatMapLatest { result ->
            if (result.isNotEmpty()) {
                flowOf(result)
            } else {
                getVideosByRegionCode(fallbackRegionId)
            }
        }

    @Query("DELETE FROM video_today_featured")
    abstract suspend fun deleteAll()
}
