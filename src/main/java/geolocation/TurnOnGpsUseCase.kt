/*
 * Creates a GeolocationOnHelper for each GPS request and keeps the most recent one, so activity
 * results passed to notifyGpsResult reach that helper.
 */
package geolocation

import android.app.Activity

class TurnOnGpsUseCase(
    private val geolocationConstants: GeolocationConstants
) {

    private var gpsHelper : GeolocationOnHelper? = null

    /**
     * Before any turnOnGps call, no helper exists and the result is dropped.
     */
    fun notifyGpsResult(requestCode : Int, resultCode : Int) {
        gpsHelper?.onActivityResult(requestCode, resultCode)
    }

    suspend fun turnOnGps(activity : Activity, strictChecks : Boolean) : Boolean {

        val helper = GeolocationOnHelper(
            constants = geolocationConstants
        )
        gpsHelper = helper
        return helper.checksEnabledAndTurnsOn(
            activity = activity,
            shouldTurnOn = strictChecks
        )

    }

}
