/*
 * Lets an implementer forward messages and back handling to an optional tracker, which is skipped
 * when null, and runs a tracking callback only on a fresh start.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import navigation.MessageSink
import navigation.Navigable

interface AnalyticsTrackable : MessageSink {
    val analyticsTracker: Navigable?

    override fun showMessage(message: String) {
        analyticsTracker?.showMessage(message = message)
    }

    fun endTracking() {
        analyticsTracker?.handleBack()
    }

    /**
     * A non-null saved state means the activity is being recreated, so the callback is skipped.
     */
    fun trackActivityCreated(activity: FragmentActivity, savedInstanceState: Bundle?, analyticsTrackFunction: (Activity) -> Unit) {
        if (savedInstanceState == null) {
            analyticsTrackFunction(activity)
        }
    }
}
