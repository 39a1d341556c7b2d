package app.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.awaitMain
import app.network.startEntitlementsKoin
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.model.server.EntitlementsDataResponse
import com.lormeria.sen.data.model.server.EntitlementsItemResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import entitlements.EntitlementFlags
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class PayWallHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val helper get() = get<PayWallHelper>(PayWallHelper::class.java)

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
        EntitlementFlags.getExpat().value = null
        EntitlementFlags.getStadium().value = null
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun withoutThePlayStoreBillingIsUnavailableAndNothingIsUnlocked() {
        helper.startBillingConnection(context)
        awaitMain { helper.billingAvailableState.value != null }

        assertEquals(false, helper.billingAvailableState.value)
        assertNotEquals(true, EntitlementFlags.getExpat().value)
        assertNotEquals(true, EntitlementFlags.getStadium().value)
    }

    @Test
    fun aServerStadiumEntitlementUnlocksStadiumEvenWithoutBilling() {
        runBlocking {
            get<UnstructuredRepository<EntitlementsResponse>>(UnstructuredRepository::class.java, named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(listOf(EntitlementsItemResponse("stadium")))))
        }
        helper.startBillingConnection(context)
        awaitMain { EntitlementFlags.getStadium().value == true }

        assertEquals(true, EntitlementFlags.getStadium().value)
        assertNotEquals(true, EntitlementFlags.getExpat().value)
        assertEquals(false, helper.billingAvailableState.value)
    }
}
