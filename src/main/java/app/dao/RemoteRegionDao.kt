/*
 * Room access to remote_region. Inserts replace rows with conflicting keys, a clear empties the
 * table, and lookups match the whole region ignoring case. insertNormalizedRegions passes each row
 * through normalizeRegion before the replacing insert.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.RegionEntity

@Dao
interface RemoteRegionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegions(regions: List<RegionEntity>)

    /** Stores the regions normalized (insertNormalizedRegions). */
    suspend fun upsertRegions(regions: List<RegionEntity>)

    @Query("DELETE FROM remote_region")
    suspend fun clearRegions()

    /**
     * The query is matched against the whole region, ignoring ASCII case.
     */
    @Query("SELECT * FROM remote_region WHERE region = :query COLLATE NOCASE")
    suspend fun getRemoteRegions(query: String): List<RegionEntity>

    suspend fun insertNormalizedRegions(
        regions: List<RegionEntity>
    ) {
        // For example, region "tas" is stored as "tsm" and "VIC" as "vic"; copy keeps the other
        // fields.
        insertRegions(regions.map { normalizeRegion(it) })
    }
    
}
