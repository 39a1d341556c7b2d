package cast.player

import app.player.controls2.DimenUtils
import logging.Logger

internal class ClearNotificationContinuation {

    /**
     * Posting null clears any shown video notification.
     */
    operator fun invoke() {

        Logger.log("VideoNotificationData ---> NOT_CONNECTED - posting null...")

        DimenUtils.getVideoNotificationData()
            .postValue(
                null
            )

    }

}
