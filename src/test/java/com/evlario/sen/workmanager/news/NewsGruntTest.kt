/*
 * Runs NewsGrunt's season sync against a mock feed server and an in-memory Room database, then
 * checks what the seasonal article DAO returns. Each test enqueues one or two feed bodies, calls
 * syncSeason and reads the stored items back by season key and item type. The tests cover the
 * request path, an item without an id, deletion by id, replacement on a second sync and a failed
 * fetch.
 */
package com.evlario.sen.workmanager.news

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.network.StreamApi
import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier.LabeledIdentifier
import com.squareup.moshi.Moshi
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsGruntTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Room rejects queries on the main thread by default. allowMainThreadQueries lets the DAO
     * calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        .create(StreamApi::class.java)
    /**
     * The grunt receives the mock-server API and this database directly, with no dependency graph.
     */
    private val grunt = NewsGrunt(api, db, FerdinandPreferences(context))

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun trackHubFeedIsStoredAsTheSeasonsNewsAndVideos() = runBlocking {
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "n1", "type": "news", "headline": "Cup day"}],
             "videos": [{"contentID": "v1", "type": "video", "headline": "Race replay"},
                        {"type": "video", "headline": "Interview"}]}
        """.trimIndent()))

        // The track hub identifier maps to the "track-hub" feed file and to the same key under
        // which its items are stored and read back.
        assertTrue(grunt.syncSeason(LabeledIdentifier.TrackHubIdentifier))

        assertEquals("/v1/feeds/track-hub.json", server.takeRequest().path)
        val dao = db.seasonalArticleDao()
        // The second video has no contentID but is still stored, and items come back in feed
        // order.
        assertEquals(listOf("Race replay", "Interview"), dao.loadSeasonItemsByCount("track-hub", "video", 100, 0).first().map { it.article.headline })
        assertEquals(listOf("n1"), dao.loadSeasonItemsByCount("track-hub", "news", 100, 0).first().map { it.article.id })
    }

    @Test
    fun deletingAnArticleByItsIdRemovesOnlyThatArticle() = runBlocking {
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "n1", "type": "news", "headline": "Cup day"},
                      {"contentID": "n2", "type": "news", "headline": "Team news"}]}
        """.trimIndent()))
        assertTrue(grunt.syncSeason(LabeledIdentifier.TrackHubIdentifier))
        val dao = db.seasonalArticleDao()

        // Deleting n1 removes only that row; n2 from the same feed remains.
        dao.deleteArticles("n1")

        assertEquals(listOf("n2"), dao.loadSeasonItemsByCount("track-hub", "news", 100, 0).first().map { it.article.id })
    }

    @Test
    fun aNewFeedReplacesTheSeasonsStoredItems() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"news": [{"contentID": "n1", "type": "news"}, {"contentID": "n2", "type": "news"}]}"""))
        server.enqueue(MockResponse().setBody("""{"news": [{"contentID": "n3", "type": "news"}]}"""))

        assertTrue(grunt.syncSeason(LabeledIdentifier.TrackHubIdentifier))
        // The two syncs consume the two queued bodies in order, and only n3 from the second
        // remains, because a sync replaces the season's items rather than adding to them.
        assertTrue(grunt.syncSeason(LabeledIdentifier.TrackHubIdentifier))

        assertEquals(listOf("n3"), db.seasonalArticleDao().loadSeasonItemsByCount("track-hub", "news", 100, 0).first().map { it.article.id })
    }

    @Test
    fun failedFeedReportsFalse() {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 response makes syncSeason return false rather than throw.
        assertFalse(grunt.syncSeason(LabeledIdentifier.TradeNewsIdentifier))
    }
}
