/*
 * Turns Firebase Cloud Messaging traffic into local notifications. A message whose data has a
 * "tab" key is copied into a string map and given to TabDisplayNotificationUseCase, which can
 * decline by returning null. In onMessageReceived, every other message goes to
 * PodcastNewEpisodesChannel. handleIntent takes tab messages itself before the base-class dispatch
 * and passes all others on. New registration tokens are written synchronously to a UserRepository
 * resolved from Koin.
 */
package com.evlario.sen.common.notifications

import android.content.Intent
import app.push.notifications.PodcastNewEpisodesChannel
import app.push.notifications.TabDisplayNotificationUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import app.user.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get

open class FerdinandPushNotificationsService : FirebaseMessagingService() {

    /**
     * Built lazily with the service as context, then reused for later messages on this instance.
     */
    val tabNotificationHandler: TabDisplayNotificationUseCase by lazy {
        TabDisplayNotificationUseCase(this)
    }

    val fallbackNotificationHandler: PodcastNewEpisodesChannel by lazy {
        PodcastNewEpisodesChannel(this)
    }


    override fun handleIntent(intent: Intent?) {
        // Expects a non-null intent carrying extras; if either is null, this line throws
        // NullPointerException.
        val message = RemoteMessage(intent!!.extras!!)
        Timber.d(
            "FirebaseMessaging handleIntent - got new message id %s, data %s, notification %s - body %s - more %s",
            message.messageId,
            message.data,
            message.notification,
            message.notification?.body,
            message.priority,
        )

        // Tab messages are handled here and never reach super.handleIntent; all other intents go
        // to the base class.
        if (message.data.containsKey("tab")) {
            // Only keys present in data are copied, and a missing title stays absent. Example:
            // data {tab=news} plus notification body "Hi" gives {tab=news, body=Hi}.
            val payload = buildMap {
                if (message.data.containsKey("tab")) put(
                    "tab",
                    message.data["tab"]!!
                )
                if (message.data.containsKey("title")) put(
                    "title",
                    message.data["title"]!!
                )
                if (message.data.containsKey("url")) put(
                    "url",
                    message.data["url"]!!
                )
                if (message.data.containsKey("imageUrl")) put(
                    "imageUrl",
                    message.data["imageUrl"]!!
                )
                // The body comes from data first, then from the notification part.
                val body = message.data["body"] ?: message.notification?.body
                if (body != null) put("body", body)
            }
            // If toPayload returns null, nothing is shown or logged.
            val tabNotification = tabNotificationHandler.toPayload(payload)
            tabNotification?.let {
                Timber.d("FirebaseMessaging tab notification arrived %s", it)
                tabNotificationHandler.show(it)
            }
        } else
            super.handleIntent(intent)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Timber.d("FirebaseMessaging   onDeletedMessages")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d(
            "FirebaseMessaging onMessageReceived - got new message id %s, data %s, notification %s - body %s - more %s",
            remoteMessage.messageId,
            remoteMessage.data,
            remoteMessage.notification,
            remoteMessage.notification?.body,
            remoteMessage.priority,
        )
        Timber.d("FirebaseMessaging got message part 2 %s", remoteMessage.notification)
        if (remoteMessage.data.containsKey("tab")) {
            val payload = buildMap {
                if (remoteMessage.data.containsKey("tab")) put(
                    "tab",
                    remoteMessage.data["tab"]!!
                )
                if (remoteMessage.data.containsKey("url")) put(
                    "url",
                    remoteMessage.data["url"]!!
                )
                if (remoteMessage.data.containsKey("imageUrl")) put(
                    "imageUrl",
                    remoteMessage.data["imageUrl"]!!
                )
                // Title and body are always put. Data comes first, then the notification part,
                // then an empty string. Example: data {tab=news} with no notification gives
                // {tab=news, title=, body=}.
                if (remoteMessage.data.containsKey("title"))
                    put(
                        "title",
                        remoteMessage.data["title"]!!
                    )
                else
                    put(
                        "title",
                        remoteMessage.notification?.title ?: ""
                    )
                if (remoteMessage.data.containsKey("body"))
                    put(
                        "body",
                        remoteMessage.data["body"]!!
                    )
                else
                    put(
                        "body",
                        remoteMessage.notification?.body ?: ""
                    )

            }
            val tabNotification = tabNotificationHandler.toPayload(payload)
            tabNotification?.let {
                Timber.d("FirebaseMessaging tab notification arrived %s", it)
                tabNotificationHandler.show(it)
            }
        } else {
            // Non-tab messages pass their whole data map; if build returns null, nothing is shown.
            val button = fallbackNotificationHandler.build(remoteMessage.data)
            button?.let { fallbackNotificationHandler.show(it) }
        }

    }

    /**
     * The new token is stored where device registration (UpdateDeviceOnServerUseCase) reads it.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Timber.d("FirebaseMessaging got new token %s", newToken)
        // runBlocking holds the calling thread until the token is stored. get only resolves after
        // Koin has started, which SenApplication.onCreate does.
        runBlocking { get<UserRepository>().updateFCMToken(newToken) }
    }
}
