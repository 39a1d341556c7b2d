package subscription

import androidx.lifecycle.LiveData
import entitlements.EntitlementFlags

/**
 * The expat (regional paywall) subscription state the player checks before a paywalled stream:
 * the expat flag PayWallHelper sets from Play purchases and server entitlements.
 */
object SubscriptionHolder {
    fun isSubscribed(): LiveData<Boolean> = EntitlementFlags.getExpat()
}
