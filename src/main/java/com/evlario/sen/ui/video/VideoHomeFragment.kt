/*
 * Shows the video home screen, supplying the base class with its view model, adapter and a
 * callbacks object that turns list events into navigation. Creating the fragment starts a video
 * download. Each resume logs analytics and publishes the videos tab position from stored settings
 * into ProgressState. Detaching saves the visit time. The region code is read once at construction
 * and handed to the callbacks.
 */
package com.evlario.sen.ui.video

import org.threeten.bp.Instant
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import app.persistence.unstructured.UnstructuredRepository
import app.ui.navigate
import app.work.WorkSupervisor
import app.work2.downloadVideo
import app.video.VideoClickHandler
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import geo.FerdinandPreferences as RegionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel
import video.ui.AbstractVideoHomeFragment
import video.ui.ProfileCallbacks

class VideoHomeFragment : AbstractVideoHomeFragment(), AnalyticsTrackable {

    private val analyticsManager: AnalyticsManager by inject()
    private val contentRepository: RegionPreferences by inject()
    private val settingsStore: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

    // Region is read synchronously the first time it is needed
    private val currentRegionLazy = lazy {
        // Because listCallbacks reads currentRegion while the fragment is constructed, this block
        // runs at creation and blocks that thread until getCurrentState returns.
        runBlocking {
            val geoPreferences = contentRepository.getCurrentState()
            geoPreferences.state.regionCode
        }
    }
    private val currentRegion: String by currentRegionLazy

    private val tabIdentifier = BottomBarIdentifier.VideosIdentifier.name

    private val workSupervisor: WorkSupervisor by inject()

    override val viewModel: VideoHomeViewModel by viewModel()
    override val listRenderer: VideoHomeAdapter by inject()
    /**
     * Built at construction, so it keeps the region string and analytics manager resolved then;
     * later region changes are not seen by it.
     */
    override val listCallbacks: ProfileCallbacks = VideoListenerImpl(
        fragment = this,
        currentRegion = currentRegion,
        analyticsManager = analyticsManager
    )

    class VideoListenerImpl(
        private val fragment: Fragment,
        private val currentRegion: String,
        private val analyticsManager: AnalyticsManager
    ) : ProfileCallbacks {
        override fun setLoading(isLoading: Boolean) {
            fragment.navigate(VideoFragmentDirections.actionVideoSearch(isLoading))
        }

        // Opens the see-all destination with only the title and the catch-up flag set, leaving the
        // three positional arguments null.
        override fun showTitle(title: String) {
            fragment.navigate(
                VideoFragmentDirections.actionVideoSeeAll(
                    title,
                    null,
                    null,
                    null,
                    isCatchUp = true
                )
            )
        }

        // Same see-all destination as showTitle, but sets the all-videos flag instead of the
        // catch-up flag.
        override fun showError(title: String) {
            fragment.navigate(
                VideoFragmentDirections.actionVideoSeeAll(
                    title,
                    null,
                    null,
                    null,
                    isAllVids = true
                )
            )
        }

        // Uses the section title both as the screen title and as sectionTitle, and adds the region
        // captured when the fragment was built.
        override fun onItemSelected(model: VideoHomeAdapter.VideoHomeModel.ShowSectionsModel) {
            Timber.d("Click see all sections $model")
            fragment.navigate(
                VideoFragmentDirections.actionVideoSeeAll(
                    model.title,
                    null,
                    region = currentRegion,
                    sectionTitle = model.title
                )
            )
        }

        // A new VideoClickHandler is made for every click and acts on the card for this fragment.
        override fun onResult(model: VideoHomeAdapter.CardModel) {
            val videoClickHandler = VideoClickHandler()
            videoClickHandler.handleClick(
                fragment = fragment,
                model = model,
                analyticsManager = analyticsManager
            )
        }
    }

    /**
     * Null when the fragment is not attached or its activity does not implement Navigable.
     */
    override val analyticsTracker: Navigable?
        get() = activity as? Navigable

    /**
     * Stores the time of leaving the video home, in epoch seconds.
     */
    override fun onDetach() {
        super.onDetach()

        // This scope is not bound to the fragment lifecycle, so the write still runs after detach.
        CoroutineScope(Dispatchers.IO).launch {
            val timestamp = Instant.now().epochSecond
            contentRepository.setLastVideoVisitEpochSeconds(timestamp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video feed is refreshed when the video home opens, as the podcast home refreshes its feed.
        workSupervisor.downloadVideo()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackVideoHome(requireActivity())
        try {
            // The handler reports failures thrown inside the coroutine; the surrounding try only
            // sees errors raised while launching it.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
                Timber.e(ex, "While updating selected tab index.")
            }).launch {
                // Takes only the first value from the settings stream; a null settings value
                // leaves the tab index unchanged.
                settingsStore.observe().first()?.let { settings ->

                    // -1 when there is no videos tab
                    val videoTabIndex = settings.tabsList?.indexOfFirst { it.identifier == "videos" }
                        ?: return@launch

                    // lifecycleScope runs on the main thread. With tabs home then videos, the
                    // value set is 1; with no match, it is -1.
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = videoTabIndex
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "While updating selected tab index.")
        }
    }

    /**
     * Builds the toolbar view from the landing activity, or returns null when there is none.
     */
    override suspend fun loadViewSuspend(): View? {
        // requireActivity throws when detached; a host that is not a LandingActivity gives null.
        val activity = requireActivity() as? LandingActivity
        val navigation = activity?.navController
        val screenState = navigation?.currentDestination
        // A toolbar is built only for a LandingActivity that has a current destination; the
        // arguments may be null.
        return if (activity != null && screenState != null) {
            activity.getToolbarLayoutForCompose(
                context = requireContext(),
                destination = screenState,
                arguments = arguments
            )
        } else {
            null
        }
    }
}
