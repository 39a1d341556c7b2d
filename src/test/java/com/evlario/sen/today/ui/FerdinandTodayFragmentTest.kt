package com.evlario.sen.today.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.startOnline
import app.sync.SyncPolicy
import androidx.startup.InitializationProvider
import org.koin.core.module.Module
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import com.evlario.sen.shows
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureOddsV2DownloadWorker
import com.lormeria.fourier.ui.VideoIntentParcel
import com.lormeria.sen.audio.video.FerdinandPipVideoActivity
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl

/**
 * The Today start screen of the landing activity for a listener in Melbourne, built from the feeds on [server] (Today
 * and odds) that the downloads stored before it opened; [online]: the process started as on a device (startOnline).
 */
fun AppTestRule.openToday(server: MockWebServer, online: Boolean = false, vararg extra: Module): FerdinandTodayFragment {
    val context = ApplicationProvider.getApplicationContext<Context>()
    if (online) {
        // As on a device, androidx.startup's provider (ProcessLifecycleOwner) is created before the application starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evlario.sen.androidx-startup")
        startOnline(server)
    } else startApplication()
    loadKoinModules(listOf(module { factory(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } }) + extra)
    val preferences = GlobalContext.get().get<FerdinandPreferences>()
    runBlocking {
        preferences.updateState(LocationRegion(AustralianState.VIC, null, null, true))
        preferences.saveLocation(Location("test").apply { latitude = -37.85; longitude = 144.90 })
    }
    // The downloads run, as the splash runs them, before the screen first opens.
    listOf(TodayDownloadWorker::class.java, FixtureOddsV2DownloadWorker::class.java).forEach {
        val worker = TestListenableWorkerBuilder.from(context, it).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.startWork().get() })
    }
    val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
    return landing.supportFragmentManager.fragments.first().childFragmentManager.fragments.single() as FerdinandTodayFragment
}

