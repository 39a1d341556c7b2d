/*
 * Room access to the category table: bulk insert with replacement, live reads of all rows or of
 * one id, and a full clear.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.CategoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(categories: List<CategoryEntity>)

    @Query("SELECT * FROM category")
    fun getAll(): Flow<List<CategoryEntity>>

    /**
     * Room invalidation works per table, so this Flow emits again after any write to category, not
     * only to this row.
     */
    @Query("SELECT * FROM category WHERE category_id = :id")
    fun getById(id: Long): Flow<CategoryEntity>

    @Query("DELETE FROM category")
    suspend fun clear()
}
