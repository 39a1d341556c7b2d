/*
 * Connects Google Play Billing to two paywall product families, "expat" and "stadium", turning
 * owned or newly bought subscriptions into global EntitlementFlags and EventBus results.
 * startBillingConnection must run before anything that touches billingClient: it builds the
 * client, clears both flags, and once setup finishes re-derives them from owned subscriptions and
 * from cached server entitlements. purchase records the chosen product id in selectedProductId and
 * launches the billing flow; the purchases listener then sends each purchase through
 * managePurchasePaywallAndEntitlement and then handlePurchase. selectedProductId decides which
 * product receives a success or failure event. In restore mode, two done flags track the
 * subscription and entitlement branches, and RestoreFinishedEvent is posted once both have
 * finished.
 */
package app.session

import app.analytics.AnalyticsManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import android.app.Activity
import entitlements.EntitlementFlags
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.network.EntitlementsServiceUseCase
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import app.persistence.unstructured.UnstructuredRepository
import java.util.Date

class PayWallHelper(
    private val context: Context,
    private val ferdinandPreferences: FerdinandPreferences,
    private val settingsRepository: UnstructuredRepository<SettingsResponse>,
    private val analyticsManager: AnalyticsManager,
    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse>,
    private val entitlementsServiceUseCase: EntitlementsServiceUseCase
) {
    /**
     * Assigned only in startBillingConnection, so calling purchase, checkSubscriptions or
     * getProductPrice first throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Stays null until setup reports back; becomes false only for BILLING_UNAVAILABLE or
     * FEATURE_NOT_SUPPORTED, and true for every other code, error codes included.
     */
    val billingReady: MutableState<Boolean?> = mutableStateOf(null)
    val billingAvailableState: MutableState<Boolean?> get() = billingReady

    /**
     * Both start true, so the finish*Restore calls do nothing outside a restore; only
     * startBillingConnection with isRestore = true sets them false. The expat flag is finished by
     * checkEntitlements, the stadium flag by the subscription and purchase paths.
     */
    private var expatRestoreDone = true
    private var stadiumRestoreDone = true

    /**
     * Holds the product id of the flow the user started, with "" meaning none. postValue applies
     * the change later on the main thread, so a read right after it can still see the old id.
     */
    private val selectedProductId = MutableLiveData("")

    /**
     * Purchase times in epoch milliseconds, read only by expatPurchaseText and
     * stadiumPurchaseText.
     */
    private val expatPurchaseTime = mutableStateOf<Long?>(null)
    private val stadiumPurchaseTime = mutableStateOf<Long?>(null)

    /**
     * Set only when a restore starts and cleared when RestoreFinishedEvent is posted, so the event
     * fires at most once per restore.
     */
    private var isRestoring = false

    /**
     * An OK result with a non-null list starts one IO coroutine per purchase, which grants
     * entitlements before acknowledging. The grant must come first: the consumable check there
     * needs isAcknowledged to still be false. USER_CANCELED reports "cancelled"; every other case,
     * including OK with a null list, reports "failed".
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                CoroutineScope(Dispatchers.IO).launch { managePurchasePaywallAndEntitlement(purchase); handlePurchase(purchase) }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            //  Handle click cancel
            postPaywallFailureEvent("cancelled")
        } else {
            //  Handle error
            postPaywallFailureEvent("failed")
        }
    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged; pending purchases
     * are skipped.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                }
            }
        }
    }

    /**
     * The id is stored before the details query so the listener and failure path can match the
     * result to this request. If no details come back, or subscriptionOfferDetails is null, the
     * method returns with no UI feedback. An empty offer list shows a toast; otherwise the first
     * offer's token is used.
     */
    suspend fun purchase(productId: String, activity: Activity) {
        selectedProductId.postValue(productId)
        querySubscriptionProductDetailsByProductId(productId)?.let { skuDetails ->
            skuDetails.subscriptionOfferDetails?.let {
                if (it.isNotEmpty()) {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .setOfferToken(it[0].offerToken)
                                    .build()
                            )
                        )
                        .build()
                    val billingFlowLaunch =
                        billingClient.launchBillingFlow(activity, billingFlowParams)
                    Timber.d("paywall_debug ---> Response code for billing flow launched: ${billingFlowLaunch.responseCode}")
                } else {
                    Toast.makeText(context, "Subscription unavailable", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * The purchase state is always stored as a user property. The raw JSON is stored only if it
     * parses and contains a boolean autoRenewing field.
     */
    private fun logPurchaseDetails(originalJson: String?, purchaseTime: Long, purchaseState: Int) {
        analyticsManager.setUserProperty("PURCHASE_STATE_DEBUG_PROPERTY", purchaseState.toString())
        originalJson?.let {
            try {
                val jsonObject = JSONObject(originalJson)
                // throws when the field is missing, so the JSON is only logged if it has it
                jsonObject.getBoolean("autoRenewing")
                analyticsManager.setUserProperty(
                    "PURCHASE_STATE_JSON_RESPONSE_DEBUG_PROPERTY",
                    originalJson
                )
            } catch (e: JSONException) {
                Timber.e(e, "While parsing JSON purchase subscription object")
            }
        }
    }

    /**
     * A null or non-PURCHASED purchase reports "failed" and closes the stadium restore branch.
     * Otherwise each product id is checked against the current settings snapshot (first emission
     * only). It is checked against both the region's expat list and the stadium list, so one id
     * may match both families.
     */
    private suspend fun managePurchasePaywallAndEntitlement(purchase: Purchase?) {
        purchase?.let {
            logPurchaseDetails(it.originalJson, it.purchaseTime, it.purchaseState)
        }
        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            postPaywallFailureEvent("failed")
            finishStadiumRestore()
            return
        }

        for (productId in purchase.products) {
            settingsRepository.observe().first()?.let { settings ->
                val expatList = getExpatProductsListFromFeed(settings)
                val expatProduct = expatList.firstOrNull { it?.productIdentifier == productId }
                if (expatProduct != null) {
                    // The flag is posted only when it is not already true, so observers are not
                    // re-notified.
                    if (EntitlementFlags.getExpat().value != true)
                        EntitlementFlags.getExpat().postValue(true)

                    expatPurchaseTime.value = purchase.purchaseTime

                    // The consumable entitlement is bought on the server only for a non-renewing
                    // consumable the user just selected that is still unacknowledged. A restored
                    // purchase from checkSubscriptions has no matching selection, so it never
                    // triggers this.
                    if (!purchase.isAutoRenewing && expatProduct.isTypeConsumable() && selectedProductId.value == productId) {
                        if (!purchase.isAcknowledged) {
                            expatProduct.entitlementCategory?.let { category ->
                                entitlementsServiceUseCase.purchaseConsumableEntitlement(category)
                            }
                        }
                    }

                    // A success event is sent only for the product the user chose; products found
                    // during a restore update flags silently. Expat sends PurchaseResult, while
                    // stadium sends PurchaseOutcome.
                    if (selectedProductId.value == productId) {
                        selectedProductId.postValue("")

                        EventBus.getDefault().post(PurchaseResult(true, productId, null))
                    }
                }

                val stadiumProduct =
                    settings.stadiumPaywallResponse?.android?.products?.firstOrNull { it?.productIdentifier == productId }
                if (stadiumProduct != null) {
                    if (EntitlementFlags.getStadium().value != true)
                        EntitlementFlags.getStadium().postValue(true)

                    stadiumPurchaseTime.value = purchase.purchaseTime

                    if (!purchase.isAutoRenewing && stadiumProduct.isTypeConsumable() && selectedProductId.value == productId) {
                        if (!purchase.isAcknowledged) {
                            stadiumProduct.entitlementCategory?.let { category ->
                                entitlementsServiceUseCase.purchaseConsumableEntitlement(category)
                            }
                        }
                    }

                    if (selectedProductId.value == productId) {
                        selectedProductId.postValue("")

                        EventBus.getDefault().post(PurchaseOutcome(true, productId, null))
                    }
                }
            }

            // Clears any leftover selection after each product id, whether or not it matched a
            // family.
            if (!selectedProductId.value.isNullOrEmpty()) {
                selectedProductId.postValue("")
            }
        }
        // One processed purchase is enough to mark the stadium branch done. With several
        // purchases, whichever coroutine finishes first closes the branch.
        finishStadiumRestore()
    }

    /**
     * Does nothing when no product is selected, so errors from flows not started here go
     * unreported. It sends the failure to whichever family lists the selected id, then always
     * clears the selection.
     */
    private fun postPaywallFailureEvent(failureReason: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            if (selectedProductId.value.isNullOrEmpty()) return@launch

            val settings = settingsRepository.observe().first()
            // Without settings there is no way to tell which family the product belongs to, so the
            // selection is dropped with no event.
            if (settings == null) {
                selectedProductId.postValue("")
                return@launch
            }

            val expatList = getExpatProductsListFromFeed(settings)
            expatList.find {
                it?.productIdentifier == selectedProductId.value
            }?.let {
                val productId = selectedProductId.value ?: it.productIdentifier ?: ""
                EventBus.getDefault().post(PurchaseResult(false, productId, failureReason ?: "failed"))
            }

            settings.stadiumPaywallResponse?.android?.products?.find {
                it?.productIdentifier == selectedProductId.value
            }?.let {
                val productId = selectedProductId.value ?: it.productIdentifier ?: ""
                EventBus.getDefault().post(PurchaseOutcome(false, productId, failureReason ?: "failed"))
            }

            selectedProductId.postValue("")
        }
    }

    /**
     * Queries subscription details for one id. It returns the first entry only when the response
     * is OK and the list is non-empty; ITEM_ALREADY_OWNED, other codes and empty lists all give
     * null.
     */
    private suspend fun querySubscriptionProductDetailsByProductId(productId: String): ProductDetails? {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }

        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if( productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                val productDetailsList = productDetailsResult.productDetailsList
                if (!productDetailsList.isNullOrEmpty()) {
                    return productDetailsList[0]
                }
            }
        }

        return null
    }

    /**
     * Both flags are reset before connecting, so after setup they reflect only what this
     * connection and the server entitlements confirm. A call with isRestore = false leaves the
     * restore flags unchanged.
     */
    fun startBillingConnection(context: Context, isRestore: Boolean = false) {
        if (isRestore) {
            isRestoring = true
            expatRestoreDone = false
            stadiumRestoreDone = false
        }

        if (EntitlementFlags.getStadium().value == true) {
            EntitlementFlags.getStadium().postValue(false)
        }
        if (EntitlementFlags.getExpat().value == true) {
            EntitlementFlags.getExpat().postValue(false)
        }

        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // Disconnection is ignored: billingReady keeps its last value and no reconnect is
        // attempted here.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        billingReady.value = false
                    }
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        billingReady.value = false
                    }
                    // Owned subscriptions are queried only after a successful setup.
                    BillingClient.BillingResponseCode.OK -> {
                        billingReady.value = true
                        checkSubscriptions()
                    }
                    else -> {
                        billingReady.value = true
                    }
                }
                // Runs for every setup result, so server entitlements still set flags when Play
                // Billing is unavailable.
                checkEntitlements()
            }
        })
    }

    /**
     * Same as startBillingConnection; when isRestore is true, completion is signalled by
     * RestoreFinishedEvent.
     */
    fun restorePurchases(context: Context, isRestore: Boolean) = startBillingConnection(context, isRestore)

    /**
     * Reads the cached entitlements once and sets a flag for each id ("stadium", "expat") that is
     * present. It never sets a flag false, and it always closes the expat restore branch, even
     * when there is no data.
     */
    fun checkEntitlements() {
        CoroutineScope(Dispatchers.Default).launch {
            val entitlementsResponse =
                entitlementsRepository.observe().first()?.data?.entitlements

            val stadium = entitlementsResponse?.firstOrNull { it?.id == "stadium" }
            if (stadium != null && EntitlementFlags.getStadium().value != true) {
                EntitlementFlags.getStadium().postValue(true)
            }

            val expat = entitlementsResponse?.firstOrNull { it?.id == "expat" }
            if (expat != null && EntitlementFlags.getExpat().value != true) {
                EntitlementFlags.getExpat().postValue(true)
            }
            finishExpatRestore()
        }
    }

    /**
     * Lists owned subscriptions. A non-OK response or an empty list closes the stadium branch at
     * once; otherwise each purchase is processed in its own coroutine and acknowledged only if
     * purchased and unacknowledged.
     */
    fun checkSubscriptions() {
        GlobalScope.launch {
            val queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseMutableList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    finishStadiumRestore()
                } else {
                    if (!purchaseMutableList.isNullOrEmpty()) {
                        for (purchase in purchaseMutableList) {
                            CoroutineScope(Dispatchers.Default).launch {
                                managePurchasePaywallAndEntitlement(purchase)
                                if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                                    handlePurchase(purchase)
                                }
                            }
                        }
                    } else {
                        //nothing to restore
                        finishStadiumRestore()
                    }
                }
            }
        }
    }

    /**
     * Formats the last expat purchase time with Date.toString in the device's default time zone,
     * or returns a localized placeholder when none has been seen this session.
     */
    fun expatPurchaseText(): String {
        return if (expatPurchaseTime.value != null) {
            val purchaseMoment = Date(expatPurchaseTime.value!!)
            purchaseMoment.toString()
        } else {
            context.resources.getString(R.string.feedback_diagnostics_no_expat_purchase)
        }
    }

    fun stadiumPurchaseText(): String {
        return if (stadiumPurchaseTime.value != null) {
            val purchaseMoment = Date(stadiumPurchaseTime.value!!)
            purchaseMoment.toString()
        } else {
            context.resources.getString(R.string.feedback_diagnostics_no_stadium_purchase)
        }
    }

    /**
     * Posts only when both branches are done and a restore is active. Example: checkEntitlements
     * closes expat while stadium is still false, so nothing is posted; when checkSubscriptions
     * later closes stadium, this posts once after a 200 ms delay.
     */
    private fun finishRestorePurchases() {
        CoroutineScope(Dispatchers.Default).launch {
            if (stadiumRestoreDone && expatRestoreDone && isRestoring) {
                isRestoring = false

                delay(200)
                val event = RestoreFinishedEvent()
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * The done check makes repeat calls during one restore do nothing.
     */
    private fun finishExpatRestore() {
        if (!expatRestoreDone) {
            expatRestoreDone = true

            finishRestorePurchases()
        }
    }

    private fun finishStadiumRestore() {
        if (!stadiumRestoreDone) {
            stadiumRestoreDone = true

            finishRestorePurchases()
        }
    }

    /**
     * Looks up the paywall by the current region code. A region absent from paywallObject yields
     * an empty list, so no product matches as expat in that region.
     */
    private suspend fun getExpatProductsListFromFeed(settings: SettingsResponse): List<AndroidProductsResponse> {
        if (settings.paywallObject?.containsKey(ferdinandPreferences.getCurrentState().state.regionCode) != true) {
            return emptyList()
        }
        return settings.paywallObject?.get(ferdinandPreferences.getCurrentState().state.regionCode)?.androidResponse?.products
            ?: emptyList()
    }

    /**
     * Uses the pricing phases of the first offer. If there are at least two phases and the first
     * is formatted exactly "Free", the second phase's price is returned; for phases "Free" then
     * "$4.99" the result is "$4.99". Otherwise the first phase's price is returned, or null when
     * there are no details or phases.
     */
    suspend fun getProductPrice(productId: String): String? {
        querySubscriptionProductDetailsByProductId(productId)?.let {
            val price = it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            if (!price.isNullOrEmpty()) {
                if (price.size > 1 && price[0]?.formattedPrice == "Free") {
                    return price[1]?.formattedPrice
                }
                return price.firstOrNull()?.formattedPrice
            }
        }
        return null
    }

    companion object
}
