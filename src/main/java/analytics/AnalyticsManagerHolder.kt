package analytics

import androidx.lifecycle.MutableLiveData
import entitlements.EntitlementFlags

/**
 * App-wide analytics state: the user's expat and stadium status (the entitlement flags
 * PayWallHelper sets; null until known) and the name of the screen last left, as the feedback
 * diagnostics and the landing screen read them.
 */
object AnalyticsManagerHolder {
    val isExpat: MutableLiveData<Boolean> get() = EntitlementFlags.getExpat()
    val isStadium: MutableLiveData<Boolean> get() = EntitlementFlags.getStadium()
    val screenName = MutableLiveData<String>()
}
