/*
 * Room access to a stored SenOne configuration: an insert replaces a row with a conflicting key,
 * the read returns at most one row, and clear empties the table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity

@Dao
interface SenOneConfigDao {
    /**
     * Unlike getConfiguration, this does not suspend and runs on the caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfiguration(configuration: SenOneConfigurationEntity)

    /**
     * Null while no configuration has been stored (an empty table).
     */
    @Query("select * from senone_configuration limit 1")
    suspend fun getConfiguration(): SenOneConfigurationEntity?

    @Query("delete from senone_configuration")
    fun clearConfiguration()
}
