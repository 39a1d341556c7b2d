/*
 * Checks EntitlementsServiceUseCase.purchaseFreeTrial against a MockWebServer, using the Koin
 * graph that startEntitlementsKoin builds before each test and stopKoin removes after it. For a
 * logged-in user it posts the trial category to a path carrying the user id, and the response's
 * entitlements end up in the entitlements cache. With nobody logged in, no request is sent and the
 * cache stays empty.
 */
package app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import com.lormeria.sen.data.model.server.EntitlementsResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EntitlementsServiceUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Both getters resolve from global Koin on every access, so they see the graph started in
     * setUp.
     */
    private val useCase get() = get<EntitlementsServiceUseCase>(EntitlementsServiceUseCase::class.java)
    private val cache: UnstructuredRepository<EntitlementsResponse>
        get() = get(UnstructuredRepository::class.java, named("BEAN_ENTITLEMENTS_REPOSITORY"))

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theFreeTrialIsTakenUpForTheUserAndItsEntitlementsCached() = runBlocking {
        // The user id stored here becomes the last path segment of the purchase request.
        get<UserProfileRepository>(UserProfileRepository::class.java).logIn("user-7")
        server.enqueue(MockResponse().setBody("""{"data":{"entitlements":[{"id":"stadium"}],"isEligibleForStadiumFreeTrial":false}}"""))

        useCase.purchaseFreeTrial("stadium-trial")

        val request = server.takeRequest()
        assertEquals("/v1/entitlements/purchase/user-7", request.path)
        assertEquals("""{"entitlementCategory":"stadium-trial"}""", request.body.readUtf8())
        // The cache is read from the same in-memory DAO that the use case wrote through.
        assertEquals("stadium", cache.observe().first()?.data?.entitlements?.single()?.id)
    }

    @Test
    fun loggedOutNoTrialIsRequested() = runBlocking {
        useCase.purchaseFreeTrial("stadium-trial")

        // Zero requests and a null cache show that the call returns before any network or storage
        // step.
        assertEquals(0, server.requestCount)
        assertNull(cache.observe().first())
    }
}
