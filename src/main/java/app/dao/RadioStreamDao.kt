/*
 * Room access to radio_streams. Streams are replaced in bulk and cleared. They are read as Flows
 * that filter by region, by country or by both, ignoring ASCII case, or read one at a time by
 * station id. A region read lists first the streams whose country also equals the region, then the
 * rest, each group sorted by name. getStreamsForRegion picks the region and then runs the region
 * query.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.flow.Flow

@Dao
interface RadioStreamDao {
    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStreams(streams: List<RadioStream>)

    @Query("DELETE FROM radio_streams")
    suspend fun clearStreams()

    // Query operations
    @Query("SELECT * FROM radio_streams WHERE region = :region COLLATE NOCASE ORDER BY country = :region COLLATE NOCASE DESC, name ASC")
    fun getStreamsByRegion(region: String): Flow<List<RadioStream>>

    @Query("SELECT * FROM radio_streams WHERE country = :country COLLATE NOCASE")
    fun getStreamsByCountry(country: String): Flow<List<RadioStream>>

    @Query("SELECT * FROM radio_streams WHERE country = :country COLLATE NOCASE AND region = :region COLLATE NOCASE")
    fun getStreamsByRegionAndLanguage(country: String, region: String): Flow<List<RadioStream>>

    /**
     * Room returns null here when no row has this stationuuid.
     */
    @Query("SELECT * FROM radio_streams WHERE stationuuid = :id")
    suspend fun getStream(id: String): RadioStream?

    fun getStreamsForRegion(
        userRegion: String,
        overrideRegion: String?
    ): Flow<List<RadioStream>> {
        // A non-null override always wins over the user's region, and the chosen value is
        // lowercased. For example, userRegion "VIC" with overrideRegion null queries "vic", and
        // overrideRegion "NZ" queries "nz".
        return getStreamsByRegion((overrideRegion ?: userRegion).lowercase())
    }
}
