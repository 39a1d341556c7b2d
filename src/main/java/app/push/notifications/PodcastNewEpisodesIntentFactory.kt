/*
 * Notification factory whose intent opens the landing activity named by a string, not a class
 * reference, so a renamed activity is not caught at compile time.
 */
package app.push.notifications

import android.content.Context
import android.content.Intent

import podcast.notification.PodcastNotificationFactory as NotificationBuilderFactory

class PodcastNewEpisodesIntentFactory : NotificationBuilderFactory() {
    override fun createIntent(context: Context): Intent {
        return Intent().setClassName(context, "com.evlario.sen.ui.landing.LandingActivity")
    }
}
