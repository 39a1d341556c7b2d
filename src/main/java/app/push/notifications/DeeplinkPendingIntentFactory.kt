/*
 * Builds the PendingIntent that opens an activity from a poll notification. The intent targets the
 * given activity class, carries a fixed polls deeplink extra and reuses an existing instance of
 * the activity. fromBundle returns an empty DeeplinkPayload marker for any non-null bundle.
 */
package app.push.notifications

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

class DeeplinkPendingIntentFactory() {

    fun createIntent(context: Context, clazz: Class<out Activity>): Intent {
        return Intent(context, clazz)
    }

    fun createPendingIntent(
        context: Context,
        requestCode: Int,
        payload: PollPushNotificationPayload,
        clazz: Class<out Activity>
    ): PendingIntent {
        val intent = createIntent(context, clazz)

        // With SINGLE_TOP and CLEAR_TOP, an existing instance is brought to the front and the
        // activities above it are cleared, instead of a new copy being stacked.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("POLLS_DEEPLINK_KEY", "POLLS_DEEPLINK")

        // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there. FLAG_UPDATE_CURRENT lets a matching PendingIntent (same request code and intent)
        // take the new extras.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * The bundle's contents are not read; the result only shows whether a bundle was present.
     */
    fun fromBundle(bundle: Bundle?): DeeplinkPayload? {
        return if(bundle != null) {
            val payload =
                DeeplinkPayload()
            payload
        } else {
            null
        }
    }

    class DeeplinkPayload
}
