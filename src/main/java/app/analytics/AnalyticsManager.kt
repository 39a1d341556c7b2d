/*
 * Sends analytics events, screen views and user properties through the inherited eventLogger.
 * Named actions go through a private helper that logs the raw title, reworks it into an event name
 * and passes it on with an optional Bundle, while screen views go straight to
 * eventLogger.logScreen. Actions that carry a media or odds title build their Bundle and log
 * inside a new IO coroutine, so the caller returns before logging happens. Before each subscribe
 * or unsubscribe event, the subscription count property is refreshed from the abstract
 * fetchSubscribedCount.
 */
package app.analytics

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsTracker
import app.geolocation.LocationRegion
import app.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses only supply fetchSubscribedCount; every tracking method is final and relies on
 * eventLogger from AnalyticsTracker.
 */
abstract class AnalyticsManager : AnalyticsTracker() {
    /**
     * The name is reworked in a fixed order: replaceSpaces first, then hyphens become underscores,
     * so "SEN-One-Create-Account" reaches the logger as "SEN_One_Create_Account". The Timber line
     * records the title before either step. A null data logs the event with no parameters.
     */
    private fun trackEvent(trackingTitle: String, data: Bundle? = null) {
        Timber.d("Tracking event before %s", trackingTitle)
        val eventName = normalizeEventName(trackingTitle.replaceSpaces())
        // The template wraps a value that is already a String, so the logged name equals
        // eventName.
        eventLogger.logEvent("$eventName", data)
    }

    fun trackLogInManually() {
        trackEvent("SEN-One-Log-In-Manually")
    }

    fun trackNowPlayingPrompt() {
        trackEvent("SEN-One-NowPlaying-Prompt")
    }

    fun trackCreateAccount() {
        trackEvent("SEN-One-Create-Account")
    }

    fun trackFeedback(activity: Activity) {
        eventLogger.logScreen(activity, "Feedback")
    }

    fun trackMatchDaySelection(activity: Activity) {
        eventLogger.logScreen(activity, "Match Day Selection")
    }

    fun trackMatchDay(activity: Activity) {
        eventLogger.logScreen(activity, "Match Day")
    }

    fun trackScreenFromResource(activity: FragmentActivity) {
        // The screen name comes from a string resource resolved through the activity, so it
        // follows the device locale rather than a fixed literal.
        eventLogger.logScreen(activity, activity.getString(R.string.screen_title))
    }

    fun trackNews(activity: Activity) {
        eventLogger.logScreen(activity,"News")
    }

    fun trackNewsSearch() {
        trackEvent("News_Search")
    }

    fun trackOddsMatchDetails(oddsName: String?) {
        // Each call builds its own CoroutineScope on Dispatchers.IO and does not keep it, so
        // nothing cancels the launch and two quick calls may log in either order. A null oddsName
        // is stored as a null "Odds_Detail" value.
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Odds_Detail", oddsName?.replaceSpaces())
            }

