/*
 * Drives PayWallHelper, taken from the Koin graph that startEntitlementsKoin builds, in an
 * environment without the Play Store, so billing reports itself unavailable. Tests seed stored
 * entitlements or paywall settings through named UnstructuredRepository beans and start the
 * billing connection. They then wait with awaitMain until EntitlementFlags or the helper's state
 * change. Purchase and restore outcomes are collected by EventBus subscribers, registered for one
 * test and unregistered before its asserts. The flags are global, so setUp resets them before each
 * test.
 */
package app.session

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.awaitMain
import app.network.startEntitlementsKoin
import app.persistence.unstructured.UnstructuredRepository
import app.network.logIn
import app.user.repository.UserProfileRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.AndroidResponse
import com.lormeria.sen.data.model.server.EntitlementsDataResponse
import com.lormeria.sen.data.model.server.EntitlementsItemResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import entitlements.EntitlementFlags
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayWallHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * A getter, so Koin is queried only when a test uses the helper, after setUp has started the
     * graph.
     */
    private val helper get() = get<PayWallHelper>(PayWallHelper::class.java)

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
        // The flags keep their values between tests; null lets the asserts tell "never set" apart
        // from false.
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
        // Waits until the connection attempt has reported either way.
        awaitMain { helper.billingAvailableState.value != null }

        // Without the Play Store the connection reports false, and neither flag is set to true.
        assertEquals(false, helper.billingAvailableState.value)
        assertNotEquals(true, EntitlementFlags.getExpat().value)
        assertNotEquals(true, EntitlementFlags.getStadium().value)
    }

    @Test
    fun aServerStadiumEntitlementUnlocksStadiumEvenWithoutBilling() {
        runBlocking {
            // A stored server entitlement named stadium, read by the helper when billing starts.
            get<UnstructuredRepository<EntitlementsResponse>>(UnstructuredRepository::class.java, named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(listOf(EntitlementsItemResponse("stadium")))))
        }
        helper.startBillingConnection(context)
        awaitMain { EntitlementFlags.getStadium().value == true }

        assertEquals(true, EntitlementFlags.getStadium().value)
        assertNotEquals(true, EntitlementFlags.getExpat().value)
        // Billing stays unavailable, so the stadium unlock came from the server entitlement alone.
        assertEquals(false, helper.billingAvailableState.value)
    }

    /**
     * EventBus subscriber that collects every posted PurchaseResult.
     */
    class Results {
        val posted = mutableListOf<PurchaseResult>()
        @Subscribe fun on(result: PurchaseResult) { posted += result }
    }

    @Test
    fun aPurchaseReportedByBillingUnlocksExpatAndPostsTheConsumableEntitlement() {
        runBlocking {
            // The paywall settings are keyed by the current region code, so the helper finds the
            // pass under the region it reads.
            val region = get<FerdinandPreferences>(FerdinandPreferences::class.java).getCurrentState().state.regionCode
            // A consumable product in the expat category with identifier expat.pass.
            val pass = AndroidProductsResponse(entitlementCategory = "expat", productIdentifier = "expat.pass", type = "consumable")
            get<UnstructuredRepository<SettingsResponse>>(UnstructuredRepository::class.java, named("BEAN_SETTINGS_REPOSITORY"))
                .put(SettingsResponse(paywallObject = mapOf(region to PaywallRegionResponse(androidResponse = AndroidResponse(listOf(pass))))))
            // The logged-in user id ends up in the path of the purchase report.
            get<UserProfileRepository>(UserProfileRepository::class.java).logIn("user-7")
        }
        // Answer for the purchase report sent to the server.
        server.enqueue(MockResponse().setBody("{}"))
        val results = Results().also { EventBus.getDefault().register(it) }
        helper.startBillingConnection(context)
        awaitMain { helper.billingAvailableState.value != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs the purchase off the main thread and waits for it to end; starting a purchase alone
        // must not unlock expat.
        val buying = CoroutineScope(Dispatchers.IO).launch { helper.purchase("expat.pass", activity) }
        awaitMain { buying.isCompleted }
        assertNotEquals(true, EntitlementFlags.getExpat().value)

        // The test's own billing answer: the pass was bought and is not acknowledged yet.
        val listener = PayWallHelper::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(helper) as PurchasesUpdatedListener
        listener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"productId":"expat.pass","purchaseToken":"tok-1","purchaseState":1,"acknowledged":false,"autoRenewing":false}""", "sig"))
        )
        // Waits for both effects, since the flag and the event may arrive in either order.
        awaitMain { EntitlementFlags.getExpat().value == true && results.posted.isNotEmpty() }
        EventBus.getDefault().unregister(results)

        assertEquals(true, EntitlementFlags.getExpat().value)
        // Exactly one successful result, for expat.pass.
        assertEquals(listOf(true to "expat.pass"), results.posted.map { it.isSuccessful to it.productId })
        // takeRequest returns null after five seconds without a request, which makes the path null
        // and fails the check.
        assertEquals("/v1/entitlements/purchase/user-7", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }

    /**
     * Counts RestoreFinishedEvent posts.
     */
    class Restores {
        var finished = 0
        @Subscribe fun on(event: RestoreFinishedEvent) { finished++ }
    }

    @Test
    fun aRestoreEndsOnceBillingAndTheServerEntitlementsAreBothChecked() {
        runBlocking {
            get<UnstructuredRepository<EntitlementsResponse>>(UnstructuredRepository::class.java, named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(listOf(EntitlementsItemResponse("expat")))))
        }
        // Registered before the restore starts, so no finish event can be missed.
        val restores = Restores().also { EventBus.getDefault().register(it) }
        helper.restorePurchases(context, true)
        awaitMain { EntitlementFlags.getExpat().value == true }
        // The server entitlement alone has unlocked expat, but the restore has not finished yet.
        assertEquals(0, restores.finished)

        // The Play purchases query (answered here by the unconnected client) ends the billing half.
        helper.checkSubscriptions()
        // Once the billing half has been checked too, at least one finish event is posted.
        awaitMain { restores.finished > 0 }
        EventBus.getDefault().unregister(restores)
        assertTrue(restores.finished > 0)
        assertEquals(true, EntitlementFlags.getExpat().value)
    }
}
