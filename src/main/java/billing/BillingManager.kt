package billing

import app.geolocation.AustralianState
import solromex.GeolocationPersistence

/**
 * What the subscription screen asks of the store it sells in: the region whose paywall entry
 * applies. That is the user's location region, the key the settings feed's paywall entries and
 * the Expat paywall sheet use.
 */
class BillingManager(private val locationProvider: GeolocationPersistence) {

    suspend fun getStoreInfo(): StoreInfo = StoreInfo(locationProvider.getCurrentState().state)

    class StoreInfo(val region: AustralianState)
}
