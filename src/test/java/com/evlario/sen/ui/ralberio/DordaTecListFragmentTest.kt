package com.evlario.sen.ui.ralberio

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.EventLogger
import app.crashlytics.NavGraphDirections
import app.di2.KoinModules
import app.network.StreamApi
import retrofit2.Retrofit
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/** The sports hub tab on the app's Koin graph: it downloads the hub feed and lists its sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class DordaTecListFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    @Test
    fun theHubDownloadsItsFeedAndShowsItsSections() {
        shadowOf(context as Application)
            .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
        startKoin {
            androidContext(context)
            modules(KoinModules.create().getModules() + module {
                single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
                // The static feeds' API the navigator's context holder carries (bound by the news part).
                factory<StreamApi> { Retrofit.Builder().baseUrl(server.url("/")).build().create(StreamApi::class.java) }
                factory<EventLogger> {
                    object : EventLogger {
                        override fun logEvent(eventName: String, bundle: Bundle?) = Unit
                        override fun logScreenView(activity: Activity, screenName: String) = Unit
                        override fun setUserProperty(key: String, value: String?) = Unit
                        override fun setCrashlyticsDebugProperty(key: String, value: String?) = Unit
                    }
                }
            })
        }
        // The screen asks WorkManager for its download; the hub's worker is run here first.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        server.enqueue(MockResponse().setBody("""{"metadata": {"title": "Hub"}, "sections": [
            {"type": "news", "title": {"nsw": "Latest news"},
             "news": [{"contentID": "a1", "headline": "Trade talk", "type": "news"},
                      {"mediaID": "v1", "headline": "Match clip", "type": "video"}]},
            {"type": "podcasts", "title": {"nsw": "Hub podcasts"}, "podcasts": [{"id": 7, "title": "Breakfast"}]}]}"""))
        runBlocking { TestListenableWorkerBuilder<DordaTecV1DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }
        assertEquals("/v2/feeds/ralberio-hub.json", server.takeRequest(10, TimeUnit.SECONDS)?.path)

        // The tab as the bottom bar opens it: all of the hub's news.
        val fragment = DordaTecListFragment().apply {
            arguments = NavGraphDirections.dordaTec(BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier, NewsListType.AllNews).arguments
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var texts = emptyList<String>()
        repeat(300) {
            if ("Breakfast" !in texts || "Match clip" !in texts) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                texts = composedTexts(activity.findViewById(android.R.id.content))
                Thread.sleep(10)
            }
        }
        // Podcasts first, then the news and the video grids, each under its header.
        assertTrue(texts.toString(), texts.containsAll(listOf("Hub podcasts", "Breakfast", "News", "Trade talk", "Videos", "Match clip")))
        assertTrue(texts.toString(), texts.indexOf("Breakfast") < texts.indexOf("Trade talk"))
        assertTrue(texts.toString(), texts.indexOf("Trade talk") < texts.indexOf("Match clip"))
    }

    private fun composedTexts(view: View): List<String> = when (view) {
        // The lazy list lays out (and composes) its rows when measured, which Robolectric does not draw for.
        is RootForTest -> view.apply {
            forceLayout(); measure(exactly(width), exactly(height)); layout(left, top, right, bottom)
        }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
