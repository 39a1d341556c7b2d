package subscription

import androidx.lifecycle.asFlow
import entitlements.EntitlementFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** Whether the user holds the paid subscription (the expat entitlement flag); false until the flag is known. */
class SubscriptionRepository {
    fun observeSubscribed(): Flow<Boolean> = EntitlementFlags.getExpat().asFlow()
        .map { it == true }
        .onStart { if (EntitlementFlags.getExpat().value == null) emit(false) }
}
