/*
 * Room access to seasonal articles: a bulk replacing insert, deletes by id or by season name and
 * media type, and a paged Flow of one season's articles.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.db.SeasonalArticle
import kotlinx.coroutines.flow.Flow

@Dao
interface SeasonalArticleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArticles(items: List<SeasonalArticle>)

    @Query("delete from seasonal where id = :id")
    fun deleteArticles(id: String)

    @Query("delete from seasonal where seasonName = :seasonName and mediaType = :mediaType")
    fun clearSeason(seasonName: String, mediaType: String)

    /**
     * year is matched as a substring, so "2024" also matches "2023-2024". Rows come newest year
     * first, then newest publishDate. limit 10 with offset 20 yields the 21st to 30th rows.
     */
    @Query(
        "select * from seasonal_articles where season = :season and year like '%' || :year || '%' order by year desc, publishDate desc limit :limit offset :offset"
    )
    fun loadSeasonItemsByCount(
        season: String,
        year: String,
        limit: Int,
        offset: Int = 0
    ): Flow<List<SeasonalArticle>>
}
