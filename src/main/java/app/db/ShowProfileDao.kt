/*
 * Room access to ShowProfile rows in category_items, with Kotlin helpers over the generated
 * queries. getShowInId loads profiles for an id list and reorders them to follow that list via
 * sortByOrder and OrderComparator. searchShow trims the query, observes the title, description and
 * tag LIKE queries together, and merges each emission into one list without duplicates.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.ShowProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class ShowProfileDao {

    @Query("SELECT * FROM category_items ORDER BY display_order ASC")
    abstract  fun getAll(): Flow<List<ShowProfile>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract  suspend fun insertAll(shows: List<ShowProfile>)

    @Query("SELECT * FROM category_items WHERE category_id = :id ORDER BY display_order ASC")
    abstract fun getById(id: Long): Flow<ShowProfile>

    @Query("DELETE FROM category_items")
    abstract  suspend fun clear()

    @Query("SELECT COUNT(*) FROM category_items")
    abstract suspend fun count(): Int

    // 表中没有节目时返回 true
    suspend fun isEmpty(): Boolean = count() == 0

    // 按id列表查询节目
    @Query("SELECT * FROM category_items WHERE category_id in (:ids)")
    abstract suspend fun getByIds(ids: List<Long>?): List<ShowProfile>

    /**
     * An IN query gives no guaranteed row order, so the rows are sorted afterwards to follow ids.
     * Ids that match no row simply produce nothing.
     */
    suspend fun getShowInId(ids: List<Long>): List<ShowProfile>
    {

        return withContext(Dispatchers.IO) {
            //1.使用上述getByIds获取节目，并按传入的[ids]进行排序
            sortByOrder(getByIds(ids), ids) {
                // 2.按showId排序
                it.showId
            }
        }
    }
    // 查询节目标题模糊匹配
    @Query("SELECT * FROM category_items WHERE " +
            "Title like '%' || :query || '%'")
    abstract fun searchByTitle(query: String?): Flow<List<ShowProfile>>

    // 查询节目描述模糊匹配
    @Query("SELECT * FROM category_items WHERE " +
            "Description like '%' || :query || '%'")
    abstract fun searchByDescription(query: String?): Flow<List<ShowProfile>>

    // 查询节目标签模糊匹配
    @Query(
        "SELECT * FROM category_items WHERE " +
                "Tags like '%' || :query || '%'"
    )
    abstract fun searchByTag(query: String?): Flow<List<ShowProfile>>

    //按标题、描述、标签合并查询结果进行搜索
    fun searchShow(query: String?): Flow<List<ShowProfile>> {
        // A null query emits one empty list without touching the database.
        return if (query != null) {
            val searchQuery = query.trim()
            // combine waits until all three sources have emitted once. It then emits again
            // whenever any of them changes, each time using the latest list from each.
            combine(
                searchByTitle(searchQuery),
                searchByDescription(searchQuery),
                searchByTag(searchQuery)
            ) { flow1, flow2, flow3 ->
                mutableSetOf<ShowProfile>().apply {
                    // The set drops profiles that match more than one query, based on
                    // ShowProfile's equals. Its insertion order keeps title matches first, then
                    // description, then tag.
                    addAll(flow1)
                    addAll(flow2)
                    addAll(flow3)
                }.toList()
            }
        } else {
            flowOf(emptyList())
        }
    }

    /**
     * 返回将[unorderedList]按传入列表[orderedList]的值顺序排序后的新列表，顺序id来自对象的指定[orderField]。
     * 不在[orderedList]中的元素排在最前面
     * @param unorderedList 待排序的列表
     * @param orderedList 作为排序依据的元素顺序列表
     * @param orderField 返回id对应的值
     */
    fun <T> sortByOrder(
        unorderedList: List<T>,
        orderedList: List<Long>,
        orderField: (T) -> Long
    ): List<T> {
        // Maps each id to its index, so [7, 3, 9] gives 7→0, 3→1, 9→2; a repeated id keeps its
        // last index. An element whose id is absent gets -1 and sorts before the rest, and the
        // stable sort keeps ties in input order.
        val comparator = OrderComparator(
            orderedList.withIndex().associate { it.value to it.index.toLong() },
            orderField
        )
        return unorderedList.sortedWith(comparator)
    }
}
