/*
 * Room access for video_shows: ignore-on-conflict inserts, clearing, and observable reads of all
 * shows or one by id.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.video.mapping.VideoExploreShowSection
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ShowDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(shows: List<VideoExploreShowSection>)

    @Query("DELETE FROM video_shows")
    abstract suspend fun deleteAll()

    /**
     * Higher featured values sort first, then titles alphabetically, with search_rank breaking
     * ties between equal titles.
     */
    @Query("""
    SELECT * FROM video_shows
    ORDER BY featured DESC, title ASC, search_rank ASC
""")
    abstract fun getAll(): Flow<List<VideoExploreShowSection>>

    @Query("""
        SELECT * FROM video_shows
        WHERE id = :id
        LIMIT 1
    """)
    abstract fun getById(id: String): Flow<VideoExploreShowSection?>
}