            // The spaces in this title go through replaceSpaces before the hyphen step, as in
            // every trackEvent call.
            trackEvent("Selected Match Day Odds", properties)
        }
    }

    fun trackOddsNews(titleText: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Odds_Detail", titleText?.replaceSpaces())
            }

            trackEvent("Selected News Odds", properties)
        }
    }

    fun trackOddsToday(titleText: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Odds_Detail", titleText?.replaceSpaces())
            }

            trackEvent("Selected Today Odds", properties)
        }
    }

    fun trackPlaylistSeeAll(activity: Activity) {
        // trackScreen is a thin wrapper over logScreen, so these screens log the same way as those
        // that call eventLogger directly.
        trackScreen(activity, "Playlist-See-All")
    }

    fun trackPodcastsAllShows(activity: Activity) {
        trackScreen(activity, "Podcasts-All-Shows")
    }

    fun trackPodcastsCategory(activity: Activity) {
        trackScreen(activity, "Podcasts-Category")
    }

    fun trackPodcastDownload(podcastName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Podcast_Name", podcastName?.replaceSpaces())
            }

            trackEvent("Podcasts-Download", properties)
        }
    }

    fun trackPodcastsFeatured() {
        trackEvent("Podcasts-Featured")
    }

    fun trackPodcastsHome(activity: Activity) {
        trackScreen(activity, "Podcasts-Home")
    }

    fun trackPodcastsMyEpisodesPlay() {
        trackEvent("Podcasts-My-Episodes-Play")
    }

    fun trackPodcastsSearch() {
        trackEvent("Podcasts-Search")
    }

    fun trackPodcastsShow(activity: Activity) {
        trackScreen(activity, "Podcasts-Show")
    }

    fun trackPodcastSubscribe(podcastName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // The coroutine suspends until fetchSubscribedCount returns, so subscribed_count is
            // written before the subscribe event. An exception from the fetch ends the coroutine
            // before the event is logged.
            setSubscribedCount(fetchSubscribedCount())

            val properties = Bundle().apply {
                putString("Podcast_Name", podcastName?.replaceSpaces())
            }

            trackEvent("Podcasts-Subscribe", properties)
        }
    }

    fun trackPodcastsMyEpisodes(activity: Activity) {
        trackScreen(activity, "Podcasts-My-Episodes")
    }

    fun trackPodcastUnsubscribe(podcastName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // The ordering matches subscribe: the count is refreshed first, then the event carries
            // the podcast name.
            setSubscribedCount(fetchSubscribedCount())

            val properties = Bundle().apply {
                putString("Podcast_Name", podcastName?.replaceSpaces())
            }

            trackEvent("Podcasts-Unsubscribe", properties)
        }
    }

    fun trackScreen(activity: Activity, screenName: String) {
      eventLogger.logScreen(activity,screenName)
    }

    fun trackSenOneScreen(activity: Activity) {
        eventLogger.logScreen(activity, "SEN-One-Screen")
    }

    fun trackSettings(activity: Activity) {
        eventLogger.logScreen(activity,"Settings")
    }

    fun trackRalberio(activity: Activity) {
        trackScreen(activity, "Ralberio")
    }

    fun trackToday(activity: Activity) {
        eventLogger.logScreen(activity,"Today")
    }

    fun trackCustomEvent(trackingTitle: String) {
        // The caller's title goes through the same rework as the built-in events, so its hyphens
        // also become underscores.
        trackEvent(trackingTitle)
    }

    fun trackTrackHubScreen(activity: Activity) {
        eventLogger.logScreen(activity, "Track-Hub")
    }

    /** A tap on a list header, logged under the header's own tracking title. */
    fun trackHeaderClick(trackingTitle: String) {
        trackEvent(trackingTitle)
    }

    fun trackNewsTrade(activity: FragmentActivity) {
        eventLogger.logScreen(activity,"NewsTrade")
    }

    fun trackVideoHome(activity: Activity) {
        eventLogger.logScreen(activity, "Video_Home")
    }

    fun trackVideoShow(activity: Activity) {
        eventLogger.logScreen(activity, "Video_Show")
    }

    fun trackVideoAllVideosPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Video_Name", videoName?.replaceSpaces())
            }

            trackEvent("All_Videos_Video_Play", properties)
        }
    }

    fun trackVideoFeaturedVideo(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Video_Name", videoName?.replaceSpaces())
            }

            trackEvent("Videos_Featured", properties)
        }
    }

    fun trackVideoLiveVideoPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Video_Name", videoName?.replaceSpaces())
            }

            trackEvent("Live_Video_Play", properties)
        }
    }

    fun trackVideoSearch() {
        trackEvent("Video_Search")
    }

    fun trackVideoPlay(videoName: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val properties = Bundle().apply {
                putString("Video_Name", videoName?.replaceSpaces())
            }

            trackEvent("Video_Play", properties)
        }
    }

    fun trackVideoWhileAway(activity: Activity) {
       eventLogger.logScreen(activity,"Video_While_Away")
    }

    /**
     * This is called from IO coroutines in the subscribe and unsubscribe paths, and its result is
     * stored as text through setSubscribedCount.
     */
    abstract suspend fun fetchSubscribedCount(): Int

    // Event names use underscores instead of hyphens
    private fun normalizeEventName(rawCode: String): String = rawCode.replace("-", "_")

    fun setUserProperty(key: String, codePropertyValue: String?) {
        eventLogger.setUserProperty(key, codePropertyValue)
    }

    fun setRegionProperty(region: LocationRegion) {
        // The flag is stored as the strings "Yes" or "No" rather than as a boolean.
        val autoLocation = if (region.isGeoLocationAuto) "Yes" else "No"
        eventLogger.setProperty("uses_location_services", autoLocation)

        // The sub-region title wins whenever it is non-null, even if empty. Only a null
        // subRegionTitle falls back to the state title, so a sub-region "Inner West" is recorded
        // as "inner west" whatever its state.
        val regionName = region.subRegionTitle?.lowercase()
            ?: region.state.title.lowercase()

        eventLogger.setProperty("region", regionName)
    }

    fun setGeoProvider(provider: String) {
        eventLogger.setProperty("geo_provider", provider)
    }

    fun setScreenSizeProperties(resources: Resources) {

        // Both values are in dp from the current configuration, so they change with orientation
        // and are sent as decimal strings such as "411".
        val width = resources.configuration.screenWidthDp
        val height = resources.configuration.screenHeightDp

        eventLogger.setProperty("screen_width", width.toString())
        eventLogger.setProperty("screen_height", height.toString())

    }

    fun setSubscribedCount(codePropertyValue: Int) {
        eventLogger.setProperty("subscribed_count", codePropertyValue.toString())
    }

    fun trackAndroidAutoPlay(mediaTitle: String?, isLiveStream: Boolean) {
        // The Android Auto flag is set on AnalyticsTracker before the event is built. This method
        // runs on the caller's thread with no coroutine.
        AnalyticsTracker.setAndroidAuto(true)

        // A live stream logs under the channel key, and anything else is treated as a podcast
        // play.
        val (eventName, mediaKey) = if (isLiveStream) {
            "Android_Auto_Stream_Started" to "Channel_Name"
        } else {
            "Android_Auto_Podcast_Play" to "Podcast_Name"
        }

        val properties = Bundle().apply {
            // extend_session is stored as a Long with value 1, not as a string or boolean.
            putLong("extend_session", 1)
            putString(mediaKey, mediaTitle?.replaceSpaces())
        }

        // This path skips normalizeEventName. Both chosen names already use underscores, so only
        // replaceSpaces applies.
        eventName.replaceSpaces().let {
            eventLogger.logEvent(it, properties)
        }
    }

    fun trackBigBash(activity: FragmentActivity) {
        eventLogger.logScreen(activity,"Big_Bash")
    }

    fun trackSenOneSignIn() {
        trackEvent("SEN-One-Signin")
    }

    companion object
}
