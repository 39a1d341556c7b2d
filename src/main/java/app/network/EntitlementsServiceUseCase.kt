/*
 * Wraps EntitlementsApi for purchases and codeword redemption. A purchase goes out only when the
 * login flow's first value is true and a user id exists. A successful response with a body then
 * replaces the cached entitlements in entitlementsRepository. Codeword redemption skips both
 * checks and the cache.
 */
package app.network

import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.server.EntitlementPurchaseRequest
import com.lormeria.sen.data.server.EntitlementRedeemCodewordRequest
import app.user.repository.UserProfileRepository
import app.persistence.unstructured.UnstructuredRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Response

class EntitlementsServiceUseCase(
    private val userProfileRepository: UserProfileRepository,
    private val settingsRepository: UnstructuredRepository<SettingsResponse>,
    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse>,
    private val entitlementsApiService: EntitlementsApi
) {

    fun purchaseConsumableEntitlement(entitlementCategory: String) {
        // Launches on a fresh IO scope and returns at once, so the caller learns nothing of the
        // outcome, unlike the suspending purchaseFreeTrial.
        CoroutineScope(Dispatchers.IO).launch {
            val isLoggedIn = userProfileRepository.observeLoggedIn().first()
            // A null first value counts as logged out, just like false.
            if (isLoggedIn != true) {
                return@launch
            } else {
                val userId = userProfileRepository.getUserId() ?: return@launch
                val request = EntitlementPurchaseRequest(entitlementCategory = entitlementCategory)
                val response = entitlementsApiService.purchaseEntitlement(userId, request)
                if (response.isSuccessful) {
                    // Only successful responses with a body are cached.
                    response.body()?.let { entitlementsRepository.put(it) }
                }
            }
        }
    }

    /**
     * Takes the user id from the caller rather than the profile, and does not write the result to
     * entitlementsRepository.
     */
    suspend fun redeemCodeword(userId: String, codeword: String): Response<EntitlementsResponse> {
        val request = EntitlementRedeemCodewordRequest(codeword = codeword)
        return entitlementsApiService.redeemCodeword(userId, request)
    }

    /**
     * Takes up the stadium free trial: posts the free product's entitlement category for the
     * logged-in user and caches the entitlements the server answers with.
     */
    suspend fun purchaseFreeTrial(entitlementCategory: String) {
        // Applies the same checks as purchaseConsumableEntitlement, but runs in the caller's
        // coroutine, so cancellation and exceptions from the call reach the caller.
        if (userProfileRepository.observeLoggedIn().first() != true) return
        val userId = userProfileRepository.getUserId() ?: return
        val response = entitlementsApiService.purchaseEntitlement(userId, EntitlementPurchaseRequest(entitlementCategory))
        if (response.isSuccessful) {
            response.body()?.let { entitlementsRepository.put(it) }
        }
    }
}
