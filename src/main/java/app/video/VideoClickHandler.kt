package app.video

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import app.navigation.VideoDirections
import app.ui.navigate
import timber.log.Timber
import ui.audio.getAudioHost
import videohome.VideoHomeAdapter.CardModel

/**
 * @brief click handler for video cards to prepare their navigation
 */
class VideoClickHandler {

    /**
     * @brief handles click on card
     *
     * @param fragment - fragment from which is this used
     * @param model - model of card
     * @param analyticsManager - analytics manager
     */
    fun handleClick(fragment: Fragment, model: CardModel, analyticsManager: AnalyticsManager) {
        // Cards are matched in this order and each handled branch returns, so only a card type not
        // listed here reaches the log line at the end.
        when (model) {
            is CardModel.FeaturedCardModel -> {
                val feature = model.videoFeatured
                // Show takes priority over live and video flags: a featured card flagged as both a
                // show and live opens the show profile, not the player.
                if (feature.isShow) {
                    // A missing show id falls back to 0, so navigation still happens, with show id
                    // 0.
                    navigateToShow(fragment, feature.showId ?: 0)
                    return
                }
                if (feature.isLive) {
                    analyticsManager.trackVideoLiveVideoPlay(feature.title)
                    // Only live features pass their pre-roll tag (the live ad tag startVideo passes through).
                    openVideoPage(fragment, feature.title, feature.mediaUrl, true, feature.preRollAdUrl, feature.subtitle,
                            feature.mediaId)
                    return
                }
                if (feature.isVideo) {
                    analyticsManager.trackVideoFeaturedVideo(feature.title)
                    openVideoPage(fragment, feature.title, feature.mediaUrl, false, null, feature.subtitle,
                            feature.mediaId)
                    return
                }
                // A featured card with none of the show, live or video flags set does nothing and
                // is not logged.
                return
            }
            is CardModel.AllVideosCardModel -> {
                val allVideos = model.showVideo
                analyticsManager.trackVideoAllVideosPlay(allVideos.title)
                openVideoPage(fragment, allVideos.title, allVideos.mediaUrl, allVideos.isLive, null,
                        allVideos.showName, allVideos.mediaId)
                return
            }
            is CardModel.ExploreShowsCardModel -> {
                val explore = model.elteTor
                // A null show profile still navigates, using show id 0.
                navigateToShow(fragment, explore?.showId ?: 0)
                return
            }
            is CardModel.ShowSectionsCardModel -> {
                val showSectionsCard = model.showVideo
                // A null show video still opens the player, with empty title, empty url, not live
                // and empty show name.
                val sectionTitle = showSectionsCard?.title ?: ""
                analyticsManager.trackVideoPlay(sectionTitle)
                val mediaUrl = showSectionsCard?.mediaUrl ?: ""
                val isLive = showSectionsCard?.isLive ?: false
                val showName = showSectionsCard?.showName ?: ""
                openVideoPage(fragment, sectionTitle, mediaUrl, isLive, null, showName,
                        showSectionsCard?.mediaId)
                return
            }
        }

        // Reached only when no branch above matched.
        Timber.d("Click not implemented card $model")
    }

    /**
     * @brief navigates to show
     *
     * @param fragment - fragment from which is this used
     * @param showId - id of show to navigate
     */
    private fun navigateToShow(fragment: Fragment, showId: Long) {
        fragment.navigate(VideoDirections.actionToElteTor(showId))
    }

    /**
     * @brief opens video page

     * Gets host of fragment and starts video
     *
     * @param fragment - fragment from which is this used for video page opening
     * @param title - video title
     * @param url - url of video stream
     * @param isLive - whether it is live stream or vod
     * @param dateOfBroadcast - a live video's pre-roll ad tag (startVideo passes it on as the live ad tag)
     * @param showName - header of video
     * @param urlExtension - url extension
     *
     */
    fun openVideoPage(
            fragment: Fragment, title: String, url: String, isLive: Boolean,
            dateOfBroadcast: String? = null, showName: String?, urlExtension: String?
    ) {
        // If the fragment has no audio host, the call is skipped silently and no video starts.
        fragment.getAudioHost()?.startVideo(title, url, isLive, dateOfBroadcast, showName,
                urlExtension)
    }
}
