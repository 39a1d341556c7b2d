/*
 * Persists a category of nine articles directly through NewsV2Grunt, then builds
 * NewsV2ListViewModel over the same database and checks the list it emits for that category. The
 * response is parsed from JSON with Gson into NewsV2Response, so the rows reach the database the
 * way a downloaded feed would, without any network. The view model's other dependencies are built
 * by hand: a region fixed to VIC, ads enabled, and separate in-memory stores for odds and seasonal
 * articles.
 */
package com.lormeria.maxwell.feature.news.v2.ui.newslist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.model.SectionModel
import app.news.ui.NewsHomeComposeAdapter
import com.google.gson.Gson
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2Response
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import news.NewsV2Grunt
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import news.home.AdSlotConfig
import news.home.HomeFeedBuilder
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
class NewsV2ListViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Blocks on the suspend builder in the initialiser, and tearDown closes the database after
     * each test.
     */
    private val db = runBlocking { NewsV2Database.buildDatabase(context, "news-list-test.db", WorkerTrackerImpl(context)) }

    @After
    fun tearDown() = db.close()

    @Test
    fun categoryListHasItsArticlesWithAnAdAfterTheThirdAndThenEveryFifth() = runBlocking {
        // Ids a1 to a9 are joined into both the news array and the afl category, so the category
        // lists all nine in that order.
        val ids = (1..9).map { "a$it" }
        NewsV2Grunt(db.headerDao, db.articleDao, db.sectionDao, db.downloadDao, db).persistData(Gson().fromJson("""
            {"news": [${ids.joinToString(",") { """{"contentID": "$it", "type": "news", "headline": "Story $it"}""" }}],
             "categories": [{"name": "afl", "newsItems": [${ids.joinToString(",") { "\"$it\"" }}]}]}
        """.trimIndent(), NewsV2Response::class.java))
        // Emits a single VIC region and never changes, so flows that depend on region get one
        // value.
        val region = object : SectionModel {
            override fun observeState() = flowOf(LocationRegion(AustralianState.VIC, null, null, false))
            override fun getTitle() = "national"
        }
        val formatter = TimeAgoFormatter()
        // adsEnabled is true, which is why the list below is expected to hold ad items. The same
        // config is passed twice to HomeFeedBuilder.
        val ads = AdSlotConfig(adNetworkPublisherId = 1, adsEnabled = true, adsPlaceHolderImageRes = null, defaultBgColor = null)
        // The seasonal article DAO comes from a separate in-memory AppDatabase, and odds come from
        // a memory DAO, so neither touches the news database.
        val viewModel = NewsV2ListViewModel(
            db.sectionDao, db.headerDao, TopNewsRepository2(db.downloadDao, region, formatter),
            HomeFeedBuilder(formatter, ads, ads), region, NewsHomeComposeAdapter(1, true, null, null),
            app.persistence.unstructured.UnstructuredRepository(app.network.MemoryUnstructuredDao(), com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response::class.java, "odds"),
            androidx.room.Room.inMemoryDatabaseBuilder(context, com.evlario.sen.db.AppDatabase::class.java).build().seasonalArticleDao()
        )

        // first() takes the first emission, which by then already reflects the nine persisted
        // stories.
        val items = viewModel.getNews(NewsListType.Category("afl")).first()

        // With nine articles the items run a1, a2, a3, ad, a4 to a8, ad, a9. That puts one ad at
        // index 3 after three articles and the next at index 9, after five more.
        assertEquals(listOf(3, 9), items.indices.filter { items[it] is HomeItem.AdItem })
        // The first article is drawn as the hero card.
        assertEquals(ids.toSet(), items.mapNotNull {
            (it as? HomeItem.HeroCardItem)?.model?.id ?: (it as? HomeItem.LatestNewsCard)?.model?.id
        }.toSet())
    }
}