/** The Today start screen of the landing activity, built from the feeds the downloads stored before it opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FerdinandTodayFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    private val today = """{"title": {"anonymous": "G'day"}, "sections": [
        {"type": "listen-live", "title": {"vic": "Listen Live"}, "rowCount": 3, "safeInsertionCount": {"vic": 0},
         "channels": [{"id": "national", "name": "SEN National"},
                      {"id": "syd", "name": "SEN Sydney", "geography": {"latitude": -33.87, "longitude": 151.21, "radiusKm": 50}},
                      {"id": "mel", "name": "SEN Melbourne", "geography": {"latitude": -37.81, "longitude": 144.96, "radiusKm": 50}}],
         "channelAvailability": {"vic": ["national", "syd", "mel"]}},
        {"type": "news", "title": {"vic": "Top News"}, "topNews": {"vic": ["n1"]},
         "news": [{"contentID": "n1", "headline": "Cats win the flag", "url": "https://news.example/n1"}]},
        {"type": "podcasts", "title": {"vic": "Catch Up"}, "featuredPodcastEpisodes": {"vic": [7]},
         "episodes": [{"mediaID": 7, "podcastID": 3, "title": "Footy Talk Monday", "url": "https://audio.example/7.mp3"}]},
        {"type": "videos", "title": {"vic": "Top Videos"}, "topVideos": {"vic": ["v1"]},
         "videos": [{"mediaID": "v1", "title": "Goal of the year", "url": "https://video.example/v1.m3u8"}]},
        {"type": "match-day", "title": {"vic": "Next Match"}, "matchDayNextMatches": ["e1"]},
        {"type": "watch-live", "title": {"vic": "Watch Live"}, "featuredLiveVideo": {"vic": [{"mediaID": "tv", "type": "live",
         "title": "SEN TV", "url": "https://video.example/live.m3u8", "preRollAdUrl": "https://ads.example/live",
         "start": ${System.currentTimeMillis() / 1000 - 60}, "end": ${System.currentTimeMillis() / 1000 + 3600}}]}}]}"""

    private val odds = """{"oddsByEventID": [{"id": "e1", "title": "Cats v Swans", "url": "https://bet.example/e1", "oddsHeaders": ["Win"],
        "competitorOdds": [{"name": "Cats", "oddsMarkets": {"Win": {"odds": "1.80"}}}, {"name": "Swans", "oddsMarkets": {"Win": {"odds": "2.10"}}}]}]}"""

    private var oddsRequests = 0
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/v7/feeds/today.json" -> MockResponse().setBody(today)
                "/v2/feeds/odds.json" -> MockResponse().setBody(odds).also { oddsRequests++ }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun theDownloadedSectionsShowInOrderAndCardsOpenTheirTargets() {
        val screen = app.openToday(server)
        val landing = screen.requireActivity() as LandingActivity
        fun sections() = screen.todayViewModel.cardModels.value.orEmpty()
        app.idleUntil { sections().size == 6 }
        val (live, news, podcasts, videos, match) = sections()
        // The sections in the feed's order; the listener's own channel moved to the safe insertion position.
        live as TodayUiModel.ListenLiveModel
        assertEquals("Listen Live" to listOf("SEN National", "SEN Melbourne", "SEN Sydney"),
            live.title to live.streamsList.flatten().map { it.radioStream.name })
        news as TodayUiModel.NewsModel
        assertEquals("Top News", news.title)
        assertEquals("Footy Talk Monday", ((podcasts as TodayUiModel.PodcastModel).list.single() as TodayCardModel.PodcastCardModel).episode.title)
        videos as TodayUiModel.VideosModel
        assertEquals("Goal of the year", (videos.list.single() as TodayCardModel.VideoCardModel).showVideo.title)
        match as TodayUiModel.MatchDayModel
        assertEquals("Next Match" to "Cats v Swans", match.title to match.list?.single()?.eventTitle)

        // A news card opens its article, a video card the videos screen.
        screen.controller.showPlayer(news.list.single())
        val article = shadowOf(landing).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://news.example/n1"), article.action to article.data)
        // The feed's live video shows as the watch-live card (last); a tap plays its stream, live, with its pre-roll tag.
        assertEquals("Watch Live", (sections()[5] as TodayUiModel.WatchLiveModel).title)
        val view = screen.requireView()
        // The list takes the scroll once it holds the six sections.
        app.idleUntil { runCatching { nodes(view).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(5) }.isSuccess }
        composedTexts(view) { "SEN TV" in it }
        nodes(view).first { SemanticsActions.OnClick in it.config && it.shows("SEN TV") }.config[SemanticsActions.OnClick].action!!()
        val video = shadowOf(landing).nextStartedActivity
        assertEquals(FerdinandPipVideoActivity::class.java.name to listOf("https://video.example/live.m3u8", "https://ads.example/live", true),
            video.component?.className to video.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")!!.run { listOf(videoUrl, imaAdUrl, isLive) })
        screen.controller.showPlayer(videos.list.single())
        assertEquals(R.id.fragment_video, landing.navController?.currentDestination?.id)
        // Opening the screen asked for the personalised news its "News for you" section shows.
        val nfy = WorkerTrackerImpl(context).uniqueName(NewsForYouNewsDownloadWorker::class.java, Data.EMPTY)
        app.idleUntil { WorkManager.getInstance(context).getWorkInfosForUniqueWork(nfy).get().isNotEmpty() }
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork(nfy).get().size)
    }

    @Test
    fun aCountdownWithNoEndTimeShowsItsLabelsAndNoNumbers() {
        val countdown = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/v7/feeds/today.json" -> MockResponse().setBody("""{"sections": [{"type": "countdown", "title": {"vic": "Countdown"}}]}""")
                    "/v2/feeds/odds.json" -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The feed's countdown has no start (its end time): the card shows its labels and no numbers.
        val texts = composedTexts(app.openToday(countdown).requireView()) { "MINUTES" in it }
        assertTrue(texts.containsAll(listOf("DAYS", "HOURS", "MINUTES")))
        assertTrue(texts.none { it.isNotEmpty() && it.all(Char::isDigit) })
        countdown.shutdown()
    }

    @Test
    fun theOddsPollDownloadsTheOddsAgainAfterItsDelay() {
        // The shortest poll the observer allows (10 s); androidx.startup's ProcessLifecycleOwner starts it with the landing screen.
        app.openToday(server, true, module { single<SyncPolicy> { object : SyncPolicy() { override suspend fun getShortDelay() = 0L } } })
        // The landing screen opened the odds gate (a region found by location, in Victoria).
        val preferences = GlobalContext.get().get<FerdinandPreferences>()
        app.idleUntil { runBlocking { preferences.getIsIpFromAUPreference() } }
        assertTrue(runBlocking { preferences.getIsIpFromAUPreference() })
        // The download just before is within the poll's rate limit: the first tick at once skips it, the next asks again.
        assertEquals(1, oddsRequests)
        advanceUntil(100, 300) { oddsRequests > 1 }
        assertEquals(2, oddsRequests)
    }
}
