package com.evlario.sen.ui.newsV2

import app.analytics2.recordingAnalytics
import app.analytics2.RecordingEventLogger
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.AnalyticsManager
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.model.SectionModel
import com.evlario.sen.AppTestRule
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsV2SearchFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val events = mutableListOf<String>()

    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }

    private fun idle(times: Int) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }

    @Test
    fun typedKeywordListsTheDownloadedArticlesWithIt() {
        app.startGraph(module {
            single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            single<SectionModel> {
                object : SectionModel {
                    override fun observeState() = flowOf(LocationRegion(AustralianState.VIC, null, null, false))
                    override fun getTitle() = "national"
                }
            }
            single<AnalyticsManager> { recordingAnalytics(RecordingEventLogger(events = events)) }
        })
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby"},
                      {"contentID": "a2", "type": "news", "headline": "Cricket wrap"}]}
        """.trimIndent()))
        runBlocking { TestListenableWorkerBuilder<NewsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsV2SearchFragment().apply { arguments = Bundle().apply { putBoolean("isVoiceSearch", false) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(10)
        fragment.requireView().editText()!!.setText("derby")
        // The search waits for typing to pause for a second.
        Thread.sleep(1500)
        idle(30)

        // What the screen composes: the matching article only.
        val results = fragment.searchModel.keywordResults.value.orEmpty()
        val found = results.filterIsInstance<HomeItem.GridItems>().flatMap { it.articles }.filterIsInstance<HomeItem.LatestNewsCard>()
        assertEquals(listOf("Blues win the derby"), found.map { it.model.title })
        assertEquals(listOf("News_Search"), events)
    }
}
