/*
 * Room access to remote_tabs: all tabs can be observed as a Flow that re-emits when the table
 * changes, replaced in bulk, or cleared.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.server.RemoteTab
import kotlinx.coroutines.flow.Flow

@Dao
interface RemoteTabDao {
    @Query("SELECT * FROM remote_tabs")
    fun getTabs(): Flow<List<RemoteTab>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTabs(tabs: List<RemoteTab>)

    @Query("DELETE FROM remote_tabs")
    fun clearTabs()
}
