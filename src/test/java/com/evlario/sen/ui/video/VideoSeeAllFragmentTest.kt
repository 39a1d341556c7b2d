package com.evlario.sen.ui.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.livevideo.VideoSeeAllViewModel
import app.seeall.VideoSeeAllAdapter
import com.evlario.sen.AppTestRule
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The video home's "see all" of a section, on the app's Koin graph after the feed download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2000dp")
class VideoSeeAllFragmentTest {
    @get:Rule val app = AppTestRule()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theSeeAllScreenListsTheVideosOfItsSection() {
        app.startGraph(module { single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } })
        server.enqueue(MockResponse().setBody("""
            {"videos": [{"mediaID": "a", "type": "video", "title": "Clip A"}, {"mediaID": "b", "type": "video", "title": "Clip B"},
                        {"mediaID": "c", "type": "video", "title": "Clip C"}],
             "sections": {"primary": [{"title": "Latest", "videos": ["b", "a"]}, {"title": "Other", "videos": ["c"]}]}}
        """.trimIndent()))
        runBlocking {
            TestListenableWorkerBuilder<VideoDownloadWorker>(ApplicationProvider.getApplicationContext())
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }

        // The arguments the video home's section "see all" passes.
        val fragment = VideoSeeAllFragment().apply {
            arguments = VideoFragmentDirections.actionVideoSeeAll("Latest", null, region = "nsw", sectionTitle = "Latest").arguments
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var texts = emptyList<String>()
        repeat(200) {
            if (texts.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                texts = composedTexts(activity.findViewById(android.R.id.content))
                Thread.sleep(10)
            }
        }
        assertEquals(listOf("Clip B", "Clip A"), texts)
    }

    @Test
    fun theHubsVideosSeeAllListsTheHubVideosWithAnAdAfterTheThird() {
        app.startGraph(module { single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } })
        server.enqueue(MockResponse().setBody("""{"metadata": {"title": "Hub"}, "sections": [{"type": "news", "title": {"nsw": "Latest"},
            "news": [{"contentID": "n1", "headline": "Trade talk", "type": "news"}, {"mediaID": "v1", "headline": "Clip 1", "type": "video"},
                     {"mediaID": "v2", "headline": "Clip 2", "type": "video"}, {"mediaID": "v3", "headline": "Clip 3", "type": "video"},
                     {"mediaID": "v4", "headline": "Clip 4", "type": "video"}]}]}"""))
        runBlocking {
            TestListenableWorkerBuilder<DordaTecV1DownloadWorker>(ApplicationProvider.getApplicationContext())
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }

        // What the hub's videos "see all" asks for (DordaTecNavigator): all videos of the sports-days hub.
        val viewModel = GlobalContext.get().get<VideoSeeAllViewModel>()
        viewModel.kickOff(null, true, false, null, null, 0, true, false)
        app.idleUntil { viewModel.uiState.value != null }
        val cards = (viewModel.uiState.value as VideoSeeAllAdapter.SeeAllModel.VideoModel).videosList
        assertEquals(listOf("Clip 1", "Clip 2", "Clip 3", null, "Clip 4"),
            cards.map { (it as? VideoSeeAllAdapter.SeeAllCardModel.VideosCard)?.showVideo?.title })
    }

    private fun composedTexts(view: View): List<String> = when (view) {
        // The lazy grid composes its cells when measured, which Robolectric does not draw for.
        is RootForTest -> view.apply {
            forceLayout(); measure(exactly(width), exactly(height)); layout(left, top, right, bottom)
        }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
