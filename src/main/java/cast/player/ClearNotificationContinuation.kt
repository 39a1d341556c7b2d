/*
 * Clears the video notification by posting null to its shared data, logging the not-connected
 * state first.
 */
package cast.player

import app.player.controls2.DimenUtils
import timber.log.Timber

internal class ClearNotificationContinuation {

    operator fun invoke() {

        Timber.d("VideoNotificationData ---> NOT_CONNECTED - posting null...")

        DimenUtils.getVideoNotificationData()
            .postValue(
                null
            )

    }

}
