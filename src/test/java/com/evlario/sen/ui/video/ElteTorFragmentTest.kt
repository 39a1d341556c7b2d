package com.evlario.sen.ui.video

import app.analytics2.recordingAnalytics
import app.analytics2.RecordingEventLogger
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.AnalyticsManager
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.evlario.sen.AppTestRule
import eltetor.ElteTorAdapter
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
class ElteTorFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val screens = mutableListOf<String>()

    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theShowProfileListsTheDownloadedEpisodesOfItsShow() {
        app.startGraph(module {
            single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            single<AnalyticsManager> { recordingAnalytics(RecordingEventLogger(screens = screens)) }
        })
        server.enqueue(MockResponse().setBody("""
            {"shows": [{"id": 7, "title": "Breakfast"}, {"id": 8, "title": "Drive"}],
             "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Episode one", "url": "https://v/1.m3u8"},
                        {"mediaID": "v2", "type": "video", "showID": 8, "title": "Other show", "url": "https://v/2.m3u8"}]}
        """.trimIndent()))
        runBlocking { TestListenableWorkerBuilder<VideoDownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ElteTorFragment().apply { arguments = Bundle().apply { putLong("showId", 7) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The show and its episodes are read off the main thread: waits up to ten seconds for both.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50)
            if (fragment.profileViewModel.uiState.value.orEmpty().any { it is ElteTorAdapter.Model.AllVideosModel }) break
        }

        // What the screen composes: the show, then its own episodes only.
        val models = fragment.profileViewModel.uiState.value.orEmpty()
        assertEquals("Breakfast", (models[0] as ElteTorAdapter.Model.ShowsModel).show.elteTor?.title)
        val episodes = models.filterIsInstance<ElteTorAdapter.Model.AllVideosModel>().single().listVideos
        assertEquals(listOf("Episode one"), episodes.map { (it as ElteTorAdapter.CardModel.AllVideosCardModel).showVideo.title })
        assertEquals(listOf("Video_Show"), screens)
    }
}
