/*
 * Runs a podcast search screen on a shared base class by supplying injected collaborators, a click
 * handler and a back listener. A click on a result goes through SectionConfig into
 * processClickPayload. There PodcastV2Navigation resolves it to a NavigationAction, which
 * navigates, plays an episode or only logs, and then the action's analytics callback runs. On
 * resume, settings are read once on an IO coroutine, and the index of the "catchup" tab is
 * published to ProgressState from the lifecycle scope. Analytics record the search on creation and
 * each download start.
 */
package com.evlario.sen.ui.telviLia.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import app.audio2.AudioSource
import app.navigation.NavigationRouter.NavigationAction
import app.ui.section.SectionConfig
import app.click.ClickConfig
import app.click.ClickPayload
import com.lormeria.sen.data.model.server.SettingsResponse
import app.ui4.hideKeyboard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import podcast.search.PodcastV2SearchFragmentArgs
import app.ui.findNavController
import app.ui.navigate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.audio.playPodcast
import app.telvilia.PodcastV2Navigation
import app.podcast.ui3.AbstractPodcastV2SearchFragment
import app.podcast.ui3.PodcastSearchViewModel
import geo.FerdinandPreferences as FeaturePreferences
import app.persistence.unstructured.UnstructuredRepository
import navigation.ProgressState
import timber.log.Timber
import app.search.VoiceSearchHandler
import app.work.WorkSupervisor

class PodcastV2SearchFragment : AbstractPodcastV2SearchFragment() {
    private val searchPresenter: VoiceSearchHandler by inject()
    private val podcastViewModel: PodcastSearchViewModel by viewModel()
    private val featureFlags: FeaturePreferences by inject()
    private val searchController: AnalyticsManager by inject()
    private val adManager: WorkSupervisor by inject()

    private val settingsStore: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY")
    )

    private val tabsViewModel: PodcastV2SearchFragmentArgs by navArgs()

    /**
     * runBlocking holds the constructing thread until the autoplay preference is read. It has to
     * be ready here because clickProcessor reads it during the same initialization, and property
     * initializers run top to bottom.
     */
    private val isPlaylistFeatureOn = runBlocking {
        featureFlags.getAutoplayAudioPreference()
    }

    /**
     * Both callbacks are the same handler, so either kind of click takes the same
     * resolve-and-apply path.
     */
    private val clickProcessor = SectionConfig(
        ::processClickPayload,
        ::processClickPayload,
        isPlaylistFeatureOn
    )

    private val clickListenerHelper: ClickConfig = clickProcessor

    private val clickPayloadHelper = PodcastV2Navigation(
        searchController
    )

    /**
     * Lazy because navArgs can only read the fragment's arguments after construction, not while
     * fields are being initialized.
     */
    private val isTabsEnabled by lazy {
        tabsViewModel.isVoiceSearch
    }

    private val backClickListener: View.OnClickListener = View.OnClickListener {
        findNavController(activity)?.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchController.trackPodcastsSearch()
    }

    override fun onResume() {
        super.onResume()
        // Select the catchup tab
        try {
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                val settings = settingsStore.observe().first()
                // indexOfFirst gives -1 when no tab is "catchup", so -1 passes the null check and
                // is published. For tabs [home, catchup] the index is 1. Null comes only from
                // missing settings or a missing tab list.
                val catchupIndex = settings?.tabsList?.indexOfFirst { it.identifier == "catchup" }
                if (catchupIndex != null) {
                    // The write goes through lifecycleScope, which runs on the main thread and is
                    // cancelled once the fragment's lifecycle is destroyed.
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = catchupIndex
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }

    override fun onPause() {
        super.onPause()
        // Hide the keyboard before the fragment leaves the screen
        binding?.searchView?.hideKeyboard()
    }

    override fun createSearchProvider(): ClickConfig {
        return clickListenerHelper
    }

    override val searchUi: VoiceSearchHandler get() {
        return searchPresenter
    }

    override val cancelListener: View.OnClickListener get() {
        return backClickListener
    }

    override val viewState: PodcastSearchViewModel get() {
        return podcastViewModel
    }

    /**
     * Returns the voice-search navigation argument, read once on first use.
     */
    override fun requiresLocalCheck(): Boolean {
        return isTabsEnabled
    }

    override val downloadManager: WorkSupervisor get() {
        return adManager
    }

    /**
     * Only the title reaches analytics.
     */
    override fun startDownload(title: String, url: String, id: String) {
        searchController.trackPodcastDownload(title)
    }

    private fun processClickPayload(clickPayload: ClickPayload) {
        // runCatching keeps a failure in resolving or applying the action from leaving the click
        // callback, and logs it with the payload.
        runCatching {
            val clickEvent = clickPayloadHelper.resolveClick(clickPayload)
            applyClickAction(clickEvent)
        }.onFailure {
            Timber.e(it, "While processing telvilia click %s", clickPayload)
        }
    }

    private fun applyClickAction(action: NavigationAction) {
        if (action is NavigationAction.Navigation) {
            binding?.searchView?.hideKeyboard()
            navigate(action.direction)
        } else if (action is NavigationAction.PlayEpisode) {
            binding?.searchView?.hideKeyboard()
            handleNavigation(action.contentUrl)
        } else if (action is NavigationAction.NoOperation) {
            Timber.d("No action for payload %s", action)
        } else {
            Timber.d("No action for payload %s", action)
        }
        // Runs after whichever branch was taken, including the logging-only ones. If navigation or
        // playback throws first, this call is skipped.
        action.analyticsEventLambda?.invoke()
    }

    /**
     * Nothing plays when the audio or its notification data is null.
     */
    private fun handleNavigation(audio: AudioSource.Audio?) {
        audio?.audioNotificationData?.let { audioData ->
            playPodcast(
                audioData
            )
        }
    }
}
