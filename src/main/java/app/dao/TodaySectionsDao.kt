/*
 * Room access to today_sections: sections are replaced in bulk, cleared, and observed as Flows
 * scoped to a region.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.TodaySections
import kotlinx.coroutines.flow.Flow

@Dao
interface TodaySectionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSections(sections: List<TodaySections>)

    @Query("Delete from today_sections")
    fun clearSections()

    /**
     * Rows with an empty region belong to every region. Passing "vic" returns the rows tagged
     * "vic" together with the rows tagged '', ordered by position.
     */
    @Query("select * from today_sections where region in (:region, '') order by position asc")
    fun getTodaySections(region: String): Flow<List<TodaySections>>

    /**
     * The same region-or-shared filter is narrowed to one pageName, and the Flow emits null when
     * no row matches.
     */
    @Query("select * from today_sections where region in (:region, '') and pageName = :name")
    fun getTodaySection(region: String, name: String): Flow<TodaySections?>
}
