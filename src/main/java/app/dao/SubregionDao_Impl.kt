/*
 * Saves and loads sub-regions in the subregion table. Inserts run in one write transaction and
 * replace rows that clash on a unique key. clearCountries empties the table, and getCountries
 * returns every row, in no specified order, mapped back to SubRegionEntity.
 */
package app.dao

import androidx.core.content.contentValuesOf
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.data.SubRegionEntity
import java.util.concurrent.Callable

/** CountryDao over the `subregion` table of AppDatabase. */
class SubregionDao_Impl(private val db: RoomDatabase) : CountryDao {

    override suspend fun insertCountries(countries: List<SubRegionEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.replaceAll("subregion", countries.map {
                contentValuesOf(
                    "id" to it.id, "title" to it.title, "state" to it.state, "serverId" to it.serverId,
                    "lat" to it.lat, "lon" to it.lon, "radiusKm" to it.radiusKm
                )
            })
        })
    }

    override suspend fun clearCountries() {
        CoroutinesRoom.execute(db, true, Callable { db.deleteAll("subregion") })
    }

    override suspend fun getCountries(): List<SubRegionEntity> =
        CoroutinesRoom.execute(db, false, Callable {
            // state is the only column read as optional; the others use !!, so a row with any of
            // them NULL makes getCountries throw NullPointerException.
            db.queryList("SELECT * FROM subregion", emptyArray()) {
                SubRegionEntity(
                    it.string("id")!!, it.string("title")!!, it.string("state"), it.string("serverId")!!,
                    it.double("lat")!!, it.double("lon")!!, it.double("radiusKm")!!
                )
            }
        })

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
