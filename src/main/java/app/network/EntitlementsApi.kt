/*
 * Retrofit calls for a user's entitlements: redeem a codeword, purchase by category and fetch the
 * current set. Each call puts the user id in the path and answers with the same
 * EntitlementsResponse.
 */
package app.network

import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.server.EntitlementPurchaseRequest
import com.lormeria.sen.data.server.EntitlementRedeemCodewordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EntitlementsApi {

    @POST("v1/entitlements/redeem/{userId}")
    suspend fun redeemCodeword(
        @Path("userId") userId: String,
        @Body request: EntitlementRedeemCodewordRequest
    ): Response<EntitlementsResponse>

    /**
     * Both purchaseConsumableEntitlement and purchaseFreeTrial in EntitlementsServiceUseCase post
     * here and cache the body it returns.
     */
    @POST("v1/entitlements/purchase/{userId}")
    suspend fun purchaseEntitlement(
        @Path("userId") userId: String,
        @Body request: EntitlementPurchaseRequest
    ): Response<EntitlementsResponse>

    @GET("v1/entitlements/{userId}")
    suspend fun getEntitlements(
        @Path("userId") userId: String
    ): Response<EntitlementsResponse>
}
