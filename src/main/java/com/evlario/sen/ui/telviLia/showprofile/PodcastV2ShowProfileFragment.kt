/*
 * Shows a podcast's profile page, feeding the shared base fragment with the show id, view model,
 * download supervisor and click handling, and adding analytics on top. Construction reads the
 * autoplay preference, which later sets whether downloads are allowed. Item clicks either play an
 * audio source or open the talk screen, which first requires a signed-in user with an id. On
 * resume, the tab list from settings picks the selected tab index, and after the view is created
 * the show's record decides whether the hero buttons appear.
 */
package com.evlario.sen.ui.telviLia.showprofile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import app.audio2.AudioSource
import app.base.AnalyticsTrackable
import app.click.ClickConfig
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.ClickPayloadTitle
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.fourier.notification.PlayerControl
import app.persistence.unstructured.UnstructuredRepository
import app.podcast.showprofile.AbstractPodcastShowProfileFragment
import app.podcast.showprofile.ShowProfileViewModel
import app.ui.navigate
import app.ui.section.SectionConfig
import app.user.repository.UserProfileRepository
import app.work.WorkSupervisor
import com.lormeria.sen.data.model.server.SettingsResponse
import podcast.showprofile.ShowProfileViewModel as ShowProfileArgs
import geo.FerdinandPreferences as FeaturePreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.audio.playPodcast

class PodcastV2ShowProfileFragment : AbstractPodcastShowProfileFragment(), AnalyticsTrackable {
    val presenter: AnalyticsManager by inject()

    private val subscriptionStore: UserProfileRepository by inject()
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))
    private val loadingOverlay: PlayerControl by inject()
    private val playlistFeature: FeaturePreferences by inject()
    private val podcastRepository: ShowProfileDao by inject()
    /**
     * Play is reported as disallowed here no matter the show or user.
     */
    override val isPlayAllowed: Boolean
        get() = false
    // Resolved once, blocking, while the fragment is constructed.
    private val isPlaylistFeatureOn = runBlocking { playlistFeature.getAutoplayAudioPreference() }
    private val pageTitle = ""

    private val args: ShowProfileArgs by navArgs()
    /**
     * Lazy so the navigation arguments are read on first use rather than during construction,
     * before the fragment has its arguments.
     */
    override val podcastId by lazy { args.showId }
    override val isProfileHeroEnabled by lazy { args.isFirstLevel }
    /**
     * Built during construction, so enabled takes isDownloadAllowed at that moment; this works
     * because isPlaylistFeatureOn is declared above and is already set.
     */
    override val playbackHub: ClickConfig = SectionConfig(
        onItemClick = this::onItemClick,
        enabled = isDownloadAllowed
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the show-tracking call to the shared activity-created tracking, along with the
        // saved state.
        trackActivityCreated(requireActivity(), savedInstanceState, presenter::trackPodcastsShow)
    }

    override val viewModel: ShowProfileViewModel by viewModel()

    override val downloadRepository: WorkSupervisor by inject()

    /**
     * The analytics coroutine is only launched, not awaited, so the base result is returned at
     * once and tracking finishes later on the main thread.
     */
    override val toggleSubscription: (showId: Long, title: String, toSubscribe: Boolean) -> Boolean =
        { showId, urlKey, toSubscribe ->
            CoroutineScope(Dispatchers.Main).launch {
                // Takes the current record from the flow; a missing show still gets tracked, with
                // a null title.
                val show = podcastRepository.getById(showId).first()
                val title = show?.title
                if (toSubscribe) presenter.trackPodcastSubscribe(title)
                else presenter.trackPodcastUnsubscribe(title)
            }
            super.toggleSubscription(showId, urlKey, toSubscribe)
        }

    private val favouritesRepository: PodcastDao by inject()

    /**
     * Follows the autoplay preference read once at construction, so a later change to it is not
     * seen by this fragment.
     */
    override val isDownloadAllowed: Boolean
        get() = isPlaylistFeatureOn

    /**
     * Only the title reaches analytics; url and id are not used here.
     */
    override fun onDownloadEnqueued(title: String, url: String, id: String) {
        presenter.trackPodcastDownload(title)
    }

    override fun onResume() {
        super.onResume()
        try {
            // The handler catches failures inside the coroutine, while the surrounding try only
            // covers starting it.
            CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable, "While updating selected tab index.")
            }).launch {
                val settings = settingsRepository.observe().first()
                // indexOfFirst yields -1 when no tab has the "catchup" identifier, and that -1 is
                // still handed on as the selected tab index.
                settings?.tabsList?.indexOfFirst {
                    it.identifier == "catchup"
                }?.also { tabIndex ->
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = tabIndex
                    }
                }
            }
        } catch (throwable: Exception) {
            Timber.e(throwable, "While updating selected tab index.")
        }
    }

    /**
     * Null whenever the hosting activity does not implement Navigable.
     */
    override val analyticsTracker: Navigable? get() {
        return activity as? Navigable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Without a show id nothing is looked up.
            val showId = podcastId ?: return@launch
            val isSupported = podcastRepository.getById(showId).first()?.supportsTalk
            // Buttons are only turned on, when supportsTalk is true; false or a missing show
            // leaves them as the base set them.
            isSupported?.takeIf { it }?.apply {
                setHeroButtonsVisible(isSupported)
            }
        }
    }

    /**
     * Sources other than Audio are ignored.
     */
    private fun handleNavigation(audio: AudioSource?) {
        when (audio) {
            is AudioSource.Audio -> playPodcast(audio.audioNotificationData)
            else -> Unit
        }
    }

    private fun onItemClick(e: ClickPayload) {
        when (e) {
            is ClickPayloadContentUrl -> handleNavigation(e.payload)
            is ClickPayloadTitle -> openSenTalk(e.payload, e.baseShowId)
        }
    }

    /**
     * The player control is released before any navigation starts.
     */
    private fun openSenTalk(episodeTitle: String?, showTitle: String?) {
        loadingOverlay.release()
        lifecycleScope.launch {
            val isLoggedIn = subscriptionStore.observeLoggedIn().first()
            // Both false and an unknown login state send the user to sign-in.
            if (isLoggedIn != true) {
                val actions = ShowProfileDirections.actionToSignIn(null)
                navigate(actions)
                return@launch
            } else {
                val userID = subscriptionStore.observeUserId().first()
                // Navigation needs both an id and an episode title; a missing show title is passed
                // as an empty string.
                if (userID != null && episodeTitle != null) {
                    val actions = ShowProfileDirections.actionToSenTalk(
                        episodeTitle, userID, showTitle.orEmpty()
                    )
                    // The directions may come back null, in which case nothing happens.
                    actions?.let { navigate(it) }
                }
            }
        }
    }

    override fun navigateBack() {
        // Goes up one level in the navigation graph rather than finishing the activity.
        findNavController().navigateUp()
    }
}
