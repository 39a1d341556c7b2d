package app.push.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The intent a tab notification opens (the landing screen, told which tab to show) and the way
 * back from its extras.
 */
class TabNotificationIntents {

    data class TabDeeplink(val tab: String, val url: String?)

    fun createIntent(context: Context, payload: TabNotificationPayload): Intent =
        Intent().setClassName(context, LANDING_ACTIVITY).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(KEY_TYPE, TYPE_TAB_NOTIFICATION)
            putExtra(KEY_TAB_NAME, payload.tab)
            putExtra(KEY_TAB_URL, payload.url)
        }

    /** Null unless the bundle comes from a tab notification. */
    fun fromBundle(bundle: Bundle?): TabDeeplink? {
        if (bundle?.getString(KEY_TYPE) != TYPE_TAB_NOTIFICATION) return null
        return TabDeeplink(bundle.getString(KEY_TAB_NAME).orEmpty(), bundle.getString(KEY_TAB_URL))
    }

    companion object {
        // LandingActivity.processDeeplink reads these
        const val KEY_TYPE = "TYPE_NOTIFICATION_TO_DISPLAY"
        const val TYPE_TAB_NOTIFICATION = "TYPE_TAB_NOTIFICATION"
        const val KEY_TAB_NAME = "TAB_NAME"
        const val KEY_TAB_URL = "TAB_URL"
        private const val LANDING_ACTIVITY = "com.evlario.sen.ui.landing.LandingActivity"
    }
}
