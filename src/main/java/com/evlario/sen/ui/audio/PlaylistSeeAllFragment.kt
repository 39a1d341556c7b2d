/*
 * Shows a "see all" podcast playlist and plays whichever entry the user picks. While the fragment
 * is being built, it blocks to read an autoplay preference and the first radio stream for the
 * user's current state. It turns that stream into a live streaming entry and hands it to a view
 * model it builds itself. Clicks come in through a SectionConfig, get unwrapped from
 * ClickPayloadContentUrl, navigate up, then play either that radio stream or the podcast. On
 * resume, the "catchup" tab index is written to the shared ProgressState.
 */
package com.evlario.sen.ui.audio

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.audio.usecase.AudioStateTracker
import app.audio2.AudioSource
import app.base.AnalyticsTrackable
import app.click.ClickConfig
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.persistence.unstructured.UnstructuredRepository
import app.playable.PlayableItem
import ui.audio.playPodcast
import ui.audio.playRadioStream
import app.playlist.PlaylistBuilder
import app.ui.section.SectionConfig
import app.work.WorkSupervisor
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import podcast.playlist.PodcastBaseFragment
import podcast.playlist.PlaylistSeeAllViewModel

class PlaylistSeeAllFragment : PodcastBaseFragment(), AnalyticsTrackable {

    private val playlistRepository: FerdinandPreferences by inject()

    private val playerController: RadioStreamDao by inject()

    private val emptyTitle: String = ""

    private val trackingHelper: AnalyticsManager by inject()

    /**
     * runBlocking runs while the fragment is constructed, so the constructing thread waits for
     * this read; the value is then fixed for the fragment's lifetime and backs isDownloadAllowed.
     */
    private val isPlaylistFeatureOn = runBlocking { playlistRepository.getAutoplayAudioPreference() }

    private val streamForPlaylist: RadioStream? = runBlocking {
        val location = playlistRepository.getCurrentState()

        // first() waits for the flow's first emission only; the result is null when that emission
        // is null or an empty list.
        playerController.getStreamsByCountry(location.state.code).first()?.firstOrNull()
    }

    private val afterPlaylistItem: AudioNotificationDataStreaming? = runBlocking {
        // With no stream this yields null, and the view model receives no item to follow the
        // playlist.
        val stream = streamForPlaylist ?: return@runBlocking null

        AudioNotificationDataStreaming(
            notificationIconRes = R.drawable.ic_sen_notification,
            title = stream.name,
            subtitle = stream.description ?: "",
            imgUrl = stream.image ?: "",
            isAudioLive = true,
            duration = -1L,
            // Pick the preferred URL, falling back to the other one when it is blank
            audioUrl = (if (playlistRepository.isDomainByGeo()) {
                // When isDomainByGeo() is true, cleanStreamURL wins unless it is null or blank,
                // e.g. clean "" and stream "x" gives "x"; if the chosen fallback is also null, the
                // trailing elvis makes audioUrl "".
                if (stream.cleanStreamURL.isNullOrBlank()) {
                    stream.streamURL
                } else {
                    stream.cleanStreamURL
                }
            } else {
                if (stream.streamURL.isNullOrBlank()) {
                    stream.cleanStreamURL
                } else {
                    stream.streamURL
                }
            }) ?: "",
            extra = PlayableItem.Channel(stream)
        )
    }


    private val appConfig: PlayerListenerRegistry by inject()

    private val sourceRepository: EpisodeSearchDao by inject()

    private val streamRepository: PodcastDao by inject()

    private val database: PlaylistBuilder by inject()

    private val settingsSource: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

    /**
     * currentAudio of this tracker is read once, in the view model construction below.
     */
    private val settingsFactory = AudioStateTracker(appConfig)

    /**
     * Properties initialize in declaration order, so afterPlaylistItem and settingsFactory must
     * stay declared above this line or they would still be null here.
     */
    private val playlistPresenter: PlaylistSeeAllViewModel = PlaylistSeeAllViewModel(
        sourceRepository, streamRepository, database, settingsFactory.copyWithNotificationExtras(
            settingsFactory.currentAudio
        ), afterPlaylistItem, appConfig
    )

    private val adsManager: WorkSupervisor by inject()

    override val viewModel: PlaylistSeeAllViewModel
        get() = playlistPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        trackActivityCreated(requireActivity(), savedInstanceState, trackingHelper::trackPlaylistSeeAll)
    }

    override val downloadRepository: WorkSupervisor
        get() = adsManager

    override fun onDownloadEnqueued(title: String, url: String, id: String) {
        trackingHelper.trackPodcastDownload(title)
    }

    /**
     * enabled reads isDownloadAllowed once at construction; this works only because
     * isPlaylistFeatureOn is declared earlier in the class.
     */
    private val clickHelper: ClickConfig = SectionConfig(
        onItemClick = ::onItemClick, enabled = isDownloadAllowed
    )

    override val playbackHub: ClickConfig
        get() = clickHelper

    override val isDownloadAllowed: Boolean
        get() = isPlaylistFeatureOn

    override val isPlayAllowed: Boolean
        get() = true

    override fun onResume() {
        super.onResume()

        // Select the "catchup" tab, or -1 when it is missing
        lifecycleScope.launch {
            try {
                // Only the first settings emission is used; a null response or null tabsList
                // leaves the shared progress value untouched.
                settingsSource.observe().first()?.let {
                    it.tabsList?.let { tabs ->
                        val index = tabs.indexOfFirst { it.identifier == "catchup" }

                        // The assignment runs in a second coroutine on the same lifecycle scope,
                        // so it is skipped if the view lifecycle ends first.
                        lifecycleScope.launch {
                            ProgressState.progressValue.value = index
                        }
                    }
                }
            } catch (error: Exception) {
                // Any exception from observing or reading the settings is logged, and the selected
                // tab stays as it was.
                timber.log.Timber.e(error, "While updating selected tab index.")
            }
        }
    }

    private fun onItemClick(movies: AudioSource?) {
        // Any other AudioSource, or null, is ignored.
        if (movies is AudioSource.Audio) {
            lifecycleScope.launch {
                // Navigation up happens before playback starts, inside the same coroutine.
                navigateBack()

                var handled = false

                (movies.audioNotificationData as? AudioPlaylistNotificationData)?.let { current ->
                    (current.playlist[current.index] as? AudioNotificationDataStreaming)?.let {
                        it.extra?.let { extra ->
                            streamForPlaylist?.let { stream ->
                                if (extra is PlayableItem.Channel) {
                                    handled = true

                                    playRadioStream(stream)
                                }
                            }
                        }
                    }
                }

                // Every other case, including a non-playlist notification, falls through to
                // podcast playback with the full notification data.
                if (handled.not()) {
                    playPodcast(movies.audioNotificationData)
                }
            }
        }
    }


    override fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Only ClickPayloadContentUrl payloads are forwarded; every other payload type is dropped.
     */
    private fun onItemClick(payload: ClickPayload) {
        when (payload) {
            is ClickPayloadContentUrl -> onItemClick(payload.payload)
            else -> Unit
        }
    }

    /**
     * This is null when the fragment is detached or its activity does not implement Navigable.
     */
    override val analyticsTracker: Navigable? get() = activity as? Navigable
}
