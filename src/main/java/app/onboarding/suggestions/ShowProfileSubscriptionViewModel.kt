/*
 * Onboarding subscription listener that first lets the base class handle a show subscription, then
 * runs the same push-topic and backup update as the show profile screen. It does this by passing
 * its injected dependencies to ShowProfileSubscriptionUseCase.subscribeToShow.
 */
package app.onboarding.suggestions

import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscriptionListener

import app.db.ShowProfileDao
import app.db.EpisodeSearchDao
import app.db.OnboardingSuggestionDao

import app.home.SuggestionSource

import app.podcast.notification.PodcastV2ShowPushNotificationUseCase

import app.backup.PushNotificationBackupPreferences
import app.backup.ShowsBackupPreferences

class ShowProfileSubscriptionViewModel(
    showProfileDao: ShowProfileDao,
    subscriptionDao: EpisodeSearchDao,
    onboardingSuggestionDao: OnboardingSuggestionDao,
    regionHandler: SuggestionSource,
    private val abstractPushNotificationManager: PodcastV2ShowPushNotificationUseCase,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    private val podcastV2ShowsBackupPreferences: ShowsBackupPreferences,
) : SubscriptionListener(
    showProfileDao,
    subscriptionDao,
    onboardingSuggestionDao,
    regionHandler
){

    override fun subscribeToShow(showId: Long, subscribedTopic: String?, show: Boolean?): Boolean {
        // The base class gets show defaulted to true, while the nullable show goes to the shared
        // helper, which applies the same true default, so both sides treat null as subscribed.
        super.subscribeToShow(showId, subscribedTopic, show ?: true)
        ShowProfileSubscriptionUseCase.subscribeToShow(
            abstractPushNotificationManager,
            podcastV2ShowsBackupPreferences,
            pushNotificationBackupPreferences,
            showId,
            subscribedTopic,
            show
        )

        // Always true, whatever the base class returned and before the background update has
        // finished.
        return true
    }
}
