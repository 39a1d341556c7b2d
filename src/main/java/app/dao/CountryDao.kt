/*
 * Room access for the countries table, which stores SubRegionEntity rows: a bulk insert that
 * overwrites rows with conflicting keys, a full clear and an unfiltered read.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.SubRegionEntity

@Dao
interface CountryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(countries: List<SubRegionEntity>)

    @Query("DELETE FROM countries")
    suspend fun clearCountries()

    @Query("SELECT * FROM countries")
    suspend fun getCountries(): List<SubRegionEntity>
}
