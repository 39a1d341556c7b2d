/*
 * Exercises the personalised-news feature through a Koin graph that todayModule builds, extended
 * with test bindings: a Retrofit API on the mock server, in-memory stores and an in-memory Room
 * database. setUp starts WorkManager's test instance and then Koin, and tearDown stops Koin and
 * closes the database and server. Each test logs in a user, which fixes the user id in the request
 * paths. The workers are then run directly through runWorker, and the view model or the bottom
 * sheet is driven. The stored teams, the sent bodies and the database rows are read back as proof.
 */
package com.evlario.sen.ui.newsForYou

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.backup.PushNotificationBackupPreferences
import app.backup.TeamsBackupStore
import app.db.KeyValueDao
import app.network.MemoryUnstructuredDao
import app.network.NewsForYouApi
import app.network.awaitMain
import app.network.logIn
import app.persistence.unstructured.UnstructuredRepository
import app.podcast.shows.SubscriptionTeam
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.today.NewsAndTeamsSyncer
import app.today.di.todayModule
import app.usecase.NFYServiceUseCase
import app.user.repository.UserDataStores
import app.user.repository.UserProfileRepository
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.NewsForYouTeamsDownloadWorker
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.WorkerTrackerImpl
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.work.WorkSupervisor
import com.evlario.sen.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evlario.sen.advanceUntil
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import com.evlario.sen.shows

