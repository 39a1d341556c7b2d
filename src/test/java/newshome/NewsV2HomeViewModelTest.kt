/*
 * Checks how the news home view model lays out one category's page from stored data. Each `home`
 * call persists a feed of nine articles with caller-chosen region sections, then wires the view
 * model's use case, feed source and repository to the same database and a fixed VIC region. It
 * returns the first list of items built for "afl", and the tests check which sections, hero
 * articles, header and ad-bearing grid appear.
 */
package newshome

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.model.SectionModel
import com.google.gson.Gson
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2Response
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.NewsV2Grunt
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import news.home.AdSlotConfig
import news.home.CategoryFeedSource
import news.home.SectionsByRegionUseCase
import news.home.TopNewsRepository2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import time.TimeAgoFormatter
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsV2HomeViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The database is built with `runBlocking` in a field initializer, so each test instance gets
     * its own database and closes it in `tearDown`.
     */
    private val db = runBlocking { NewsV2Database.buildDatabase(context, "news-home-test.db", WorkerTrackerImpl(context)) }

    /**
     * This region stub always reports VIC, so only a feed's "VIC" sections should reach the home.
     * Its title is fixed as "national".
     */
    private val region = object : SectionModel {
        override fun observeState() = flowOf(LocationRegion(AustralianState.VIC, null, null, false))
        override fun getTitle() = "national"
    }

    @After
    fun tearDown() = db.close()

    /** The home's items for afl after [sections] of a feed of nine articles, all of them afl's latest news. */
    private fun home(sections: String) = runBlocking {
        // This builds nine article JSON objects with IDs a1 to a9 and headlines "Story 1" to
        // "Story 9", joined with commas into one array body.
        val articles = (1..9).joinToString(",") { """{"contentID": "a$it", "type": "news", "headline": "Story $it"}""" }
        NewsV2Grunt(db.headerDao, db.articleDao, db.sectionDao, db.downloadDao, db).persistData(Gson().fromJson("""
            {"news": [$articles], "sections": {$sections},
             "latestNews": {"afl": ["a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9"]}}
        """.trimIndent(), NewsV2Response::class.java))
        val formatter = TimeAgoFormatter()
        val viewModel = NewsV2HomeViewModel(
            SectionsByRegionUseCase(db.headerDao, formatter, region),
            CategoryFeedSource(db.sectionDao),
            TopNewsRepository2(db.downloadDao, region, formatter),
            AdSlotConfig(adNetworkPublisherId = 1, adsEnabled = true, adsPlaceHolderImageRes = null, defaultBgColor = null),
        )
        // Only the first emission is taken. The timeout makes a view model that never emits fail
        // after ten seconds instead of hanging the run.
        withTimeout(10_000) { viewModel.buildModel(flowOf("afl")).first() }
    }

    @Test
    fun homeShowsHeroSectionsOfTheRegionAndAllNewsGridWithAnAd() {
        // The VIC section lists a2, a1 and "missing", an ID with no article. The NSW section
        // belongs to another region.
        val items = home(""""VIC": [{"title": "Footy", "newsItems": ["a2", "a1", "missing"]}], "NSW": [{"title": "League", "newsItems": ["a3"]}]""")

        // The leading item is `EmptyItem`, and the second test skips it with `drop(1)`.
        assertEquals(HomeItem.EmptyItem, items[0])
        // The hero takes the first five latest-news IDs in feed order, a1 to a5.
        assertEquals(listOf("a1", "a2", "a3", "a4", "a5"), (items[1] as HomeItem.HeroItem).articles.map { it.model.id })
        val section = items[2] as HomeItem.SectionItem
        assertEquals("Footy", section.sectionTitle)
        // The section keeps its own order (a2 before a1) and drops "missing", since no stored
        // article has that ID.
        assertEquals(listOf("a2", "a1"), section.articles.map { it.model.id })
        assertEquals("All News", (items[3] as HomeItem.HeaderItem).title)
        val grid = (items[4] as HomeItem.GridItems).articles
        // Eight latest cards with the ad slot after the sixth.
        assertEquals(9, grid.size)
        assertEquals(true, grid[6] is HomeItem.AdItem)
        // With the NSW section ignored, the home has exactly five items.
        assertEquals(5, items.size)
    }

    @Test
    fun aFeedWithNoSectionForTheRegionStillShowsTheHeroAndLatestNews() {
        // Since the feed has no VIC section, no `SectionItem` is expected. The hero, header and
        // grid still follow in that order.
        val items = home(""""NSW": [{"title": "League", "newsItems": ["a3"]}]""")
        assertEquals(listOf(HomeItem.HeroItem::class, HomeItem.HeaderItem::class, HomeItem.GridItems::class), items.drop(1).map { it::class })
    }
}
