/*
 * Keeps subscriptions, keyed by category_id, and reads episode summaries. The two helpers at the
 * end wrap the generated insert and delete and drop the deleted-row count. Summaries come back as
 * live Flows by show, by id range, by page, or by a text search joined with episode_state_summary.
 * getLatest reads the newest summary of one show once.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.EpisodeState
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.ShowEpisode
import app.podcast.shows.Subscription
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EpisodeSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(subscription: Subscription)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSummary(episodes: EpisodeState)

    @Query("SELECT * FROM subscription ")
    abstract fun getAll(): Flow<List<Subscription>>

    @Query("SELECT * FROM subscription WHERE category_id = :id")
    abstract fun getEntry(id: Long): Flow<Subscription?>

    @Query("DELETE FROM subscription WHERE category_id = :id")
    abstract  suspend fun deleteEntryById(id: Long): Int

    @Query("SELECT * FROM episode_summary WHERE podcast_id = :id ORDER BY release_timestamp Desc LIMIT 1 ")
    abstract  suspend fun getLatest(id: Long): EpisodeState?

    @Query("SELECT * FROM episode_summary WHERE summary_id > :start AND summary_id <= :end ORDER BY summary_id DESC LIMIT 10000")
    abstract fun getInRange(start: Long, end: Long): Flow<EpisodeWithState?>

    /**
     * page is multiplied by 1000 in SQL: page 2 keeps ids of 2000 or more and returns the 1000
     * highest of them. There is no upper bound, so every page starts from the table's top ids.
     */
    @Query("SELECT * FROM episode_summary WHERE summary_id>=:page*1000 ORDER BY summary_id DESC LIMIT 1000")
    abstract fun getPage(page: Int): Flow<List<EpisodeWithState>>

    @Query("SELECT * FROM episode_summary WHERE podcast_id = :id ORDER BY release_timestamp DESC")
    abstract fun getByShowId(id: Long): Flow<List<EpisodeWithState>>

    /**
     * query sits between % wildcards for episode_title and search_content, with backslash as the
     * escape for % and _, and is quoted as a phrase for the MATCH on search_name. Results are
     * newest first, capped by limit.
     */
    @Query("SELECT * FROM episode_summary NATURAL JOIN episode_state_summary WHERE " +
            "episode_title like '%' || :query || '%' ESCAPE '\\' OR " +
            "search_content like '%' || :query || '%' ESCAPE '\\' OR " +
            "search_name MATCH '\"' || :query || '\"' ORDER BY release_timestamp DESC LIMIT :limit")
    abstract fun search(query: String, limit: Int = 10000): Flow<List<EpisodeWithState>>

    @Query("SELECT * FROM featured_show_date_sections WHERE date_label = :page*30 ORDER BY release_timestamp DESC LIMIT 30")
    abstract fun getSectionPage(page: Int): Flow<List<ShowEpisode>>

    //插入一条订阅
    suspend fun insertEntry(id: Long, name: String?) {
        insert(Subscription(id, name))
    }

    //按id删除订阅
    suspend fun removeEntry(id: Long) {
        deleteEntryById(id)
    }
}
