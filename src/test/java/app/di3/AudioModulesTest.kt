/*
 * Starts the audio feature's Koin modules with in-memory Room databases, DataStore files and the
 * mock server, creates the player service, and plays streams through the AudioStreamResolver from
 * the graph. Each test calls startPlayer first, so Koin is running before play resolves the
 * resolver from the global context. waitFor pumps the main looper in 10 ms steps until the player
 * shows the expected state or five seconds pass. The assertions then read the service's player.
 */
package app.di3

import app.analytics2.RecordingEventLogger
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.audio.adapter.StreamLoginState
import app.audio.usecase.AudioStreamResolver
import app.audio.usecase.RemoteChannelAuthUseCase
import app.base.ApplicationContextHolder
import app.base.ServiceHolder
import app.di2.NowPlayingModules
import app.network.StreamApi
import app.network.ValidationApi
import app.persistence.unstructured.UnstructuredRepository
import app.playback3.PlaybackMediaBrowser
import app.user.repository.UserDataStores
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import analytics.SubscribedShowsCounter
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.silenceWav
import app.network.MemoryUnstructuredDao
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import com.lormeria.fourier.background.service.FourierPlayerService
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import com.lormeria.sen.data.TodaySyncResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import com.lormeria.fourier.player.FourierPlayerState
import org.koin.java.KoinJavaComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioModulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    /** What the app's other modules provide. */
    private val appBeans = module {
        // Built once when the module is declared, so every bean below shares this one database.
        // Main-thread queries are allowed because Robolectric runs the test on the main thread.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val podcasts = Room.inMemoryDatabaseBuilder(app, PodcastsV2Database::class.java).build()
        // Retrofit with Gson converters at the mock server root, shared by the stream and
        // validation APIs.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        single { db.radioStreamDao() }
        single { db.senOneConfigDao() }
        single { podcasts.episodeSearchDao }
        single<app.persistence.unstructured.UnstructuredDao> { MemoryUnstructuredDao() }
        single { FerdinandPreferences(app) }
        single<EventLogger> { RecordingEventLogger() }
        single<AnalyticsManager> { SubscribedShowsCounter(get(), get()) }
        single<ApplicationContextHolder> { ServiceHolder(app, get(), retrofit.create<StreamApi>()) }
        // Named repositories under the keys today-sync and stadium, both stored through the
        // in-memory unstructured DAO.
        single(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY")) {
            UnstructuredRepository(get(), TodaySyncResponse::class.java, "today-sync")
        }
        single(named("BEAN_SEN_STADIUM_STREAM_METADATA_REPOSITORY")) {
            UnstructuredRepository(get(), SenStadiumStreamMetadataResponse::class.java, "stadium")
        }
        // The profile is kept in a DataStore file named profile.pb in the app's files directory.
        single {
            RemoteChannelAuthUseCase(get(), retrofit.create<ValidationApi>(), UserProfileRepository(
                DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) { File(app.filesDir, "profile.pb") }
            ))
        }
        // User data is kept in its own DataStore file, user.pb, separate from the profile file.
        single { UserRepository(DataStoreFactory.create(UserDataStores.UserDataSerializer()) { File(app.filesDir, "user.pb") }) }
        // A factory, so each resolve gets a new browser.
        factory { PlaybackMediaBrowser() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * A live stream whose URL the mock server never serves; the first test only needs the player
     * to take the data.
     */
    private val live = AudioNotificationDataStreaming(
        streamIconRes = 0,
        streamTitle = "Breakfast",
        streamSubtitle = "SEN 1116",
        streamImgUrl = "",
        streamAudioLive = true,
        audioUrl = "https://stream.example/sen1116.mp3"
    )

    /** Starts Koin with the audio modules and the player service; returns the service. */
    private fun startPlayer(): FourierPlayerService {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        startKoin {
            androidContext(app)
            // The test beans come first, followed by the app, now-playing and audio module lists.
            modules(listOf(appBeans) + di.modules.AppModules().modules() + NowPlayingModules().modules + AppModules().allModules())
        }
        return Robolectric.buildService(FourierPlayerService::class.java).create().get()
    }

    /**
     * Resolves the resolver from the global Koin context and blocks on playAnyData; the tests
     * check the login state it returns.
     */
    private fun play(data: AudioNotificationDataStreaming) =
        runBlocking { KoinJavaComponent.get<AudioStreamResolver>(AudioStreamResolver::class.java).playAnyData(data) }

    /**
     * Returns without failing when time runs out, leaving the assertions that follow to decide.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    @Test
    fun liveChannelFromTheKoinResolverPlaysInThePlayerService() {
        val service = startPlayer()

        val state = play(live)
        waitFor { service.player.currentAudioData != null }

        // A free live channel needs no stream login, so the state stays Idle.
        assertEquals(StreamLoginState.Idle, state)
        assertEquals(live, service.player.currentAudioData)
    }

    @Test
    fun requestForTheStreamAlreadyPlayingIsIgnored() {
        val service = startPlayer()
        // A minute of 8 kHz mono 16-bit silence, so the player reaches Playing.
        server.enqueue(MockResponse().setBody(silenceWav()))
        // The same stream data, but served from the mock server so that playback can start.
        val playing = live.copy(audioUrl = server.url("/sen1116.wav").toString())
        play(playing)
        waitFor { service.player.playerState == FourierPlayerState.PlayerState.Playing }

        // The same URL with a different title.
        val again = play(playing.copy(title = "Breakfast again"))
        // Gives any reaction to the second request half a second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(StreamLoginState.Idle, again)
        // The player still holds the first data, title included, so the repeat request was not
        // taken.
        assertEquals(playing, service.player.currentAudioData)
    }
}
