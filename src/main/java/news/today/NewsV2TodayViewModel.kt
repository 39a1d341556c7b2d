/*
 * Turns a stream of region ids into today's home-screen article items.
 */
package news.today

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import news.compose.NewsV2HomeComposeAdapter
import news.home.TopNewsRepository

open class NewsV2TodayViewModel(
    private val todayUseCase: TopNewsRepository,
    private val pageSize: Int = 1000
) : ViewModel() {

    /**
     * flatMapLatest cancels the previous region's article flow when a new id arrives; a null id is
     * passed through unchanged.
     */
    open suspend fun getFlow(input: Flow<String?>): Flow<List<NewsV2HomeComposeAdapter.HomeItem>> {
        return input.flatMapLatest { regionId ->
            todayUseCase.getTodayArticles(regionId = regionId, pageSize = pageSize)
        }
    }
}
