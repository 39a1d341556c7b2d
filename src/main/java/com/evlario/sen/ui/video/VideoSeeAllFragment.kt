/*
 * Configures a shared see-all video grid from navigation arguments and supplies the view model,
 * adapter and card-click listener that the base fragment uses. When the host is a LandingActivity,
 * it also builds a toolbar view. On resume in catch-up mode, it records an analytics event. It
 * then reads the first settings emission, finds the tab whose identifier is "videos" and stores
 * that index as the selected tab. Card taps go through a nested listener that opens a show profile
 * for show cards and the video page for video cards.
 */
package com.evlario.sen.ui.video

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.navigate
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import app.persistence.unstructured.UnstructuredRepository
import app.seeall.VideoSeeAllAdapter
import app.video.VideoSeeAllFragmentArgs as VideoSeeAllArgs
import app.video.VideoClickHandler
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.NavTabsStateSharedPrefsDataSource
import navigation.Navigable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import video.ui.AbstractVideoSeeAllFragment
import video.ui.ResultListener
import app.livevideo.VideoSeeAllViewModel as VideoSeeAllToolbarViewModel

class VideoSeeAllFragment : AbstractVideoSeeAllFragment(),
    AnalyticsTrackable {

    /**
     * Koin's inject is lazy, but the initializer of listCallbacks reads this property, so the
     * manager is resolved while the fragment is being constructed.
     */
    val analyticsManager: AnalyticsManager by inject()

    private val featureId: String = ""

    private val args by navArgs<VideoSeeAllArgs>()

    override val viewModel: VideoSeeAllToolbarViewModel by viewModel()

    override val listRenderer: VideoSeeAllAdapter by inject()

    /**
     * The qualifier picks the settings repository binding; onResume reads it only for its tab
     * list.
     */
    private val settingsRepository by inject<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))

    override val listCallbacks: ResultListener = CardClickHandler(this, analyticsManager)

    /**
     * These values are lazy, so navArgs reads the arguments bundle only when the base class first
     * asks for them, not at construction.
     */
    override val region: String? by lazy { args.region }
    override val sectionTitle: String? by lazy { args.sectionTitle }
    override val exploreShowsSectionId: String? by lazy { args.exploreShowType }
    override val columnCount: Int = 3
    override val whileYouWereAwayTime: Long = 1624254833L

    override val isWhileYouWereAway: Boolean? by lazy { args.isCatchUp }
    override val isVideoCarousel: Boolean? by lazy { args.isAllVids }
    override val isSportdaysHub: Boolean? by lazy { args.isSportdaysHub }
    override val isTrackHub: Boolean? by lazy { args.isTrackHub }

    /**
     * Null when the hosting activity does not implement Navigable.
     */
    override val analyticsTracker: Navigable? get() = activity as? Navigable

    override fun onResume() {
        super.onResume()

        // The argument is a nullable Boolean, and comparing it with true treats null as false.
        if (isWhileYouWereAway == true) {
            analyticsManager.trackVideoWhileAway(requireActivity())

            // mark the videos tab as the selected top tab
            try {
                CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
                    Timber.e(ex, "While updating selected tab index.")
                }).launch {
                    // firstOrNull takes a single emission and stops collecting. A null emission or
                    // a null tabsList ends the chain without writing anything.
                    settingsRepository.observe()
                        .firstOrNull()
                        ?.tabsList
                        ?.indexOfFirst { navigationItem ->
                            navigationItem.identifier == "videos"
                        }
                        ?.let { index ->
                            lifecycleScope.launch {
                                NavTabsStateSharedPrefsDataSource.get().setSelectedTabIndex(index)
                            }
                        }
                }
            } catch (ex: Exception) {
                Timber.e(ex, "While updating selected tab index.")
            }
        }
    }

    /**
     * Yields null when the host is not a LandingActivity or has no current destination. Otherwise
     * the activity builds the toolbar from that destination and this fragment's raw arguments.
     */
    override suspend fun loadViewSuspend(): View? {
        var toolbarView: View? = null
        val landingActivity = requireActivity() as? LandingActivity
        landingActivity
            ?.navController
            ?.currentDestination
            ?.let { destination ->
                toolbarView = landingActivity.getToolbarLayoutForCompose(requireContext(), destination, arguments)
            }
        return toolbarView
    }

    /**
     * Holds the fragment so that navigation and the video page are started from it.
     */
    private class CardClickHandler(
        private val fragment: Fragment,
        private val analyticsManager: AnalyticsManager
    ) : ResultListener {

        override fun onSelected(sectionCard: VideoSeeAllAdapter.SeeAllCardModel) {
            when (sectionCard) {
                is VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard -> {
                    // A show card without elteTor is ignored.
                    sectionCard.elteTor?.let { showProfile ->
                        fragment.navigate(ElteTorFragmentDirections.actionShowProfileFromSeeAll(showId = showProfile.showId))
                    }
                }

                is VideoSeeAllAdapter.SeeAllCardModel.VideosCard -> {
                    // Missing video fields fall back to empty strings and isLive false, while
                    // mediaId is passed through even when it is null.
                    VideoClickHandler()
                        .openVideoPage(
                            fragment = fragment,
                            title = sectionCard.showVideo?.title ?: "",
                            url = sectionCard.showVideo?.mediaUrl ?: "",
                            showName = sectionCard.showVideo?.showName ?: "",
                            isLive = sectionCard.showVideo?.isLive ?: false,
                            dateOfBroadcast = sectionCard.showVideo?.broadcastTime ?: "",
                            urlExtension = sectionCard.showVideo?.mediaId
                        )
                }

                else -> Timber.d("Click not implemented card $sectionCard")
            }
        }
    }
}
