package com.evlario.sen.ui.video

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.di2.VideoKoinModules
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredEntity
import app.persistence.unstructured.UnstructuredRepository
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.lormeria.sen.data.model.server.SettingsResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
// A tall screen, so the lazy list composes the episodes below the show header.
@Config(application = android.app.Application::class, qualifiers = "h3000dp")
class ElteTorFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val screens = mutableListOf<String>()

    private val appBeans = module {
        single<WorkerTracker> { WorkerTrackerImpl(get()) }
        single { OkHttpClient() }
        single { Gson() }
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        single { FerdinandPreferences(get()) }
        single(named("BEAN_NAME_AD_ID_RES")) { com.evlario.sen.R.string.app_name }
        single(named("BEAN_NAME_ADS_ENABLED")) { false }
        single(named("BEAN_NAME_ADS_PLACEHOLDER")) { 0 }
        single(named("BEAN_NAME_ADS_BACKGROUND_COLOR")) { 0 }
        single(named("BEAN_SETTINGS_REPOSITORY")) {
            object : UnstructuredRepository<SettingsResponse>(object : UnstructuredDao() {
                override fun observeEntity(key: String) = flowOf<UnstructuredEntity?>(null)
                override suspend fun saveEntity(entity: UnstructuredEntity) {}
            }, SettingsResponse::class.java, "settings") {}
        }
        single<AnalyticsManager> {
            object : AnalyticsManager() {
                override val eventLogger = object : EventLogger {
                    override fun logEvent(eventName: String, bundle: Bundle?) {}
                    override fun logScreenView(activity: Activity, screenName: String) { screens += screenName }
                    override fun setUserProperty(key: String, value: String?) {}
                    override fun setCrashlyticsDebugProperty(key: String, value: String?) {}
                }

                override suspend fun fetchSubscribedCount() = 0
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun composeTexts(view: View): List<String> = when (view) {
        is RootForTest -> {
            // Measures and lays the composition out again, so the lazy list composes its rows.
            view.forceLayout()
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
            view.layout(view.left, view.top, view.right, view.bottom)
            texts(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShowProfileListsTheDownloadedEpisodesOfItsShow() {
        shadowOf(context as Application)
            .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
        startKoin { androidContext(context); modules(listOf(appBeans) + VideoKoinModules().getModules()) }
        server.enqueue(MockResponse().setBody("""
            {"shows": [{"id": 7, "title": "Breakfast"}, {"id": 8, "title": "Drive"}],
             "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Episode one", "url": "https://v/1.m3u8"},
                        {"mediaID": "v2", "type": "video", "showID": 8, "title": "Other show", "url": "https://v/2.m3u8"}]}
        """.trimIndent()))
        runBlocking { TestListenableWorkerBuilder<VideoDownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ElteTorFragment().apply { arguments = Bundle().apply { putLong("showId", 7) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }

        val shown = composeTexts(fragment.requireView())
        assertTrue(shown.toString(), "Breakfast" in shown && "Episode one" in shown)
        assertTrue(shown.toString(), "Other show" !in shown)
        assertEquals(listOf("Video_Show"), screens)
    }
}
