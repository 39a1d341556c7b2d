/*
 * Room access to show_sections grouped by region, with a view that switches to a fallback region
 * while the requested region has no sections.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.ShowSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class ShowSectionDao{
    /**
     * 获取节目分类列表，如果当前地区为空则回退到备用地区
     */
    fun observeByRegionWithFallback(
        regionCodeId: String,
        fallbackRegionCode: String
    ): Flow<List<ShowSection>>  = observeByRegion(regionCodeId).flatMapLatest { sections ->
        if (sections.isNotEmpty()) flowOf(sections) else observeByRegion(fallbackRegionCode)

    }

    /**
     * Sections come in ascending section_order. The Flow re-emits on any write to show_sections,
     * which lets the fallback view switch back once the region gets rows.
     */
    @Query("SELECT * FROM show_sections WHERE region_code_id = :regionCodeId ORDER BY section_order ASC")
    abstract  fun observeByRegion(regionCodeId: String): Flow<List<ShowSection>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract  suspend fun insertAll(sections: List<ShowSection>)

    @Query("DELETE FROM show_sections")
    abstract suspend fun clear()
}
