/*
 * Room access to the episode table: inserts with replacement, an update of effective_order, single
 * and per-show reads, and deletes of all rows, of rows whose effective_order is 1, or of an id
 * list.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.ShowEpisode
import kotlinx.coroutines.flow.Flow

/**
 * 节目表 DAO
 */
@Dao
interface PodcastDao {

    // ========== 写入 ==========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(episode: ShowEpisode)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(episodes: List<ShowEpisode>)

    /**
     * A null value stores NULL, and only rows whose effective_order is exactly 1 are removed by
     * clearCache.
     */
    @Query("UPDATE episode SET effective_order = :value WHERE episode_id = :key")
    suspend  fun updateEntry(key: String, value: Long?)

    // ========== 查询 ==========

    @Query("SELECT * FROM episode WHERE episode_id = :id")
    suspend fun getById(id: Long): ShowEpisode

    // ========== 清理 ==========

    @Query("DELETE FROM episode")
    suspend fun clear()

    /** 删除 effective_order = 1 的节目 */
    @Query("DELETE FROM episode WHERE effective_order = 1")
    suspend fun clearCache()

    // ========== 按节目查询 ==========

    /** 按节目 id 查询 episodes */
    @Query("SELECT * FROM episode WHERE podcast_id = :showId ORDER BY episode_id")
    fun getByShowId(showId: Long): Flow<List<ShowEpisode>>

    /** 批量删除 */
    @Query("DELETE FROM episode WHERE episode_id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

}
