/*
 * Checks keyword search in NewsSearchViewModel over a NewsV2Database on disk. NewsV2Grunt persists
 * a small Gson-parsed feed of two articles, one filed under an afl category. searchFor builds a
 * fresh view model with ads off for each keyword and waits on the main looper for keywordResults.
 * It then expects a News header followed by a grid and returns the ids of that grid's latest news
 * cards.
 */
package app.newssearch

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2Response
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import kotlinx.coroutines.runBlocking
import news.NewsV2Grunt
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import news.home.AdSlotConfig
import news.home.HomeFeedBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import time.TimeAgoFormatter
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsSearchViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    // Room's cross-process invalidation service cannot be bound under Robolectric.
    private val unbindable = shadowOf(context as Application)
        .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
    /**
     * Built inside runBlocking after the invalidation service is declared unbindable.
     */
    private val db = runBlocking { NewsV2Database.buildDatabase(context, "news-search-test.db", WorkerTrackerImpl(context)) }

    @After
    fun tearDown() = db.close()

    /**
     * Idles the main looper up to 200 times with 10 ms sleeps and returns the first non-empty
     * results; otherwise it throws.
     */
    private fun NewsSearchViewModel.awaitResults(): List<HomeItem> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            keywordResults.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no search results")
    }

    private fun searchFor(keyword: String): List<String> {
        // Ads are disabled, so the grid is expected to hold article cards only.
        val ads = AdSlotConfig(adNetworkPublisherId = 1, adsEnabled = false, adsPlaceHolderImageRes = null, defaultBgColor = null)
        val viewModel = NewsSearchViewModel(db.articleDao, HomeFeedBuilder(TimeAgoFormatter(), ads, ads))
        viewModel.setKeyword(keyword)
        val results = viewModel.awaitResults()
        assertEquals("News", (results[0] as HomeItem.HeaderItem).title)
        return (results[1] as HomeItem.GridItems).articles.filterIsInstance<HomeItem.LatestNewsCard>().map { it.model.id }
    }

    @Test
    fun keywordFindsArticlesByHeadlineOnlyOnceAndAnUnknownWordNone() {
        runBlocking {
            NewsV2Grunt(db.headerDao, db.articleDao, db.sectionDao, db.downloadDao, db).persistData(Gson().fromJson("""
                {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby", "featuredHeadline": "AFL"},
                          {"contentID": "a2", "type": "news", "headline": "Cricket wrap"}],
                 "categories": [{"name": "afl", "newsItems": ["a1"]}]}
            """.trimIndent(), NewsV2Response::class.java))
        }

        // a1 is also listed under the afl category but is expected only once.
        assertEquals(listOf("a1"), searchFor("derby"))
        // A keyword with no match still yields a header and a grid, here an empty one, so
        // awaitResults gets a non-empty list.
        assertEquals(emptyList<String>(), searchFor("zzz"))
    }
}
