/*
 * Room access for video_episodes: ignore-on-conflict bulk inserts, clearing, and observable
 * queries ordered by unix_timestamp. Full and paged lists come newest first, and episodes after a
 * given time come oldest first. Lookup by episode_id is a one-shot suspend call.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.video.mapping.ShowVideo
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EpisodeDao {

    /**
     * An incoming episode whose key already exists is dropped and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(episodes: List<ShowVideo>)

    @Query("DELETE FROM video_episodes")
    abstract suspend fun deleteAll()

    @Query("""
        SELECT * FROM video_episodes
        ORDER BY unix_timestamp DESC
    """)
    abstract fun getAll(): Flow<List<ShowVideo>>

    /**
     * Pages are 20 rows of the newest-first order, so page 0 is rows 0–19 and page 2 is rows
     * 40–59.
     */
    @Query(
        """
        SELECT * FROM video_episodes
        ORDER BY unix_timestamp DESC
        LIMIT 20 OFFSET :page * 20
    """
    )
    abstract fun getPage(page: Int): Flow<List<ShowVideo>>

    /**
     * The comparison is strict, so an episode at exactly timestamp is excluded.
     */
    @Query(
        """
        SELECT * FROM video_episodes
        WHERE unix_timestamp > :timestamp
        ORDER BY unix_timestamp ASC
        """
    )
    abstract fun getVideosSince(timestamp: Long): Flow<List<ShowVideo>>

    @Query(
        """
        SELECT * FROM video_episodes
        WHERE episode_id = :id
        LIMIT 1
        """
    )
    abstract suspend fun getById(id: String): ShowVideo?

    @Query(
        """
    SELECT * FROM video_episodes
    WHERE title LIKE '%' || :query || '%'
    LIMIT :limit
    """
    )
    /**
     * There is no ORDER BY, so matches come in whatever order SQLite returns, and at most limit
     * rows are returned.
     */
    abstract fun searchEpisodes(query: String, limit: Int = 10000): Flow<List<ShowVideo>>

    @Query(
        """
    SELECT * FROM video_episodes
    WHERE unix_timestamp > :timestamp
    ORDER BY unix_timestamp ASC
    LIMIT :limit
    """
    )
    /**
     * Uses the same filter and order as getVideosSince but caps the result at limit rows.
     * getVideosAfter forwards to it unchanged.
     */
    abstract fun getVideosAfterAPointInTime(
        timestamp: Long,
        limit: Int = 1000
    ): Flow<List<ShowVideo>>

    /**
     * A show's videos, newest broadcast first.
     */
    @Query("SELECT * FROM show_video WHERE showId = :showId ORDER BY broadcastTimeEpochSeconds DESC")
    abstract fun getVideosByShowId(showId: Long): Flow<List<ShowVideo>>

    fun getVideosAfter(timestamp: Long, limit: Int = 1000): Flow<List<ShowVideo>> =
        getVideosAfterAPointInTime(timestamp, limit)
}
