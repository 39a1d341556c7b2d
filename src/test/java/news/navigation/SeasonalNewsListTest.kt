/*
 * Checks end to end that a news download for the track hub tab ends up in the news list view
 * model. A mock web server answers the worker's two requests: a 404 for the general feed, then a
 * body for the season feed. The worker is built through Koin's worker factory and run directly.
 * Its result is then read back through the list view model fetched from the global Koin context,
 * so the graph must be started against the server before any of this.
 */
package news.navigation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.evlario.sen.AppTestRule
import com.evlario.sen.startGraph
import com.evlario.sen.workmanager.news.NewsDownloadWorker
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListViewModel
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier.LabeledIdentifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeasonalNewsListTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun aSeasonalTabsListShowsTheDownloadedSeasonNews() = runBlocking {
        // The graph is started against the mock server before any response is queued or any Koin
        // lookup is made.
        app.startGraph(server)
        // The worker asks for the news feed first, then the season's feed.
        server.enqueue(MockResponse().setResponseCode(404))
        // The second news entry has no `contentID`, yet the assertion below still expects its
        // headline. The video entry is not expected in the list at all.
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "n1", "type": "news", "headline": "Cup day"}, {"type": "news", "headline": "Barrier draw"}],
             "videos": [{"contentID": "v1", "type": "video", "headline": "Race replay"}]}
        """.trimIndent()))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // `doWork()` is called directly inside `runBlocking`, so the download has finished before
        // the view model is queried. Going through `KoinWorkerFactory` gives the worker its
        // dependencies from the graph.
        TestListenableWorkerBuilder<NewsDownloadWorker>(context, NewsDownloadWorker.buildInputData(LabeledIdentifier.TrackHubIdentifier))
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()

        // The track hub tab opens its list with a season and no list type.
        val items = GlobalContext.get().get<NewsV2ListViewModel>().getNews(null, LabeledIdentifier.TrackHubIdentifier).first()

        // Only hero and latest-news cards contribute titles, and every other item type drops out
        // through `mapNotNull`. The list must show "Cup day" before "Barrier draw", and "Race
        // replay" must not appear.
        assertEquals(listOf("Cup day", "Barrier draw"), items.mapNotNull {
            (it as? HomeItem.HeroCardItem)?.model?.title ?: (it as? HomeItem.LatestNewsCard)?.model?.title
        })
    }
}
