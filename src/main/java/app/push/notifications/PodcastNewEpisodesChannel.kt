/*
 * Defines the notification channel for new podcast episode pushes: a fixed id and name, the app's
 * notification icon, no custom sound, and PodcastNewEpisodesIntentFactory to build the
 * notifications' intents.
 */
package app.push.notifications

import android.content.Context

import com.evlario.sen.R

import app.notification.channel.NotificationChannelBase
import podcast.notification.PodcastNotificationFactory as NotificationBuilderFactory

class PodcastNewEpisodesChannel(context: Context) : NotificationChannelBase(context) {

    override val channelId: String = "fcm_podcast_notifications"
    override val channelName: String = "Podcast new episodes"
    override val smallIconRes: Int = R.drawable.ic_sen_notification
    override val soundResId: Int? = null
    override val notificationBuilderFactory: NotificationBuilderFactory =
        PodcastNewEpisodesIntentFactory()
}
