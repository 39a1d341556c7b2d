/*
 * Room DAO for the show_sections_cache table: it inserts rows with replace-on-conflict, reads them
 * per region as Flows that re-emit when the table changes, and deletes them all at once. The
 * fallback readers wrap the raw queries with flatMapLatest, so each primary emission either passes
 * through or switches to a live query on the fallback region, cancelling the previous inner flow.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.video.mapping.VideoShowSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class ShowSectionDao {
    /**
     * REPLACE overwrites rows that clash on a key, so inserting a refreshed list updates entries
     * in place.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    abstract suspend fun insertShows(shows: List<VideoShowSection>)

    @Query(
        """
        SELECT * FROM show_sections_cache
        WHERE regionCode = :regionCodeId
        ORDER BY section_order ASC
        """,
    )
    /**
     * Results are sorted by ascending section_order, and a region with no rows emits an empty
     * list.
     */
    abstract fun getShowsByRegionCode(regionCodeId: String): Flow<List<VideoShowSection>>

    @Query(
        """
        SELECT * FROM show_sections_cache
        WHERE regionCode = :regionCodeId
           AND title = :title
        LIMIT 1
        """,
    )
    /**
     * With LIMIT 1, duplicate titles in a region yield only one row, and no match emits null.
     */
    abstract fun getShowByRegionCodeAndTitle(
        regionCodeId: String,
        title: String,
    ): Flow<VideoShowSection?>

    // Switches to the fallback region when the requested region has no matching show.
    @Transaction
    open fun getShowByRegionCodeAndTitleWithFallback(
        regionCodeId: String,
        title: String,
        fallbackRegionCode: String,
    ): Flow<VideoShowSection?> =
        getShowByRegionCodeAndTitle(regionCodeId, title).flatMapLatest { result ->
            if (result != null) {
                flowOf(result)
            } else {
                // If the primary region later gains the show, its next emission switches back away
                // from this fallback query.
                getShowByRegionCodeAndTitle(fallbackRegionCode, title)
            }
        }

    // Switches to the fallback region when the requested region has no shows.
    @Transaction
    open fun getShowByRegionCodeWithFallback(
        regionCodeId: String,
        fallbackRegionCode: String,
    ): Flow<List<VideoShowSection>> =
        getShowsByRegionCode(regionCodeId).flatMapLatest { result ->
            if (result.isNotEmpty()) {
                flowOf(result)
            } else {
                getShowsByRegionCode(fallbackRegionCode)
            }
        }

    fun getShowsByRegionCodeWithFallback(regionCodeId: String, fallbackRegionCode: String): Flow<List<VideoShowSection>> =
        getShowByRegionCodeWithFallback(regionCodeId, fallbackRegionCode)

    @Query("DELETE FROM show_sections_cache")
    abstract suspend fun deleteAll()
}
