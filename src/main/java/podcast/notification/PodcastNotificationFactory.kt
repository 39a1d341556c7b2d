/*
 * Builds the pending intent that opens a podcast show from a push notification and reads the show
 * id back out of the resulting extras. Subclasses supply the target intent through createIntent;
 * buildPendingIntent tags it and stores the id under the key that parseDeeplink reads, with -1
 * meaning no id in both directions.
 */
package podcast.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PendingIntent.getActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

abstract class PodcastNotificationFactory () {

    companion object

    @SuppressLint("UnspecifiedImmutableFlag")
    internal fun buildPendingIntent(
        context: Context,
        requestCode: Int,
        payload: PodcastShowPushNotificationPayload
    ): PendingIntent {
        return createIntent(context).apply {
            // Clear-top with single-top brings an already running copy of the target activity
            // forward instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("TYPE_NOTIFICATION_TO_DISPLAY", "TYPE_PODCAST_NOTIFICATION")
            // -1 marks a missing podcast show id
            payload.podcastShowId.let {
                putExtra("INTENT_EXTRA_KEY_PODCAST_ID", it ?: -1L)
            }
        }.let {
            // From Android 12 the mutability flag must be given; FLAG_UPDATE_CURRENT replaces the
            // extras of an existing pending intent with the same request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getActivity(context, requestCode, it, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
            } else {
                getActivity(context, requestCode, it, FLAG_UPDATE_CURRENT)
            }
        }
    }
    abstract fun createIntent(context: Context): Intent

    internal fun parseDeeplink(bundle: Bundle?): PodcastShowDeeplink? {
        return bundle
            ?.getLong("INTENT_EXTRA_KEY_PODCAST_ID", -1)
            ?.takeIf { it != -1L }
            ?.let {
                PodcastShowDeeplink(podcastShowId = it)
            }
    }

    // The landing screen asks for it by this name
    internal fun fromBundle(bundle: Bundle?): PodcastShowDeeplink? = parseDeeplink(bundle)

    data class PodcastShowDeeplink(val podcastShowId: Long)
}
