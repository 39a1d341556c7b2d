/*
 * Room access for the video_show_profiles table: bulk replace-on-conflict inserts, counting and
 * clearing, lookup by descriptor, and three LIKE searches. searchShow merges the three searches
 * into one observable result list, and the Flow-returning queries re-emit when the table changes.
 */
package video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.video.mapping.ElteTor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class ShowProfileDao {

    /**
     * A row whose key conflicts with an existing row replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(profiles: List<ElteTor>)

    @Query("SELECT COUNT(*) FROM video_show_profiles")
    abstract suspend fun countAll(): Int

    @Query("SELECT * FROM video_show_profiles WHERE descriptor = :id")
    abstract fun getById(id: Long): Flow<ElteTor?>

    suspend fun getCount(): Int = countAll()

    @Query("DELETE FROM video_show_profiles")
    abstract suspend fun deleteAll(): Int

    @Query("""
        SELECT * FROM video_show_profiles
        WHERE name LIKE '%' || :query || '%'
        ORDER BY descriptor ASC
    """)
    abstract fun searchByName(query: String): Flow<List<ElteTor>>

    /**
     * This search filters on the title column.
     */
    @Query("""
        SELECT * FROM video_show_profiles
        WHERE title LIKE '%' || :query || '%'
        ORDER BY descriptor ASC
    """)
    abstract fun searchBySubtitle(query: String): Flow<List<ElteTor>>

    /**
     * Only whole comma-delimited entries match, so keywords must be stored with leading and
     * trailing commas. For example ",drama,comedy," matches "drama" but not "dram".
     */
    @Query("""
        SELECT * FROM video_show_profiles
        WHERE keywords LIKE '%,' || :query || ',%'
        ORDER BY descriptor ASC
    """)
    abstract fun searchByKeywords(query: String): Flow<List<ElteTor>>

    suspend fun isEmpty() =
        countAll() == 0

    /**
     * A null query emits one empty list. Otherwise the trimmed query feeds all three searches, and
     * combine waits until each has emitted once, then re-merges on any later emission. The
     * insertion-ordered set drops duplicates by equality, keeping name matches first, then title,
     * then keyword matches. A query that trims to empty matches every row with a non-null name or
     * title.
     */
    fun searchShow(query: String?): Flow<List<ElteTor>> {
        if (query == null) {
            return flowOf(emptyList())
        } else {
            val queryText = query.trim()
            return combine(
                searchByName(queryText),
                searchBySubtitle(queryText),
                searchByKeywords(queryText)
            ) { name, title, keywords ->
                mutableSetOf<ElteTor>().apply {
                    addAll(name)
                    addAll(title)
                    addAll(keywords)
                }.toList()
            }
        }
    }
}
