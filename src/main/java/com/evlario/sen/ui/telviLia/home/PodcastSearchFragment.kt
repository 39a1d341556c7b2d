/*
 * Supplies the podcast search screen with the collaborators that AbstractPodcastSearchFragment
 * asks for: a search controller, a click listener, a results adapter and a view model. All of
 * these except the listener come from Koin. Card taps are routed by card type to show navigation
 * or to playback. Other card types are only logged. On each resume the fragment hands the
 * podcasts-home tracking call to trackActivityCreated. It then reads the first settings value on
 * an IO coroutine and publishes the catch-up tab's position to ProgressState.
 */
package com.evlario.sen.ui.telviLia.home

import app.analytics.AnalyticsManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ui.audio.navigateToPodcastShow
import ui.audio.playPodcast
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.podcast.ui.HomeActionListener
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.persistence.unstructured.UnstructuredRepository
import podcast.home.AbstractPodcastSearchFragment
import podcast.home.PodcastHomeAdapter
import podcast.search2.PodcastSearchModelAdapter
import podcast.search2.PodcastSearchViewModel
import app.base.AnalyticsTrackable
import app.search.VoiceSearchHandler

class PodcastSearchFragment : AbstractPodcastSearchFragment(), AnalyticsTrackable {

    /** The "isVoiceSearch" argument of action_podcast_compose_search: the home's voice icon was tapped. */
    val searchEnabled: Boolean by lazy { arguments?.getBoolean("isVoiceSearch") == true }

    val tabName = BottomBarIdentifier.CatchupIdentifier.name

    val tracker: AnalyticsManager by inject()

    private val searchResultsAdapter: PodcastSearchModelAdapter by inject()
    private val podcastHomeViewModel by viewModel<PodcastSearchViewModel>()
    private val navigator: VoiceSearchHandler by inject()

    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))
    /**
     * Built when the fragment is constructed and holds a reference back to it. searchState exposes
     * it to the base class.
     */
    private val clickHandler: HomeActionListener = PodcastSearchActions(this)

    /**
     * onSelect is the only method here that acts. onToggle and onError only write a debug log.
     */
    private open class PodcastSearchActions(
        private val fragment: Fragment,
    ) : HomeActionListener {

        override fun onToggle(isVoiceSearch: Boolean) {
            timber.log.Timber.d("Click go to search fragment all sections isVoiceSearch %s", isVoiceSearch)
        }

        override fun onSelect(model: PodcastHomeAdapter.CardModel) {
            // Section cards open the show by its showId with the flag false. Episode cards start
            // playback from their notification data.
            when (model) {
                is PodcastHomeAdapter.CardModel.PodcastSectionCardModel -> fragment.navigateToPodcastShow(
                    model.podcastShowSection.showId,
                    false,
                )

                is PodcastHomeAdapter.CardModel.MyEpisodeCardModel -> fragment.playPodcast(
                    model.audioNotificationData,
                )

                else -> timber.log.Timber.d("Click action is not yet implemented for model $model")
            }
        }

        override fun onError(title: String) {
            timber.log.Timber.d("clickSeeAllEpisodes $title")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the fragment is first created, so coming back to the
        // screen passes trackPodcastsHome again.
        trackActivityCreated(requireActivity(), null, tracker::trackPodcastsHome)
        // This catch only covers launching the coroutine; an exception thrown inside the launched
        // block is logged by the scope's exception handler instead.
        try {
            // A new scope is built on each resume. Its handler logs any failure from the settings
            // read.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                timber.log.Timber.e(e, "While updating selected tab index.")
            }).launch {
                // Takes only the first emitted settings value. If the flow ends empty, or tabsList
                // is null, nothing is published.
                val settingReponse = settingsRepository.observe().firstOrNull()
                settingReponse?.tabsList?.let { tab ->
                    // Position of the catch-up tab, or -1 when the settings have none
                    val index = tab.indexOfFirst { it.identifier == "catchup" }
                    // Moves back to the fragment's lifecycleScope before writing the shared
                    // progress value. For tabs [home, catchup, search], 1 is published.
                    this@PodcastSearchFragment.lifecycleScope.launch {
                        ProgressState.progressValue.value = index
                    }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While updating selected tab index.")
        }
    }

    /**
     * These overrides hand the injected delegates to the base class. Each one resolves on its
     * first access.
     */
    override val searchController get() = navigator

    override val searchState get() = clickHandler

    override val resultsAdapter get() = searchResultsAdapter

    override val searchViewModel get() = podcastHomeViewModel

    /**
     * Voice recognition starts when the screen opens only if it was opened by voice (searchEnabled).
     */
    override val isSearchReady: Boolean get() {
        return searchEnabled
    }

    override fun onClickCancel() {
        // Cancelling the search ends tracking and does nothing else here.
        endTracking()
    }

    override val analyticsTracker: Navigable? get() {
        // Null when the fragment is detached or the host activity does not implement Navigable.
        return activity as? Navigable
    }
}
