package helpers

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Undoes what a screen set on its host activity while it was shown.
 */
class ActivityHelper {

    /** Gives the orientation back to the user, after a screen locked it (the subscription screen locks portrait). */
    fun release(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
