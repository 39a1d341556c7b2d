/*
 * A show-profile view model whose listen-state changes also go to push-topic notifications and the
 * shows backup. updateListenState lets the base class handle the change first, then calls the
 * companion subscribeToShow. That function launches the topic and backup work on
 * Dispatchers.Default and returns true at once, before that work runs. Because it lives in the
 * companion, the onboarding view model calls the same function.
 */
package app.onboarding.suggestions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.db.ShowProfileDao
import app.db.EpisodeSearchDao

import app.podcast.showprofile.PodcastDateFormatter
import app.podcast.showprofile.ShowProfileViewModel

import app.fourier.notification.PlayerListenerRegistry

import app.playlist.PlaylistBuilder

import app.notification2.AudioNotificationDataStreaming

import app.podcast.notification.PodcastV2ShowPushNotificationUseCase

import app.backup.PushNotificationBackupPreferences
import app.backup.ShowsBackupPreferences

class ShowProfileSubscriptionUseCase(
    profileDao: ShowProfileDao,
    subscriptionDao: EpisodeSearchDao,
    dateHelper: PodcastDateFormatter,
    audioStateBroadcaster: PlayerListenerRegistry,
    playlistUseCase: PlaylistBuilder,
    audioManager: AudioNotificationDataStreaming?,
    private val abstractPushNotificationManager: PodcastV2ShowPushNotificationUseCase,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    private val podcastV2ShowsBackupPreferences: ShowsBackupPreferences,
) : ShowProfileViewModel(
    profileDao,
    subscriptionDao,
    dateHelper,
    playlistUseCase,
    audioManager,
    audioStateBroadcaster = audioStateBroadcaster
){

    /**
     * The base class result is ignored and the method always returns true; the base call runs
     * before the background work is launched.
     */
    override fun updateListenState(showId: Long, subscribedTopic: String?, show: Boolean?): Boolean {
        super.updateListenState(showId, subscribedTopic, show)
        subscribeToShow(
            abstractPushNotificationManager,
            podcastV2ShowsBackupPreferences,
            pushNotificationBackupPreferences,
            showId,
            subscribedTopic,
            show
            )
        return true
    }
    companion object {
        fun subscribeToShow(
            abstractPushNotificationManager: PodcastV2ShowPushNotificationUseCase,
            podcastV2ShowsBackupPreferences: ShowsBackupPreferences,
            pushNotificationBackupPreferences: PushNotificationBackupPreferences,
            showId: Long,
            subscribedTopic: String?,
            show: Boolean?
        ): Boolean {
            // A new scope is made on each call and not stored, so the launched work is not tied to
            // any caller's lifecycle, and the returned true says nothing about how it turned out.
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            coroutineScope.launch {
                // The topic is only updated while podcast episode push notifications are on
                if (subscribedTopic != null &&
                    pushNotificationBackupPreferences.isPodcastEpisodesPushNotificationsOn()
                ) {
                    // A null show counts as subscribed: show = null gives
                    // updateShowNotification(true, topic).
                    abstractPushNotificationManager.updateShowNotification(
                        show ?: true,
                        subscribedTopic
                    )

                }
                // Runs whether or not the topic branch ran: with subscribedTopic = null, showId is
                // still written to the backup with show ?: true.
                podcastV2ShowsBackupPreferences.updateShow(show ?: true, showId)
            }
            return true
        }
    }
}
