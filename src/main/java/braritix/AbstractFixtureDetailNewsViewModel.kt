/*
 * Turns the news stream for one match into list models plus a visibility value for the empty
 * state. setMatchId starts collecting from newsSource. Each emission goes through the subclass's
 * mapNews, has ads added by insertAds, and is published to newsLiveData after emptyLiveData is
 * set.
 */
package braritix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fixture.NewsDao
import app.time2.AppInfo
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixturesNewsResponse.News
import fixture.list.insertAds
import fixture.list.FixtureModel
import kotlinx.coroutines.launch
import app.ui4.DimensionUtils

abstract class AbstractFixtureDetailNewsViewModel : ViewModel() {

    abstract val newsSource: NewsDao

    abstract val newsRepository: AppInfo

    abstract fun mapNews(news: News): FixtureModel

    val newsLiveData = MutableLiveData<List<FixtureModel>>()

    // Holds a view visibility value
    val emptyLiveData = MutableLiveData<Int>()

    /**
     * Gives the empty view a value before any news arrives, so observers have one from the start.
     */
    init {
        emptyLiveData.value = DimensionUtils.visibilityOf(false)
    }

    /**
     * Each call starts another collector in viewModelScope, and it lasts until the ViewModel is
     * cleared.
     */
    fun setMatchId(matchId: String) {
        viewModelScope.launch {
            newsSource.observeNews(matchId)
                .collect { updateLiveData(it) }
        }
    }

    private suspend fun updateLiveData(newsList: List<News>) {
        val newsMapped = mapNewsList(newsList)
        // Emptiness is judged on the news before ads are inserted, so an ad-only list counts as empty.
        emptyLiveData.value = DimensionUtils.visibilityOf(newsList.isEmpty())
        newsLiveData.value = newsMapped
    }

    open suspend fun mapNewsList(newsList: List<News>): List<FixtureModel> {
        val fixtureModels = newsList.map {
            mapNews(it)
        }
        return insertAds(newsRepository, fixtureModels, 1)
    }
}
