/*
 * Room access to the featured_entry table: a live list ordered by priority ascending, a full wipe,
 * and a bulk insert.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.FeaturedEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface EntryDao {
    @Query("SELECT * FROM featured_entry ORDER BY priority ASC")
    fun getAll(): Flow<List<FeaturedEntry>>

    @Query("DELETE FROM featured_entry")
    suspend fun clear()

    /**
     * Rows whose primary key clashes with an existing row replace it, so inserting again refreshes
     * entries rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entries: List<FeaturedEntry>)
}
