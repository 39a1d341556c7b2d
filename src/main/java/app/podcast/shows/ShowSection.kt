/*
 * Room row for a titled group of shows in a region, keeping the show ids as one comma-joined
 * string. The ignored constructor joins a list into that string, and showIds parses it back on
 * each read.
 */
package app.podcast.shows

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "show_sections")
data class ShowSection internal constructor(
    @PrimaryKey @ColumnInfo(name = "section_id") val sectionId: String,
    @ColumnInfo(name = "region_id") val regionId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "show_id_list") val showIdList: String
) {
    @Ignore
    internal constructor(
        sectionId: String,
        regionId: String,
        title: String,
        showIds: List<Long>?
    ) : this(sectionId, regionId, title, joinShowIds(showIds))

    val showIds: List<Long> get() = parseShowIds(showIdList)

    companion object {

        // Both a null list and an empty list give the empty string.
        internal fun joinShowIds(list: List<Long>?) = list?.joinToString(",") ?: ""

        // Any unparsable part empties the whole result; for example, "" splits to [""], toLong
        // fails, and the result is an empty list.
        internal fun parseShowIds(ids: String) =
            try {
                ids.split(",").map { it.toLong() }
            } catch (e: Exception) {
                emptyList()
            }
    }
}
