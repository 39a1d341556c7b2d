/*
 * Shows a show's video profile screen: the show id comes from the navigation arguments, while the
 * view model and the list adapter are injected through Koin. Card clicks go through the nested
 * listener. An all-videos card records an analytics play event and opens the video page, and every
 * other card type is only logged. On each resume the fragment tracks a screen view and reads the
 * first settings value on an IO coroutine. It then publishes the index of the tab identified as
 * "videos" to the shared progress state.
 */
package com.evlario.sen.ui.video

import app.analytics.AnalyticsManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lormeria.sen.data.model.server.SettingsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import video.ui.AbstractElteTorFragment
import video.ui.ProfileEvents
import app.persistence.unstructured.UnstructuredRepository
import app.base.AnalyticsTrackable
import app.ui2.closeRouter as refreshFragment
import app.video.VideoClickHandler
import app.video.ElteTorFragmentArgs as ElteTorArgs
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

class ElteTorFragment : AbstractElteTorFragment(), AnalyticsTrackable {
    private val screenTitle = ""

    private val analyticsManager by inject<AnalyticsManager>()
    private val args by navArgs<ElteTorArgs>()


    /**
     * Lazy, so navArgs reads the fragment's arguments bundle on first use rather than while the
     * fragment is being constructed.
     */
    override val videoId: Long by lazy { args.showId }

    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY")
    )

    override val profileViewModel: ElteTorViewModel by viewModel()
    override val listAdapter: ElteTorAdapter by inject()

    /**
     * Gets this fragment so that refresh and navigation act on it.
     */
    override val profileEvents: ProfileEvents = CardClickListener(this, analyticsManager)

    /**
     * Evaluated on every access; it is null when the host activity doesn't implement Navigable or
     * when the fragment isn't attached.
     */
    override val analyticsTracker: Navigable? get() {
        val navController: Navigable? = activity as? Navigable?
        return navController
    }

    class CardClickListener(
        private val fragment: Fragment,
        private val analyticsManager: AnalyticsManager
    ) : ProfileEvents {

        override fun refresh() {
            fragment.refreshFragment()
        }

        /**
         * Only AllVideosCardModel is acted on: the play is tracked by title, then the video page
         * opens with mediaId passed as the URL extension.
         */
        override fun handleAction(model: ElteTorAdapter.CardModel) {
            if (model is ElteTorAdapter.CardModel.AllVideosCardModel) {
                analyticsManager.trackVideoAllVideosPlay(model.showVideo.title)
                VideoClickHandler().openVideoPage(
                    fragment,
                    model.showVideo.title,
                    model.showVideo.mediaUrl,
                    model.showVideo.isLive,
                    showName = model.showVideo.showName,
                    urlExtension = model.showVideo.mediaId
                )

            } else {
                Timber.d("Click not implemented card $model")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackVideoShow(requireActivity())
        // The try only covers launching the coroutine; failures inside it reach the
        // CoroutineExceptionHandler instead.
        try {
            // Publish the position of the "videos" tab (-1 when absent) as the selected tab
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // first() suspends until the repository emits once; a null value or a null tab
                // list skips the update entirely.
                val videoTabsResponse = settingsRepository.observe().first<SettingsResponse?>()
                videoTabsResponse?.tabsList?.let { tabList ->
                    val videoIndex = tabList.indexOfFirst { it.identifier == "videos" }
                    // Switches to the fragment's lifecycle scope, on the main thread, to write the
                    // shared value; if that lifecycle is already destroyed, the write doesn't run.
                    this@ElteTorFragment.lifecycleScope.launch {
                        ProgressState.progressValue.value = videoIndex
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }
}
