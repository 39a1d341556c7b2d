/*
 * Shows the podcast subscription list and reports screen creation and download enqueues to the
 * analytics manager. Downloads are allowed only when the autoplay audio preference, read once at
 * construction, is on. Item clicks go through the section config: a content-URL click whose
 * payload is audio starts podcast playback, and any other click is ignored. On each resume it
 * reads the first settings value on the IO dispatcher, finds the index of the tab whose identifier
 * is "catchup", and posts that index to the shared progress state through the lifecycle scope.
 */
package com.evlario.sen.ui.telviLia.subscription

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.audio2.AudioSource
import app.base.AnalyticsTrackable
import app.click.ClickConfig
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.db.PodcastDao
import app.persistence.unstructured.UnstructuredRepository
import app.ui.section.SectionConfig
import app.work.WorkSupervisor
import com.lormeria.sen.data.model.server.SettingsResponse
import geo.FerdinandPreferences as FeaturePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.qualifier.named
import wellara.BaseSubscriptionFragment
import wellara.PodcastV2SubscriptionViewModel
import androidx.navigation.fragment.NavHostFragment
import ui.audio.playPodcast

class PodcastV2SubscriptionFragment : BaseSubscriptionFragment(), AnalyticsTrackable {


    private val tabTitle = ""

    val presenter by inject<AnalyticsManager>()
    private val repository by inject<FeaturePreferences>()
    private val settingsLoader by inject<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))
    /**
     * runBlocking holds the constructing thread until the preference is read, and the value stays
     * fixed for this instance, so later changes do not reach isDownloadAllowed.
     */
    private val isPlaylistFeatureOn = runBlocking { repository.getAutoplayAudioPreference() }
    private val settingsCache by inject<PodcastDao>()

    override val viewModel: PodcastV2SubscriptionViewModel by stateViewModel()
    override val downloadRepository by inject<WorkSupervisor>()
    /**
     * Declared after isPlaylistFeatureOn, so isDownloadAllowed already returns the loaded
     * preference when it is read here during construction.
     */
    private val adapter2 = SectionConfig(onItemClick = ::onItemClick, enabled = isDownloadAllowed)

    override val playbackHub: ClickConfig
        get() = PodcastV2SubscriptionFragment@ adapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackActivityCreated(requireActivity(), savedInstanceState, presenter::trackPodcastsMyEpisodes)
    }

    override val isDownloadAllowed: Boolean get() {
        return isPlaylistFeatureOn
    }

    /**
     * Only the title reaches analytics.
     */
    override fun onDownloadEnqueued(title: String, url: String, id: String) {
        presenter.trackPodcastDownload(title)
    }

    override fun onResume() {
        super.onResume()
        try {
            // A new scope is created on every resume and is not tied to the fragment. Failures
            // inside the launch go to this handler, not to the surrounding catch.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // firstOrNull takes one emission and stops collecting, and an empty flow yields
                // null.
                val currentSettings = settingsLoader.observe().firstOrNull()
                // Without settings or tabs there is nothing to select
                val index = currentSettings?.tabsList?.indexOfFirst { it.identifier == "catchup" } ?: return@launch
                // The lookup runs on the Dispatchers.IO dispatcher; the write goes back through
                // lifecycleScope, so it is skipped once the view lifecycle is destroyed.
                lifecycleScope.launch {
                    // If no tab matches, indexOfFirst gives -1, and that value is posted as well.
                    ProgressState.progressValue.value = index
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }

    /**
     * Null when the fragment is detached or its activity is not Navigable.
     */
    override val analyticsTracker: Navigable?
        get() = activity as? Navigable

    override fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Always false, whatever the preference that gates downloads.
     */
    override val isPlayAllowed: Boolean get() {
        return false
    }

    /**
     * Only AudioSource.Audio starts playback, and null or other subtypes are dropped.
     */
    private fun handleResult(result: AudioSource?) {
        val payload = result as? AudioSource.Audio
        payload?.let { audio ->
            playPodcast(audio.audioNotificationData)
        }
    }

    private fun onItemClick(event: ClickPayload) {
        if (event is ClickPayloadContentUrl) {
            handleResult(event.payload)
            return
        }
        return
    }
}
