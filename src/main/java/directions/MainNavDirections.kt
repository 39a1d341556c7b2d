package directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.crashlytics.NavGraphDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import podcast.notification.PodcastNotificationFactory.PodcastShowDeeplink

/**
 * Global actions of the main graph that LandingActivity navigates with (deep links, paywall,
 * player). The tab actions are the bottom bar's own, so a tab opened from a notification lands on
 * the same destination as a tap on that tab.
 */
object MainNavDirections {
    /** Home is the start tab, Today. */
    fun actionHome(): NavDirections = NavGraphDirections.ferdinandToday()

    fun actionNews(): NavDirections = NavGraphDirections.home()

    fun actionNewsList(seasonType: BottomBarIdentifier?, newsListType: NewsListType?): NavDirections =
        NavGraphDirections.listSeason(seasonType, newsListType)

    fun actionTrackHub(seasonType: BottomBarIdentifier?): NavDirections =
        NavGraphDirections.listSeason(seasonType, null)

    fun actionVideos(): NavDirections = NavGraphDirections.videos()

    fun actionCatchup(): NavDirections = NavGraphDirections.podcastsV2()

    fun actionFixture(): NavDirections = NavGraphDirections.fixtures()

    fun actionSettings(): NavDirections = NavGraphDirections.settings()

    /** The subscription screen. */
    fun actionPaywall(): NavDirections = NavGraphDirections.subscription()

    fun actionExpatPaywall(): NavDirections = ActionOnlyNavDirections(R.id.actionExpatPaywall)

    fun actionActiveAudio(): NavDirections = NavGraphDirections.activeAudio()

    fun actionOtlLogin(otl: String?): NavDirections = NavGraphDirections.loginActivity(otl)

    fun actionPodcastShow(deeplink: PodcastShowDeeplink): NavDirections =
        NavGraphDirections.podcastV2ShowProfile(deeplink.podcastShowId, true)
}
