/*
 * Room access to RadioStreamsSafeInsertionCount rows, one set per region. One region's row can be
 * observed as a Flow, rows can be replaced in bulk, or all of them cleared.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount
import kotlinx.coroutines.flow.Flow

@Dao
interface SafeInsertionCountDao {
    @Query("select * from safe_insertion_count where region = :region")
    fun getSafeInsertionCount(region: String):Flow<RadioStreamsSafeInsertionCount>

    /**
     * With REPLACE, an incoming row whose key already exists overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCounts(counts: List<RadioStreamsSafeInsertionCount>)

    @Query("Delete from safe_insertion_count")
    fun clearCounts()
}
