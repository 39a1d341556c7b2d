package entitlements

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide expat and stadium entitlement flags. PayWallHelper sets them from Play purchases
 * and server entitlements; both start unset, which reads as not entitled.
 */
object EntitlementFlags {
    private val expat = MutableLiveData<Boolean>()
    private val stadium = MutableLiveData<Boolean>()

    fun getExpat(): MutableLiveData<Boolean> = expat

    fun getStadium(): MutableLiveData<Boolean> = stadium

    /** The stadium entitlement under the name the SEN Sync "+" step reads. */
    val entitledLiveData: MutableLiveData<Boolean> get() = stadium
}

/** The stadium entitlement, as the SEN Sync picker reads it. */
fun getHasEntitlementLiveData(): MutableLiveData<Boolean> = EntitlementFlags.getStadium()
