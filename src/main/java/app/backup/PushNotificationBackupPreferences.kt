/*
 * Keeps the push notification switches for announcements, news, NFY and podcast episodes, plus the
 * region and top-news subscription topics, in the key-value preferences that the base class
 * supplies. Every setter writes a single key and calls notifyChanged from within the edit block,
 * and every getter reads the same key with a fallback.
 */
package app.backup

import android.content.Context
import androidx.core.content.edit

class PushNotificationBackupPreferences(context: Context, appPackageName: String) :
  BackupPreferences(context, appPackageName) {
  override val fileName: String =
    "sen_backup_push_preferences"

  suspend fun setAnnouncementsPushNotificationSwitch(enabled: Boolean) {
    // The edit helper without a commit flag applies asynchronously, and notifyChanged runs inside
    // the block, so it is called before the editor applies the new value.
    preferences().edit {
      putBoolean(ANNOUNCEMENTS_PUSH_NOTIFICATION_SWITCH_KEY, enabled)
      notifyChanged()
    }
  }

  suspend fun setNewsPushNotificationSwitch(enabled: Boolean) {
    preferences().edit {
      putBoolean(NEWS_PUSH_NOTIFICATION_SWITCH_KEY, enabled)
      notifyChanged()
    }
  }

  suspend fun setNFYPushNotificationSwitch(enabled: Boolean) {
    preferences().edit {
      putBoolean(NFY_PUSH_NOTIFICATION_SWITCH_KEY, enabled)
      notifyChanged()
    }
  }

  /**
   * False as the default means a switch that was never stored reads as off.
   */
  suspend fun isAnnouncementsPushNotificationsOn() =
    preferences().getBoolean(ANNOUNCEMENTS_PUSH_NOTIFICATION_SWITCH_KEY, false)

  suspend fun isNFYPushNotificationsOn() =
    preferences().getBoolean(NFY_PUSH_NOTIFICATION_SWITCH_KEY, false)

  suspend fun isNewsPushNotificationsOn() =
    preferences().getBoolean(NEWS_PUSH_NOTIFICATION_SWITCH_KEY, false)

  suspend fun isPodcastEpisodesPushNotificationsOn() =
    preferences().getBoolean(PODCAST_EPISODES_PUSH_NOTIFICATION_SWITCH_KEY, false)

  suspend fun setPodcastEpisodesPushNotificationSwitch(enabled: Boolean) {
    preferences().edit {
      putBoolean(PODCAST_EPISODES_PUSH_NOTIFICATION_SWITCH_KEY, enabled)
      notifyChanged()
    }
  }

  /**
   * Passing null stores nothing, because SharedPreferences treats putString with null as remove,
   * so getRegionSubscriptionTopic returns null afterwards.
   */
  suspend fun setRegionSubscriptionTopic(topic: String?) {
    preferences().edit {
      putString(REGION_SUBSCRIPTION_TOPIC_KEY, topic)
      notifyChanged()
    }
  }

  suspend fun getRegionSubscriptionTopic() = preferences().getString(REGION_SUBSCRIPTION_TOPIC_KEY, null)

  suspend fun setTopNewsSubscriptionTopic(topic: String?) {
    preferences().edit {
      putString(TOP_NEWS_SUBSCRIPTION_TOPIC_KEY, topic)
      notifyChanged()
    }
  }

  suspend fun getTopNewsSubscriptionTopic() = preferences().getString(TOP_NEWS_SUBSCRIPTION_TOPIC_KEY, null)

  /**
   * These strings are the stored key names, so changing one leaves values saved under the old name
   * unread.
   */
  private companion object {
    private const val REGION_SUBSCRIPTION_TOPIC_KEY = "region_subscription_topic"
    private const val TOP_NEWS_SUBSCRIPTION_TOPIC_KEY = "top_news_subscription_topic"
    private const val ANNOUNCEMENTS_PUSH_NOTIFICATION_SWITCH_KEY =
      "announcements_push_notification_switch"
    private const val NEWS_PUSH_NOTIFICATION_SWITCH_KEY = "news_push_notification_switch"
    private const val NFY_PUSH_NOTIFICATION_SWITCH_KEY = "nfy_push_notification_switch"
    private const val PODCAST_EPISODES_PUSH_NOTIFICATION_SWITCH_KEY =
      "podcast_episodes_push_notification_switch"
  }
}