/** Following teams and the personalised news, against MockWebServer, through the Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsForYouTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * This database backs both the KeyValueDao binding and the podcast use case.
     * allowMainThreadQueries lets the tests query it from runBlocking and from main-thread code,
     * and tearDown closes it.
     */
    private val podcasts = Room.inMemoryDatabaseBuilder(context, PodcastsV2Database::class.java).allowMainThreadQueries().build()
    /**
     * This list gathers the ids that the overridden use case below subscribes and unsubscribes.
     */
    private val topics = mutableListOf<String>()
    /**
     * The getter resolves from Koin on each access, so it works only between startKoin in setUp
     * and stopKoin in tearDown.
     */
    private val profile get() = get<UserProfileRepository>(UserProfileRepository::class.java)

    @Before
    fun setUp() {
        // The test WorkManager is set up before the graph so that WorkSupervisor and the queued()
        // lookup both see it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Both repositories below share this one in-memory store, each with its own name string.
        val store = MemoryUnstructuredDao()
        startKoin {
            androidContext(context)
            modules(todayModule, module {
                single {
                    UserProfileRepository(DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) {
                        // A fresh file name per graph keeps each test's DataStore off a file that
                        // an earlier test's instance still claims. DataStore allows only one
                        // active instance per file in a process.
                        File(context.filesDir, "profile-${System.nanoTime()}.pb")
                    })
                }
                // The binding is registered under a named qualifier, so any lookup must use the
                // same string.
                single<UnstructuredRepository<TeamsListResponse>>(named("BEAN_NFY_TEAMSLIST_REPOSITORY")) {
                    UnstructuredRepository(store, TeamsListResponse::class.java, "teams")
                }
                single<UnstructuredRepository<NewsForYouResponse>>(named("BEAN_NFY_NEWSLIST_REPOSITORY")) {
                    UnstructuredRepository(store, NewsForYouResponse::class.java, "nfy")
                }
                // The base URL is the mock server's root, so every NewsForYouApi call is recorded
                // and can be taken with takeRequest.
                single<NewsForYouApi> {
                    Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                        .build().create(NewsForYouApi::class.java)
                }
                // The graph hands out the same DAO that the tests query directly, so rows the view
                // model writes show up in podcasts.keyValueDao.
                single<KeyValueDao> { podcasts.keyValueDao }
                single { WorkSupervisor(context, WorkerTrackerImpl(context)) }
                single { PushNotificationBackupPreferences(context, context.packageName) }
                // An anonymous subclass overrides the two topic calls so that they only edit the
                // topics list, while the rest of the use case runs unchanged.
                single<PodcastV2ShowPushNotificationUseCase> {
                    object : PodcastV2ShowPushNotificationUseCase(FerdinandPreferences(context), get(),
                        podcasts.episodeSearchDao, podcasts.keyValueDao) {
                        override suspend fun subscribeToTopic(podcastId: String) { topics += podcastId }
                        override suspend fun unsubscribeFromTopic(podcastId: String) { topics -= podcastId }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Each test starts its own graph, and startKoin fails while one is already running, so
        // Koin is stopped here.
        stopKoin()
        podcasts.close()
        server.shutdown()
    }

    /**
     * runWorker builds the worker through a factory that ignores the requested class name and
     * calls make. It then invokes doWork directly and returns its Result, with no WorkManager
     * scheduling or retries.
     */
    private inline fun <reified W : androidx.work.CoroutineWorker> runWorker(crossinline make: (Context, WorkerParameters) -> W) =
        runBlocking {
            TestListenableWorkerBuilder.from(context, W::class.java).setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) = make(c, params)
            }).build().doWork()
        }

    private val syncer get() = get<NewsAndTeamsSyncer>(NewsAndTeamsSyncer::class.java)

    @Test
    fun followedTeamsAreListedAndAChangedSelectionIsSentAndSubscribed() = runBlocking {
        // logIn stores user-9, which is the id that appears in every request path below.
        profile.logIn("user-9")
        server.enqueue(MockResponse().setBody("""{"data":{"following":["t1"],"leagues":[
            {"name":"AFL","teams":[{"id":"t1","name":"Cats","notificationChannel":"team-t1"},
                                   {"id":"t2","name":"Swans","notificationChannel":"team-t2"}]}]}}"""))

        // The worker fetches the user's teams from the mock server and stores them, returning
        // success for the 200 reply.
        assertEquals(ListenableWorker.Result.success(), runWorker { c, p ->
            NewsForYouTeamsDownloadWorker(c, syncer, p, WorkerTrackerImpl(c), profile)
        })
        assertEquals("/v1/newsforyou/teams/user-9", server.takeRequest().path)

        val viewModel = get<NewsForYouViewModel>(NewsForYouViewModel::class.java)
        // Three items are one league header plus two team cards.
        awaitMain { viewModel.models.value.orEmpty().size == 3 }
        // A header contributes its title and a team card its name. The name comes through a
        // nullable teamsResponse, so a missing team would appear as null here.
        assertEquals(listOf("AFL", "Cats", "Swans"), viewModel.models.value!!.map {
            when (it) {
                is TeamsSelectionComposeAdapter.ListItem.HeaderCard -> it.title
                is TeamsSelectionComposeAdapter.ListItem.TeamsCard -> it.teamsResponse?.name
            }
        })
        // The followed list is taken from the stored reply's following array.
        assertEquals(listOf("t1"), viewModel.following.value)

        // The old subscriptions are cleared on their own coroutine while the request is in flight.
        podcasts.keyValueDao.getAll().first() // opens the database
        // A 204 carries no body to parse. The 300 ms header delay keeps the PUT open long enough
        // for the clearing described above to run.
        server.enqueue(MockResponse().setResponseCode(204).setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS))
        var sent = false
        // Following t2 instead of t1 should drop t1's row and add a row for t2.
        viewModel.following.value = listOf("t2")
        viewModel.updateFollowing { sent = true }
        awaitMain { sent }
        // Without a timeout, takeRequest returns the next recorded request. That is the PUT, since
        // the teams GET was already taken above.
        val put = server.takeRequest()
        assertEquals("PUT /v1/newsforyou/following/user-9", "${put.method} ${put.path}")
        assertEquals("""{"following":["t2"]}""", put.body.readUtf8())
        // The row is written on its own IO coroutine.
        for (i in 0 until 100) { if (podcasts.keyValueDao.getAll().first().isNotEmpty()) break; Thread.sleep(20) }
        // Only t2 remains, paired with its notificationChannel from the teams reply.
        assertEquals(listOf("t2" to "team-t2"), podcasts.keyValueDao.getAll().first().map { it.teamId to it.firebasePushTopic })
    }

    @Test
    fun aTeamKeptOnTheSheetStaysFollowedAfterItIsSent() = runBlocking {
        profile.logIn("user-9")
        server.enqueue(MockResponse().setBody("""{"data":{"following":["t1"],"leagues":[
            {"name":"AFL","teams":[{"id":"t1","name":"Cats","notificationChannel":"team-t1"}]}]}}"""))
        runWorker { c, p -> NewsForYouTeamsDownloadWorker(c, syncer, p, WorkerTrackerImpl(c), profile) }
        // This row stands for an existing subscription to the team that stays selected.
        podcasts.keyValueDao.insertPair("t1", "team-t1")
        // A slow removal: the old row's delete waits for the new row's insert (a second at most).
        val inserted = CompletableDeferred<Unit>()
        val deleted = CompletableDeferred<Unit>()
        // This DAO delegates to the real one but records when an insert and a delete complete. The
        // delete is held until the insert has happened.
        val rows = object : KeyValueDao() {
            override suspend fun insert(team: SubscriptionTeam) = podcasts.keyValueDao.insert(team).also { inserted.complete(Unit) }
            override fun getAll() = podcasts.keyValueDao.getAll()
            override suspend fun deleteByKeyCount(key: String): Int {
                // withTimeoutOrNull returns null after 1000 ms, so the delete still runs even if
                // no insert ever comes.
                withTimeoutOrNull(1000) { inserted.await() }
                return podcasts.keyValueDao.deleteByKeyCount(key).also { deleted.complete(Unit) }
            }
        }
        // The view model is built directly so it uses the ordering DAO instead of the graph's
        // KeyValueDao.
        val viewModel = NewsForYouViewModel(get(NFYServiceUseCase::class.java), get(PodcastV2ShowPushNotificationUseCase::class.java),
            get(PushNotificationBackupPreferences::class.java), get(TeamsBackupStore::class.java), rows)
        // Two items are the league header and the Cats card.
        awaitMain { viewModel.models.value.orEmpty().size == 2 }

        server.enqueue(MockResponse().setResponseCode(204))
        // The selection is unchanged, so t1 is sent again.
        viewModel.updateFollowing {}
        // This requires both calls to happen: an insert and then a delete that ran no earlier than
        // the insert, or a second after it at most.
        awaitMain { inserted.isCompleted && deleted.isCompleted }
        // Even with the delete running last, t1 must still have its row.
        assertEquals(listOf("t1" to "team-t1"), podcasts.keyValueDao.getAll().first().map { it.teamId to it.firebasePushTopic })
    }

    @Test
    fun thePersonalisedNewsIsStoredForTheToday() = runBlocking {
        profile.logIn("user-9")
        server.enqueue(MockResponse().setBody("""{"data":{"news":[{"contentID":"n1","headline":"Cats win"}]}}"""))

        assertEquals(ListenableWorker.Result.success(), runWorker { c, p ->
            NewsForYouNewsDownloadWorker(c, syncer, p, WorkerTrackerImpl(c), profile)
        })
        assertEquals("/v1/newsforyou/user-9", server.takeRequest().path)
        // first() reads the response that the worker stored, without waiting for any later update.
        val news = get<NFYServiceUseCase>(NFYServiceUseCase::class.java).observeNewsForYou().first()
        assertEquals("Cats win", news.data?.newsResponse?.single()?.headline)
    }

    @Test
    fun aRefusedTeamsFetchFails() {
        // Nothing logs in here. The test only requires the teams worker to fail, rather than
        // retry, when the fetch returns 500.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(ListenableWorker.Result.failure(), runWorker { c, p ->
            NewsForYouTeamsDownloadWorker(c, syncer, p, WorkerTrackerImpl(c), profile)
        })
    }

    /**
     * This counts the WorkInfos under the unique name that WorkerTrackerImpl derives for a worker
     * class with empty input data.
     */
    private fun queued(worker: Class<*>) = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork(WorkerTrackerImpl(context).uniqueName(worker, androidx.work.Data.EMPTY)).get().size

    @Test
    fun theTeamsSheetAllowsThreeTeamsAndSendsTheSelectionOnClose() = runBlocking {
        profile.logIn("user-9")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so that the sheet's views inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = NewsForYouTeamsFragment()
        sheet.show(activity.supportFragmentManager, "teams")
        // Idling the looper runs the show transaction and the sheet's start-up, including its work
        // request.
        ShadowLooper.idleMainLooper()
        // Opening the sheet fetches the teams.
        assertEquals(1, queued(NewsForYouTeamsDownloadWorker::class.java))

        val teams = NewsForYouTeamsFragment.TeamsListController(sheet)
        // The fourth click is ignored once three teams are chosen, and the selection keeps the
        // order of the clicks.
        listOf("t1", "t2", "t3", "t4").forEach { teams.clickCard(it) }
        assertEquals(listOf("t1", "t2", "t3"), sheet.viewModel.selectedTeams.value)
        // Clicking a chosen team removes it and leaves the rest in order.
        teams.clickCard("t1")
        assertEquals(listOf("t2", "t3"), sheet.viewModel.selectedTeams.value)

        server.enqueue(MockResponse().setResponseCode(204))
        teams.onClose { sheet.dismiss() }
        awaitMain { !sheet.isAdded }
        // The body lists the final selection in the order it was chosen.
        assertEquals("""{"following":["t2","t3"]}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun aTappedTeamShowsItsTickOnTheOpenSheet() = runBlocking {
        profile.logIn("user-9")
        // These teams have no notificationChannel and nothing is followed, so no row starts
        // ticked.
        server.enqueue(MockResponse().setBody("""{"data":{"following":[],"leagues":[
            {"name":"AFL","teams":[{"id":"t1","name":"Cats"},{"id":"t2","name":"Swans"}]}]}}"""))
        runWorker { c, p -> NewsForYouTeamsDownloadWorker(c, syncer, p, WorkerTrackerImpl(c), profile) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val sheet = NewsForYouTeamsFragment()
        sheet.show(controller.setup().get().supportFragmentManager, "teams")
        ShadowLooper.idleMainLooper()
        // The sheet draws in its dialog's window, so its composed nodes are found from that
        // window's decor view and not from the activity.
        val root = sheet.requireDialog().window!!.decorView
        // This waits until the team list has been composed before the rows are looked up.
        composedTexts(root) { "Swans" in it }
        // The row is looked up again on each call, because recomposition can replace the node.
        fun row(team: String) = nodes(root).first { SemanticsActions.OnClick in it.config && it.shows(team) }
        // A node counts as ticked when it or any descendant has the content description list
        // exactly equal to Check.
        fun SemanticsNode.ticked(): Boolean =
            config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Check") || children.any { it.ticked() }
        assertFalse(row("Swans").ticked())

        // The row's click action is invoked directly instead of through a simulated touch.
        row("Swans").config[SemanticsActions.OnClick].action!!()
        // The tick appears only after recomposition, so the test advances until Swans shows it.
        advanceUntil { row("Swans").ticked() }
        assertTrue(row("Swans").ticked())
        assertFalse(row("Cats").ticked())
    }
}
