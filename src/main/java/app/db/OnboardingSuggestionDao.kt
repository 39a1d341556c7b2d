/*
 * Room access to onboarding_suggestions, grouped by region code, with a view that falls back to a
 * second region whenever the first region has no suggestion.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.OnboardingSuggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class OnboardingSuggestionDao {
    /**
     * 获取引导选择项，如果当前地区没有则回退到备用地区
     */
    fun observeByRegionWithFallback(
        regionCodeId: String,
        fallbackRegionCode: String
    ): Flow<OnboardingSuggestion?> = observeByRegion(regionCodeId).flatMapLatest { item ->
        if (item != null) flowOf(item) else observeByRegion(fallbackRegionCode)
    }

    @Query("DELETE FROM onboarding_suggestions")
    abstract suspend fun clear()

    /**
     * The return type holds one suggestion, so Room yields the first row by display_order, or null
     * when the region has none. That null is what switches the view to the fallback region.
     */
    @Query("SELECT * FROM onboarding_suggestions WHERE region_code_id = :regionCodeId ORDER BY display_order ASC")
    abstract fun observeByRegion(regionCodeId: String): Flow<OnboardingSuggestion?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(suggestions: List<OnboardingSuggestion>)
}
