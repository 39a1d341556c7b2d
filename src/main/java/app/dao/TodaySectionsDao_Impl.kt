/*
 * Writes today_sections rows through the database's replaceAll and deleteAll helpers and reads
 * them back as Room flows, which run their query again whenever the today_sections table is
 * invalidated. Both reads build their objects through section, so a column change only needs to be
 * made there.
 */
package app.dao

import android.database.Cursor
import androidx.core.content.contentValuesOf
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.lormeria.sen.data.model.TodaySections
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * TodaySectionsDao over the `today_sections` table of AppDatabase: a region's sections are those
 * stored for it and those stored for every region (empty regionId), in sort order.
 */
class TodaySectionsDao_Impl(private val db: RoomDatabase) : TodaySectionsDao {

    override fun insertSections(sections: List<TodaySections>) {
        db.replaceAll("today_sections", sections.map {
            contentValuesOf(
                "sectionId" to it.sectionId, "regionId" to it.regionId,
                "sectionName" to it.sectionName, "sortOrder" to it.sortOrder
            )
        })
    }

    override fun clearSections() = db.deleteAll("today_sections")

    override fun getTodaySections(region: String): Flow<List<TodaySections>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("today_sections"), Callable {
            // Example: for region "X", rows with regionId "X" and rows with "" both come back,
            // merged into one list in ascending sortOrder.
            db.queryList(
                "SELECT * FROM today_sections WHERE regionId IN (?, '') ORDER BY sortOrder ASC",
                arrayOf(region), ::section
            )
        })

    override fun getTodaySection(region: String, name: String): Flow<TodaySections?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("today_sections"), Callable {
            // When both region "X" and the all-regions set hold sectionId name, LIMIT 1 keeps the
            // one with the lower sortOrder; no match gives null through firstOrNull.
            db.queryList(
                "SELECT * FROM today_sections WHERE regionId IN (?, '') AND sectionId = ? ORDER BY sortOrder ASC LIMIT 1",
                arrayOf(region, name), ::section
            ).firstOrNull()
        })

    /**
     * sectionId, regionId and sortOrder are asserted non-null with !!, so a null in those columns
     * throws; sectionName may be null.
     */
    private fun section(cursor: Cursor) = TodaySections(
        cursor.string("sectionId")!!, cursor.string("regionId")!!,
        cursor.string("sectionName"), cursor.long("sortOrder")!!.toInt()
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
