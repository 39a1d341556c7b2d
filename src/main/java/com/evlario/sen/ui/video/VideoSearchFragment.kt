/*
 * A video search screen built on AbstractVideoSearchFragment. It plugs the injected search
 * adapter, view model and voice handler into the base class, sends a tapped result card to
 * VideoClickHandler, and calls trackVideoSearch when the view is created. On each resume it reads
 * the first settings value, finds the position of the tab whose identifier is "videos", and writes
 * that position to progressValue on the fragment's lifecycle scope.
 */
package com.evlario.sen.ui.video

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import navigation.ProgressState.progressValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.persistence.unstructured.UnstructuredRepository
import video.ui.AbstractVideoSearchFragment
import app.base.AnalyticsTrackable
import videohome.VideoHomeAdapter
import app.video.VideoClickHandler
import app.video.VideoSearchFragmentArgs as VideoSearchArgs
import app.videosearch.VideoSearchModelAdapter
import app.videosearch.VideoSearchViewModel
import app.search.VoiceSearchHandler

class VideoSearchFragment : AbstractVideoSearchFragment(), AnalyticsTrackable {

    private val analyticsManager: AnalyticsManager by inject()

    private val searchQuery: String? = ""

    /**
     * Holds the navigation arguments; isSearchReady reads isVoiceSearch from them lazily, on first
     * access.
     */
    private val viewModel by navArgs<VideoSearchArgs>()

    override val searchCallbacks: VideoSearchModelAdapter by inject()

    override val searchPresenter: VideoSearchViewModel by viewModel()

    override val searchController: VoiceSearchHandler by inject()

    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

    override val isSearchReady: Boolean by lazy { viewModel.isVoiceSearch }

    /**
     * Built at construction, so reading analyticsManager here resolves that injected dependency
     * then.
     */
    override val composeContent: VideoSearchActions = VideoSearchActions(this, analyticsManager)

    class VideoSearchActions(
        private val fragment: Fragment,
        private val analyticsManager: AnalyticsManager
    ) : AbstractVideoSearchFragment.DefaultSearchListener() {

        override fun onResult(model: VideoHomeAdapter.CardModel) {
            // A new VideoClickHandler is made for each tapped card and receives the fragment along
            // with the card.
            VideoClickHandler().handleClick(fragment, model, analyticsManager)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            analyticsManager.trackVideoSearch()
        }
    }

    override fun onClickCancel() {
        endTracking()
    }

    override val analyticsTracker: Navigable?
        get() = activity as? Navigable

    override fun onResume() {
        super.onResume()
        try {
            CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // first() suspends until the repository emits once and then stops collecting, so
                // this runs once per resume.
                val videoTabIndex = settingsRepository.observe().first()
                if (videoTabIndex != null) {
                    // Position of the "videos" tab in the remote tab list, or -1 when absent
                    val index: Int = videoTabIndex.tabsList?.indexOfFirst { it.identifier == "videos" } ?: return@launch
                    // The write is launched on lifecycleScope, so it is cancelled along with the
                    // fragment's lifecycle.
                    lifecycleScope.launch {
                        progressValue.value = index
                    }
                }
            }
        }catch (e:Exception){
            Timber.e(e, "While updating selected tab index.")
        }
    }
}
