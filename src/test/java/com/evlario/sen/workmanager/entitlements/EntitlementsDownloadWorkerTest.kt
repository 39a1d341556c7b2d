/*
 * Runs the entitlements download worker against a mock server, using the dependency graph that
 * startEntitlementsKoin builds, and checks what it requests, caches and unlocks. Each test starts
 * a fresh graph and clears the entitlement flags. It then runs the worker once, through a factory
 * that passes in objects from that graph, and inspects the recorded request, the cache or the
 * flags.
 */
package com.evlario.sen.workmanager.entitlements

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.network.EntitlementsApi
import app.network.awaitMain
import app.network.logIn
import app.network.startEntitlementsKoin
import app.persistence.unstructured.UnstructuredRepository
import app.session.PayWallHelper
import app.user.repository.UserProfileRepository
import com.lormeria.sen.data.model.server.EntitlementsResponse
import entitlements.EntitlementFlags
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EntitlementsDownloadWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * These are getters, so each read resolves from the graph that is current at that moment. A
     * plain initializer would resolve when the test object is built, which happens before setUp
     * starts Koin.
     */
    private val profile get() = get<UserProfileRepository>(UserProfileRepository::class.java)
    private val cache: UnstructuredRepository<EntitlementsResponse>
        get() = get(UnstructuredRepository::class.java, named("BEAN_ENTITLEMENTS_REPOSITORY"))

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
        // The flags are reached through static getters and keep their values between tests.
        // Resetting them to null stops a flag set by one test from satisfying the next test's
        // checks.
        EntitlementFlags.getExpat().value = null
        EntitlementFlags.getStadium().value = null
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun runWorker() = runBlocking {
        TestListenableWorkerBuilder<EntitlementsDownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    EntitlementsDownloadWorker(c, params, WorkerTrackerImpl(c), profile, cache,
                        get(EntitlementsApi::class.java))
            }).build().doWork()
    }

    @Test
    fun theUsersEntitlementsAreCachedAndUnlockOnlyWhatTheyName() = runBlocking {
        profile.logIn("user-7")
        server.enqueue(MockResponse().setBody(
            """{"timestamp":1700000000,"data":{"entitlements":[{"id":"expat"}],"isEligibleForStadiumFreeTrial":true}}"""))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("/v1/entitlements/user-7", server.takeRequest().path)
        assertEquals(true, cache.observe().first()?.data?.isEligibleForStadiumFreeTrial)

        // Unlocking is a separate step from downloading. The paywall helper reads the cached
        // response and sets the flags asynchronously, so the test waits on the main thread until
        // expat turns true.
        get<PayWallHelper>(PayWallHelper::class.java).checkEntitlements()
        awaitMain { EntitlementFlags.getExpat().value == true }
        assertEquals(true, EntitlementFlags.getExpat().value)
        // Only the listed entitlement is unlocked: eligibility for the stadium free trial does not
        // set the stadium flag.
        assertNotEquals(true, EntitlementFlags.getStadium().value)
    }

    @Test
    fun loggedOutNothingIsFetched() {
        // With no user logged in, the worker fails without making a request, so the server records
        // zero.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aRefusedFetchKeepsNoEntitlements() = runBlocking {
        profile.logIn("user-7")
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(ListenableWorker.Result.failure(), runWorker())
        // A 500 response makes the worker fail and leaves the cache empty.
        assertNull(cache.observe().first())
    }
}
