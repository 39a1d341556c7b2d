package app.ferdinand.today

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.di2.KoinModules
import app.today.TodayGrunt
import app.today.compose.TodayComposeAdapter
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import com.google.firebase.FirebaseApp
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Today feed (answered by MockWebServer) is stored and the Koin view model builds its sections from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FerdinandTodayViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    // Crashlytics installs its own handler for uncaught exceptions; later tests get the old one.
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.getApps(context).forEach { it.delete() }
        server.shutdown()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    @Test
    fun theFeedsSectionsShowInTheirOrderForTheRegion() {
        shadowOf(context as Application)
            .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
        FirebaseApp.initializeApp(context)
        val koin = startKoin {
            androidContext(context)
            modules(KoinModules.create().getModules() + module {
                factory(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            })
        }.koin
        server.enqueue(MockResponse().setBody("""{"title":{"anonymous":"G'day"},"sections":[
            {"type":"news","title":{"vic":"Top News","nsw":"Sydney News"},"topNews":{"vic":["n2","n1"],"primary":["n1"]},
             "news":[{"contentID":"n1","headline":"First"},{"contentID":"n2","headline":"Second"}]},
            {"type":"breaking","items":{"vic":{"title":"Breaking","headline":"Trade news"}}}]}"""))

        // The screen opens first: on the first start it drops the cached response once.
        val sections = koin.get<FerdinandTodayViewModel>().getSectionItemsLiveData()
        idleMain(50)
        assertEquals(ListenableWorker.Result.success(), koin.get<TodayGrunt>().fetchAndPersistToday())
        assertEquals("/v7/feeds/today.json", server.takeRequest().path)
        // The screen's graph: the adapter with its section views, and the landing mini player.
        koin.get<TodayComposeAdapter>()
        koin.get<FerdinandMiniPlayerViewModel>()

        idleMain(300) { sections.value.orEmpty().size == 2 }
        val (news, breaking) = sections.value!!
        news as TodayUiModel.NewsModel
        // The user's state (VIC by default) picks the title and the top stories, in the feed's order.
        assertEquals("Top News", news.title)
        assertEquals(listOf("Second", "First"), news.list.map { (it as TodayCardModel.NewsCardModel).news.headline })
        assertEquals("Trade news", (breaking as TodayUiModel.BreakingNewsModel).newsCardModel.newsItem.headline)
    }

    private fun idleMain(times: Int, done: () -> Boolean = { false }) {
        for (i in 0 until times) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
