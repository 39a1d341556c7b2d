/*
 * Room access for video_featured rows per region, with a read that falls back to a second region
 * when the first has none.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.video.mapping.VideoFeatured
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@Dao
abstract class FeaturedVideoDao {

    @Query(
        """
        SELECT * FROM video_featured
        WHERE regionId = :regionId
        ORDER BY positionIndex ASC
    """
    )
    abstract fun getByRegionId(regionId: String): Flow<List<VideoFeatured>>

    /**
     * Whenever the requested region emits an empty list, transformLatest switches to the fallback
     * region's flow. A later emission from the requested region cancels that fallback collection.
     * For example, if the region is empty and the fallback has 3 rows, those 3 are emitted until
     * the region gets rows of its own. If both regions are empty, an empty list is emitted.
     */
    fun getFeaturedByRegionIdWithFallback(
        regionId: String,
        fallbackRegionCode: String
    ): Flow<List<VideoFeatured>> {
        return getByRegionId(regionId)
            .transformLatest { featured ->
                if (featured.isNotEmpty()) {
                    emit(featured)
                } else {
                    emitAll(getByRegionId(fallbackRegionCode))
                }
            }
    }

    fun getByRegionIdWithFallback(regionId: String, fallbackRegionCode: String): Flow<List<VideoFeatured>> =
        getFeaturedByRegionIdWithFallback(regionId, fallbackRegionCode)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(featured: List<VideoFeatured>)

    /**
     * Clears rows for every region, not just one.
     */
    @Query("DELETE FROM video_featured")
    abstract suspend fun deleteAll()
}
