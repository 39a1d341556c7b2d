/*
 * Runs the full-screen bottom sheet for whatever audio is playing. The shared AudioViewModel's
 * notification data drives it: two observers set up the warning buttons, banner, SEN One prompt,
 * talk button, promo, SEN Sync picker and stream session for each value. setupStreamData then
 * follows the channel flow, and each emission refreshes up-next, stream progress and the poll.
 * Poll start and end timers call reloadStreamData, which runs that chain again. The job fields and
 * the shared sync selection are replaced, never stacked: each setup cancels its previous job
 * first. The binding must exist before onStart and onResume use it, and EventBus events arrive
 * only between onResume and onPause.
 */
package com.evlario.sen.ui.audio

import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playable.PlayableItem
import app.audio.compose.SenSyncComposedView
import app.audio.compose.TodaySyncCallback
import app.podcast.showprofile.PodcastAudioNotificationExtra
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.flow.first
import sync.selection.SyncSelection
import sync.selection.SyncSelectionHolder
import time.TimeAgoFormatter
import java.util.Locale
import org.threeten.bp.Instant
import analytics.AudioAnalytics
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import app.session.SyncBundle
import entitlements.getHasEntitlementLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import audioplayer.AudioViewModel
import ui.audio.PollVoteMerger
import ui.audio.playRadioStream
import cache.CachedRepository
import cast.ChromeCastManager
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.bardeen.feature.telvilia.domain.work.PodcastDownloadWorker
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import com.lormeria.bardeen.feature.telvilia.ui.showprofile.isTelviLia
import com.lormeria.bardeen.feature.telvilia.ui.showprofile.podcastV2Episode
import com.lormeria.faraday.view.time.sleeptimer.FaradaySleepTimerHelper
import app.notification2.AudioNotificationData
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import app.playable.PlayableItem as AudioExtra
import com.lormeria.sen.audio.audioExtra
import com.lormeria.sen.audio.contentId
import com.lormeria.sen.audio.radioStream
import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.db.model.NowPlayingPrompt
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import com.evlario.sen.today.ui.bindLocationWarning
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.time3.CountdownHolder
import app.ui.bindings.FragmentActiveAudioBinding
import app.download.DownloadLiveData
import app.download.DownloadState
import app.download.hasFile
import events.OnDomainSelectedEvent
import events.StadiumPaywallCallbackEvent
import featureflags.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nav.AlertHost
import nav.navControllerOrNull
import nav.navigateSafe
import nowplaying.ChannelRepository
import nowplaying.NowPlayingModelMapper
import app.nowplaying.NowPlayingRepository
import app.nowplaying.PollResolver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import player.AudioPlayerControl
import player.FourierPlayerStateListener
import playlist.PlaylistItem
import app.network.PollApi
import app.network.StreamApi
import pollapi.PollUpdates
import promo.PromoViewModel
import app.dao.ProfileRepository
import repository.RadioStreamRepository
import repository.SenOneConfigurationRepository
import scope.launchOnMain
import com.evlario.sen.ui.audio.SenOneConfigContent
import senone.SenOneConfigurationActions
import senone.SenSyncActions
import senone.SenSyncTracker
import senone.TodaySyncEditionResolver
import streaming.StreamManager
import subscription.SubscriptionRepository
import sync.selection.selectionLiveData
import textstyle.setCustomFont
import tracking.EventTracker
import app.ui4.dpToPx
import upnext.UpNextClickEvent
import upnext.UpNextClickHandler
import upnext.UpNextItemClick
import upnextimpl.DefaultUpNextClickHandler
import app.user.repository.UserRepository
import viewext.gone
import app.ui4.visibilityOf
import warning.AudioWarningViewModel
import warning.LocationWarningViewModel
import app.work.WorkSupervisor

// Publishes the sync edition and jump that match the playing stream, or clears the selection.
private suspend fun ActiveAudioFragment.syncEditionsCollector(nowPlaying: RadioStream?) {
    // With nothing playing, the selection is cleared only when it holds a value, because writing
    // null again would still notify every selection observer.
    if (nowPlaying == null) {
        if (SyncSelectionHolder.getSelectionLiveData().value != null) {
            SyncSelectionHolder.getSelectionLiveData().value = null
        }
    } else {
        // Suspends until the sync repository emits once for this stream id; a null result means
        // the channel has no SEN Sync editions.
        val defLoad = syncUseCase.todaySync(nowPlaying.id).first()
        if (defLoad != null) {
            val syncSelectedValuesModel = SyncSelectionHolder.getSelectionLiveData().value
            // A selection already made for this channel is kept, so calling this again for the
            // same stream does not undo the listener's choice.
            if (
                syncSelectedValuesModel?.channelId != nowPlaying.id ||
                SyncSelectionHolder.getSelectionLiveData().value == null
            ) {
                // Prefer the edition of the playing stream, then the default edition.
                var syncSelectedValuesModel2 = defLoad.editions?.firstOrNull { it?.url == nowPlaying.streamURL }
                if (syncSelectedValuesModel2 == null) {
                    syncSelectedValuesModel2 = defLoad.editions?.firstOrNull { it?.isDefault == true }
                }
                // The jump is the first one whose delay equals the chosen edition's delay.
                // Example: editions A (url equal to the stream URL, delay 30) and B (default,
                // delay 0) pick A and a jump with delay 30. If neither lookup finds an edition,
                // the jump lookup compares against a null delay.
                SyncSelectionHolder.getSelectionLiveData().value = SyncSelection.SyncSelectedValuesModel(
                    nowPlaying.id,
                    defLoad.jumps?.firstOrNull { it?.delay == syncSelectedValuesModel2?.delay },
                    syncSelectedValuesModel2,
                )
            }
        } else {
            // A channel without sync data gets a model with all fields null rather than a null
            // selection, so selection observers still receive a non-null value and pass it to the
            // tracker.
            SyncSelectionHolder.getSelectionLiveData().value = SyncSelection.SyncSelectedValuesModel(null, null, null)
        }
    }
}

// Fills the up-next view with the item after the current one in the playlist, or hides it at the end.
private suspend fun ActiveAudioFragment.loadNextAudioData(data: AudioPlaylistNotificationData) {
    // The last index has no successor. Example: a playlist of 3 at index 2 clears and hides the
    // view; at index 1 it shows the item at index 2.
    if (data.index >= data.playlist.size - 1) {
        binding.upNextView.bind(null, null, null, null)
        setUpNextVisible(false)
        return
    }
    val next = data.playlist[data.index + 1]
    // These defaults apply to extras no branch recognises: no duration (-1), an empty subtitle, no
    // episode and not live.
    var duration: Long? = -1L
    var subtitle: String? = ""
    var item: ShowEpisode? = null
    val current = playerViewModel.nowPlayingItem.value
    // The id of the episode already playing, compared below to decide whether the next item is the
    // current one.
    val currentId = if (current != null) currentEpisodeId(current) else null
    var isLive = false
    var title: String? = null
    var isChannel = false
    val podcast = next as? AudioNotificationDataStreaming
    val extra = podcast?.extra
    // Podcast extras come either directly or wrapped in PlayableItem.Podcast, and both look up the
    // stored episode by its listen-state id. When the episode is not stored, the duration is null
    // and the subtitle becomes "LIVE".
    if (extra is PodcastAudioNotificationExtra) {
        item = podcastDao.getById(extra.listenState.id)
        duration = item?.duration
        subtitle = if (item != null) {
            TimeAgoFormatter().formatTimeAgo(item.date, true)
        } else {
            "Live".uppercase(Locale.ROOT)
        }
    } else if (extra is PlayableItem.Podcast) {
        // A wrapped podcast whose inner extra is another type keeps the defaults: duration -1 and
        // an empty subtitle.
        val show = extra.podcast as? PodcastAudioNotificationExtra
        if (show != null) {
            item = podcastDao.getById(show.listenState.id)
            duration = item?.duration
            subtitle = if (item != null) {
                TimeAgoFormatter().formatTimeAgo(item.date, true)
            } else {
                "Live".uppercase(Locale.ROOT)
            }
        }
    } else if (extra is PlayableItem.Channel) {
        val stream = extra.stream
        isLive = true
        isChannel = true
        item = null
        duration = -1L
        // For channels the title falls back from the current show's name to the channel name and
        // then the stream name, and the subtitle is the show's time range, given empty strings
        // when no show is found.
        val channelResponse = channelUseCase.getChannel(stream.id).first()
        val show = if (channelResponse != null) showResolver.currentShow(channelResponse) else null
        subtitle = timeFormatter.formatTimeRange(show?.startTime ?: "", show?.endTime ?: "")
        title = show?.name ?: channelResponse?.channelName ?: stream.name
    } else {
        isLive = false
        item = null
        duration = -1L
        subtitle = ""
    }
    // True only when the next item's episode id, as text, equals the id of the episode now
    // playing.
    val isCurrent = currentId != null && currentId == item?.id.toString()
    val model = ViewPlaylistUpNextComposeView.PlaylistUpNextModel(
        title ?: next.title,
        next.imgUrl,
        subtitle,
        duration,
        isCurrent,
        isLive,
        isChannel,
    )
    // The bound data is the same playlist moved one index forward, so a click on the view starts
    // from the next item.
    binding.upNextView.bind(model, AudioPlaylistNotificationData(data.playlist, data.index + 1), item, upNextListener)
    setUpNextVisible(true)
}

/**
 * Also a player state listener: stateChangeListener falls back to the default sync edition when a
 * stadium stream fails.
 */
class ActiveAudioFragment : BottomSheetDialogFragment(), FourierPlayerStateListener {

    /**
     * Set in onCreateView; every view setup method reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: FragmentActiveAudioBinding
    /**
     * Found in onCreateView under the banner id; loadBanner logs an error instead of loading while
     * it is null.
     */
    var adView: AdManagerAdView? = null
    /**
     * Debounce timer of onSyncEditionsChanged, cancelled before each new one is created.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * playlistJob, streamDataJob, pollJob and progressJob are cancelled before a new job is
     * stored, so only the newest of each keeps running.
     */
    var playlistJob: Job? = null
    var streamDataJob: Job? = null
    var pollJob: Job? = null
    var pollTimerJob: Job? = null
    var pollUpComingJob: Job? = null
    var progressJob: Job? = null

    private val audioWarningViewModel: AudioWarningViewModel by viewModel()
    private val radioStreamRepository: RadioStreamRepository by inject()
    internal val userRepository: UserRepository by inject()
    private val nowPlayingModelMapper: NowPlayingModelMapper by inject()
    private val pollResolver: PollResolver by inject()
    private val pollVoteMerger: PollVoteMerger by inject()
    private val senOneConfigDao: SenOneConfigurationRepository by inject()
    private val subscriptionRepository: SubscriptionRepository by inject()
    private val workSupervisor: WorkSupervisor by inject()
    private val nowPlayingRepository: NowPlayingRepository by inject()
    /**
     * Named qualifiers choose between the several CachedRepository bindings in the Koin graph.
     */
    private val settingsRepository: CachedRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))
    private val entitlementsRepository: CachedRepository<*> by inject(named("BEAN_ENTITLEMENTS_REPOSITORY"))
    private val eventTracker: EventTracker by inject()
    /**
     * Compose state holding the stadium API base URL without a trailing slash; it stays null until
     * fetchSenStadiumRiotApiBaseUrlFromSettings finds a value.
     */
    val stadiumRiotApiBaseUrl: MutableState<String?> = mutableStateOf(null)
    private val pollUpdates: PollUpdates by inject()
    internal val stadiumMetadataRepository: CachedRepository<SenStadiumStreamMetadataResponse> by inject(
        named("BEAN_SEN_STADIUM_STREAM_METADATA_REPOSITORY")
    )
    /**
     * The id or stream key of the latest playing data, updated by both observers; empty until the
     * first value arrives.
     */
    private var streamId: String = ""
    /**
     * Remember which view lifecycle the observers were added for. onStart runs on every start, and
     * the check keeps observers from doubling within one view.
     */
    private var audioDataObserverOwner: LifecycleOwner? = null
    private var syncSelectionObserverOwner: LifecycleOwner? = null
    /**
     * Shared with the activity, so the player and this sheet see the same notification data and
     * controls state.
     */
    private val audioViewModel: AudioViewModel by sharedViewModel()
    private val promoViewModel: PromoViewModel by viewModel()
    private val locationWarningViewModel: LocationWarningViewModel by viewModel()
    private val streamManager: StreamManager by inject()
    private val channelRepository: ChannelRepository by inject()
    private val refreshNowPlayingUseCase: RefreshNowPlayingUseCase by inject()
    private val castManager: ChromeCastManager by inject()
    internal val pollApi: PollApi by inject()
    internal val streamApi: StreamApi by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    internal val profileRepository: ProfileRepository by inject()
    private val senSyncTracker: SenSyncTracker by inject()
    /**
     * Both controllers keep a reference to this fragment and call back into its members from their
     * own coroutines.
     */
    private val senOneConfigurationController: SenOneConfigurationActions = SenOneConfigurationController(this)
    /**
     * Blocks the thread that constructs the fragment until the repository answers; the value is
     * then fixed for the fragment's life and is passed to the up-next handler.
     */
    val isPlaylistFeatureOn: Boolean = runBlocking {
        userRepository.isPlaylistFeatureOn()
    }
    /**
     * Receives onUpNextClick and onUpNextEvent as callbacks, together with the playlist flag; only
     * the up-next model bound in setupUpNext uses this handler.
     */
    private val upNextClickHandler: UpNextClickHandler = DefaultUpNextClickHandler(
        { onUpNextClick(it) },
        { onUpNextEvent(it) },
        isPlaylistFeatureOn
    )
    private val playerControl: AudioPlayerControl by inject()
    private val audioAnalytics: AudioAnalytics by inject()
    private val countdownHolder: CountdownHolder by inject()
    private val todaySyncRepository: CachedRepository<TodaySyncResponse> by inject(
        named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY")
    )
    private val todaySyncEditionResolver: TodaySyncEditionResolver by inject()
    private val senSyncController: SenSyncActions = SenSyncController(this)
    private val senSyncComposedView: SenSyncComposedView by inject()
    /**
     * Compose mirror of the latest notification data, written by the first observer and read by
     * stateChangeListener.
     */
    private val audioNotificationLiveData: MutableState<AudioNotificationData?> = mutableStateOf(null)
    /**
     * Passed only to polls the user has not voted in. The vote runs in its own IO scope, which the
     * fragment's lifecycle does not cancel.
     */
    private val onPollVote: (pollId: String, optionId: String) -> Unit = { pollId, optionId ->
        CoroutineScope(Dispatchers.IO).launch {
            PublishPollVoteCoroutine(this@ActiveAudioFragment, pollId, optionId).run()
        }
    }

    /**
     * Changing the domain can change the location warning, so the binding is rebuilt and the view
     * model refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: OnDomainSelectedEvent) {
        setupLocationWarning()
        locationWarningViewModel.refresh()
    }

    /**
     * After a successful paywall, the current audio is played again, but only when it is a
     * streaming item with a stadium channel extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStadiumPaywallCallbackEvent(event: StadiumPaywallCallbackEvent) {
        lifecycleScope.launch {
            val audio = audioViewModel.audioNotificationData().value
            if (event is StadiumPaywallCallbackEvent.PaywallSuccess &&
                audio is AudioNotificationDataStreaming &&
                audio.stadiumChannelExtra != null
            ) {
                playerControl.play(audio)
            }
        }
    }

    /**
     * The stadium paywall's outcome (purchase, free trial or codeword): once the stadium entitlement
     * is granted, the edition and jump it was opened for are selected and played.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStadiumPaywallOutcome(event: SyncBundle) {
        // A null flag counts as failure, so nothing changes unless it is exactly true.
        if (event.flag != true) return
        // An outcome without editions changes nothing.
        val edition = event.editions ?: return
        lifecycleScope.launch {
            // Suspends until entitlement reports true; if it never does, the coroutine waits until
            // lifecycleScope is cancelled. The new selection keeps the current channel id.
            getHasEntitlementLiveData().asFlow().first { it == true }
            selectionLiveData.value = SyncSelection.SyncSelectedValuesModel(selectionLiveData.value?.channelId, event.jumps, edition)
            playEdition(this@ActiveAudioFragment, edition)
        }
    }

    /**
     * The style must be set before super builds the dialog, because the dialog takes its theme
     * from it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * The transparent window background lets the rounded sheet theme show its corners. The binding
     * gets this fragment as lifecycle owner so its LiveData expressions update, and it is stored
     * before observePromo and observeEvents, which use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflated = FragmentActiveAudioBinding.inflate(inflater, container, false)
        inflated.lifecycleOwner = this
        inflated.audioViewModel = audioViewModel
        inflated.warningViewModel = audioWarningViewModel
        inflated.promoViewModel = promoViewModel
        inflated.locationWarningViewModel = locationWarningViewModel
        binding = inflated
        val root = inflated.root
        adView = root.findViewById(R.id.banner_mrec)
        observePromo()
        refreshNowPlayingUseCase.onResume(this)
        observeEvents()
        return root
    }

    /**
     * The dialog exists by onStart, so the sheet can be expanded here; observing is guarded, so
     * repeated starts add no observers.
     */
    override fun onStart() {
        super.onStart()
        expandBottomSheet()
        setupSleepTimers()
        observeAudioNotificationData()
        fetchSenStadiumRiotApiBaseUrlFromSettings()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        hideAudioSheet()
        setupChromecast()
        setupLocationWarning()
        setupTitleText()
    }

    /**
     * Stopping the progress job ends the minute updates while paused; they restart only when
     * setupStreamProgress runs again on a channel emission.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        if (progressJob?.isActive == true) {
            progressJob?.cancel()
        }
    }

    /**
     * Only item clicks are handled; other up-next events are ignored here.
     */
    fun onUpNextEvent(event: UpNextClickEvent) {
        if (event is UpNextItemClick) {
            onPlaylistItemClick(event.item)
        }
    }

    /**
     * The event itself is not read: any such click opens the up-next screen.
     */
    fun onUpNextClick(event: UpNextClickEvent) {
        lifecycleScope.launch {
            navigateSafe(ActiveAudioFragmentDirections.actionToUpNext())
        }
    }

    /**
     * Logged-in users get feedback from the landing activity, and nothing happens if the host is
     * another activity; guests navigate to the feedback destination.
     */
    fun openFeedback() {
        lifecycleScope.launch {
            if (userRepository.getUserState().isLoggedIn) {
                val landing = activity as? LandingActivity
                landing?.showFeedback(requireContext())
            } else {
                navigateSafe(ActiveAudioFragmentDirections.actionToFeedback())
            }
        }
    }

    /**
     * Each call cancels the pending timer, so only the last edition chosen within 500 ms is
     * applied. Example: choices at 0 ms and 300 ms play only the second one, at 800 ms.
     */
    fun onSyncEditionsChanged(edition: TodaySyncEditionsResponse) {
        countDownTimer?.cancel()
        // Short debounce before switching to the selected edition
        countDownTimer = object : CountDownTimer(500L, 500L) {
            override fun onFinish() {
                // The data is read when the timer ends, not when the edition was chosen, and
                // nothing happens unless a radio stream is playing.
                val data = audioViewModel.audioNotificationData().value ?: return
                val stream = data.radioStream() ?: return
                // A live edition with a stream id plays its stadium stream; every other edition
                // replaces the stream URL with edition.url and keeps all other RadioStream fields.
                if (edition.isTypeLive() && edition.streamID != null) {
                    launchOnMain {
                        startSyncEditionsStream(edition, stream)
                    }
                } else {
                    // The time is taken here so the tracked moment is the switch itself, not when
                    // the IO coroutine runs.
                    val currentTimeMillis = System.currentTimeMillis()
                    CoroutineScope(Dispatchers.IO).launch {
                        eventTracker.trackSyncEdition(stream, currentTimeMillis)
                    }
                    this@ActiveAudioFragment.playRadioStream(
                        RadioStream(
                            stream.id,
                            stream.type,
                            stream.name,
                            stream.description,
                            edition.url,
                            edition.url,
                            stream.adTargetParameter,
                            stream.image,
                            stream.todayImage,
                            stream.phone,
                            stream.sms,
                            stream.latitude,
                            stream.longitude,
                            stream.radiusKm,
                            stream.mediaID,
                            stream.contentID,
                            stream.warning,
                            stream.requireLogin,
                            stream.requireExpatInOtherRegion,
                            stream.loginIdentifier,
                            stream.audioPrerollUrl
                        )
                    )
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    /**
     * Runs the channel setup again for the content id of the current data; without data or an id,
     * nothing happens.
     */
    fun reloadStreamData() {
        val data = audioViewModel.audioNotificationData().value
        if (data != null) {
            val id = data.contentId()
            if (id != null) {
                setupStreamData(id)
            }
        }
    }

    /**
     * Opens a messaging app addressed to the stream's SMS number.
     */
    fun sendSms(stream: RadioStream) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.fromParts("sms", stream.sms, null)
            }
            startActivity(intent)
            // Reached only if startActivity did not throw; on an exception, the error is logged
            // and the sheet stays open.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While trying to send SMS")
        }
    }

    fun hideAudioSheet() {
        audioViewModel.setControlsVisible(true)
    }

    /**
     * The id matches the title that setupPodcastDownload passes to downloadPodcast, where it
     * serves as work id and tag.
     */
    fun cancelDownload(id: String) {
        workSupervisor.cancel(id)
    }

    /**
     * The cast button is attached only while the fragment has a context; this runs on each resume
     * and for each playlist value.
     */
    fun setupChromecast() {
        val chromeCastButton: MediaRouteButton = binding.activeAudioView.chromeCastButtonNormalStream
        context?.applicationContext?.let {
            castManager.attachMediaRouteButton(it, chromeCastButton)
        }
    }

    fun checkIfPollIsUpComing(show: ShowResponse) {
        pollUpComingJob?.cancel()
        pollUpComingJob = null
        pollTimerJob = lifecycleScope.launch {
            // No upcoming poll, or one without a start time, schedules nothing.
            val upComingPoll = pollResolver.resolveUpComing(show) ?: return@launch
            val startTime = upComingPoll.startTime ?: return@launch
            val start = Instant.parse(startTime) ?: return@launch
            // Wait until one second after the poll starts
            delay((start.epochSecond - Instant.now().epochSecond + 1L) * 1000)
            reloadStreamData()
        }
    }

    /**
     * Passes the stream, possibly null, to the stream manager inside the lifecycle scope.
     */
    fun updateStreamSession(stream: RadioStream?) {
        lifecycleScope.launch {
            streamManager.setCurrentStream(stream)
        }
    }

    fun isFileDownloaded(folder: String, fileName: String): Boolean {
        return hasFile(context?.applicationContext, folder, fileName)
    }

    /**
     * A null or blank section targets "live-listen". The first observer always loads that section,
     * and for a channel the second observer then loads again with the stream's ad target.
     */
    fun loadBanner(section: String?) {
        val targetSection = if (section.isNullOrBlank()) "live-listen" else section
        val request = AdManagerAdRequest.Builder()
        request.addCustomTargeting("section", targetSection)
        adView?.loadAd(request.build()) ?: timber.log.Timber.e("Cannot load banner for ActiveAudioFragment")
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user must still place the
     * call.
     */
    fun dialPhone(stream: RadioStream) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", stream.phone, null)
            }
            startActivity(intent)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While trying to dial ")
        }
    }

    fun setupTitleText() {
        binding.audioSheetAlertTitle.setCustomFont(15f)
        binding.audioSheetAlertSubtitle.setCustomFont(13f)
    }

    /**
     * The title serves as file name, work id and tag; progress is broadcast and the file is stored
     * under "podcasts/" with save_external false.
     */
    fun downloadPodcast(mediaUrl: String, title: String) {
        val supervisor = workSupervisor
        try {
            val builder = OneTimeWorkRequest.Builder(PodcastDownloadWorker::class.java)
                .setConstraints(supervisor.constraints())
            builder.setInputData(
                Data.Builder()
                    .putString("media_url", mediaUrl)
                    .putString("folder_path", "podcasts/")
                    .putString("file_title", title)
                    .putString("file_extension", ".mp3")
                    .putString("work_id", title)
                    .putBoolean("broadcast_progress", true)
                    .putBoolean("save_external", false)
                    .build()
            )
            val request = builder.addTag(title).build()
            supervisor.workManager().enqueue(request)
            timber.log.Timber.v("media status work tag work builder method: $title")
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error running worker %s", PodcastDownloadWorker::class.java.simpleName)
            WorkInfo.State.ENQUEUED
        }

        // Progress is observed by title with the fragment as owner, and each call adds one more
        // observer. Completion sets progress to 100 and cancellation to 0.
        val live: LiveData<DownloadState>? = context?.let {
            DownloadLiveData.create(it.applicationContext, title)
        }
        live?.observe(this) {
            when (it) {
                is DownloadState.Completed -> audioViewModel.setProgress(100)
                is DownloadState.Cancelled -> audioViewModel.setProgress(0)
                is DownloadState.InProgress -> audioViewModel.setProgress(it.progress)
                is DownloadState.Idle -> Unit
            }
        }
    }

    /**
     * A missing podcast id becomes "0" for the progress LiveData and "" for starting or cancelling
     * the download.
     */
    fun setupPodcastDownload() {
        val data = audioViewModel.audioNotificationData().value
        val podcastId = data?.let { getPodcastId(it) }
        val live: LiveData<DownloadState>? = context?.let {
            DownloadLiveData.create(it.applicationContext, podcastId ?: "0")
        }
        live?.observe(this) {
            when (it) {
                is DownloadState.Completed -> binding.activeAudioView.showDownloaded()
                is DownloadState.Idle -> Unit
                is DownloadState.Cancelled -> binding.activeAudioView.showNotDownloaded()
                is DownloadState.InProgress -> audioViewModel.setProgress(it.progress)
            }
        }
        // Marked as downloaded only when no download is running and podcasts/<id>.mp3 exists.
        if (!binding.activeAudioView.downloadInProgress().get() && isFileDownloaded("podcasts/", "$podcastId.mp3")) {
            binding.activeAudioView.showDownloaded()
        }
        binding.activeAudioView.downloadButton.setOnClickListener {
            // Data is read at click time; the handler expects a playlist whose current item is a
            // streaming item.
            val playlist = audioViewModel.audioNotificationData().value as AudioPlaylistNotificationData
            binding.activeAudioView.showDownloading()
            val item = playlist.currentItem() as AudioNotificationDataStreaming
            downloadPodcast(item.mediaUrl, podcastId ?: "")
        }
        binding.activeAudioView.downloadProgressButton.setOnClickListener {
            cancelDownload(podcastId ?: "")
        }
    }

    /**
     * Forces the Material sheet container to full height and the expanded state; if anything
     * fails, the error is logged and the sheet keeps its default state.
     */
    fun expandBottomSheet() {
        try {
            val dialog = dialog ?: return
            val view = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(view)
            val params = view.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While expanding audio bottom sheet")
        }
    }

    /**
     * Streaming data uses its content id. For a playlist, the current item must be streaming, and
     * the episode id then comes from a Podcast or PodcastV2 extra; anything else gives null.
     */
    fun getPodcastId(data: AudioNotificationData): String? {
        return when (data) {
            is AudioNotificationDataStreaming -> data.contentId()

            is AudioPlaylistNotificationData -> {
                if (data.currentItem() is AudioNotificationDataStreaming) {
                    when (val extra = data.currentExtra()) {
                        is AudioExtra.Podcast -> extra.podcast.episode.id.toString()
                        is PodcastV2AudioNotificationExtra -> extra.episode.id.toString()
                        else -> null
                    }
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Reads the first settings value on an IO scope and strips one trailing slash. Example: "a/b/"
     * becomes "a/b" and "a//" becomes "a/"; without a URL the state is left unchanged.
     */
    fun fetchSenStadiumRiotApiBaseUrlFromSettings() {
        CoroutineScope(Dispatchers.IO).launch {
            val baseUrl = settingsRepository.observe().firstOrNull()?.senStadiumRiotApiBaseUrl
            if (baseUrl != null) {
                if (baseUrl.last() == '/') {
                    stadiumRiotApiBaseUrl.value = baseUrl.dropLast(1)
                } else {
                    stadiumRiotApiBaseUrl.value = baseUrl
                }
            }
        }
    }

    /**
     * Runs on resume and again after a domain change.
     */
    fun setupLocationWarning() {
        binding.locationWarning.locationWarningButton.setCustomFont(13f)
        binding.locationWarning.locationWarningText.setCustomFont(13f)
        bindLocationWarning(
            this,
            requireActivity(),
            this,
            userRepository,
            binding.locationWarning.locationWarningRoot,
            binding.locationWarning.locationWarningButton,
            binding.locationWarning.locationWarningText
        )
    }

    /**
     * The stream comes from getStreamForPlaylist, the first stream of the user's region, rather
     * than from a playlist entry. A new playlist value cancels the previous lookup.
     */
    fun setupPlaylist(playlist: AudioPlaylistNotificationData) {
        playlistJob?.cancel()
        playlistJob = CoroutineScope(Dispatchers.IO).launch {
            val stream = getStreamForPlaylist()
            val id = stream?.id
            if (id != null) {
                // setupStreamData is started on the main thread, where it replaces streamDataJob
                // and uses the binding.
                withContext(Dispatchers.Main) { setupStreamData(id) }
            }
        }
    }

    /**
     * Every channel emission comes through here, so an earlier poll setup is cancelled before the
     * new one starts.
     */
    fun startPollSetup(show: ShowResponse) {
        if (pollJob?.isActive == true) {
            pollJob?.cancel()
        }
        pollJob = null
        pollJob = lifecycleScope.launch {
            setupPollModel(show)
        }
    }

    /**
     * With no active poll, the view is hidden and a check for an upcoming poll is scheduled. With
     * a poll, the user's stored vote chooses between an open model that sends votes through
     * onPollVote and a voted model merged with server counts.
     */
    suspend fun setupPollModel(show: ShowResponse) {
        val poll = pollResolver.resolve(show)
        if (poll == null) {
            setPollVisibility(false)
            checkIfPollIsUpComing(show)
            return
        }
        // A poll without an id is looked up and fetched with an empty string.
        val vote = profileRepository.observePoll(poll.pollId ?: "")
        val model: PollModel
        if (vote == null) {
            model = pollResolver.buildModel(poll, false, null, onPollVote)
        } else {
            // If fetching the counts fails, the error is logged and null counts go to the merger.
            val votes = try {
                pollApi.getPollVotes(poll.pollId ?: "").body()
            } catch (e: Exception) {
                timber.log.Timber.e(e, "While getting the poll vote counts")
                null
            }
            val votedModel = pollResolver.buildModel(poll, true, vote.optionId, null)
            model = pollVoteMerger.merge(votedModel, votes)
        }
        binding.pollView.setupPollModel(model)
        startPollJob(poll)
        setPollVisibility(true)
    }

    /**
     * Reloads stream data one second after the poll ends. Example: an end 30 s away gives a delay
     * of 31 000 ms.
     */
    fun startPollJob(pollResponse: PollResponse) {
        pollTimerJob?.cancel()
        pollTimerJob = null
        pollTimerJob = lifecycleScope.launch {
            val endTime = pollResponse.endTime ?: return@launch
            val end = Instant.parse(endTime) ?: return@launch
            delay((end.epochSecond - Instant.now().epochSecond + 1L) * 1000)
            reloadStreamData()
        }
    }

    /**
     * Uses a main-thread scope not tied to the lifecycle, so callers may be on any thread.
     */
    fun setPollVisibility(show: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.pollView.visibility = visibilityOf(show)
        }
    }

    /**
     * The buttons show only for items with a base show. The click listener is set even when they
     * are hidden; it records the base show being opened and releases the player.
     */
    fun setupSenOneNowPlaying(visible: Boolean, baseShowId: String) {
        if (visible) {
            binding.aboutPollButton.visibility = View.VISIBLE
            binding.aboutPollInfo.visibility = View.VISIBLE
        } else {
            binding.aboutPollButton.visibility = View.GONE
            binding.aboutPollInfo.visibility = View.GONE
        }
        binding.aboutPollButton.setOnClickListener {
            lifecycleScope.launch {
                senSyncTracker.openBaseShow(baseShowId)
            }
            playerControl.release()
        }
    }

    /** A show that takes voice messages shows the talk button, which opens SEN Talk for it. */
    fun setupSenTalk(data: AudioNotificationData?) {
        val talkButton = binding.root.findViewById<View>(R.id.btnSenTalk)
        // Visible only when supportTalk is exactly true; null data hides the button.
        talkButton.visibility = visibilityOf(data?.supportTalk == true)
        talkButton.setOnClickListener {
            // Without data, an empty base show id is passed.
            lifecycleScope.launch { SetupSenTalkAction(this@ActiveAudioFragment, data?.baseShowId.orEmpty()).run() }
        }
    }

    fun observeEvents() {
        // Lift the header card once the content is scrolled
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == 0) {
                binding.headerCard.elevation = 0f
                binding.headerCard.cardElevation = 0f
            } else {
                // Without a context, the fragment is detached and the elevation is left as it was.
                val context = context
                if (context != null) {
                    binding.headerCard.elevation = dpToPx(8f).toFloat()
                    binding.headerCard.cardElevation = dpToPx(8f).toFloat()
                }
            }
        })
    }

    /**
     * Content is set only when a stored configuration has an enabled now-playing prompt.
     * Visibility is then decided separately, and this runs on every value, twice for channels.
     */
    fun setupSenOneConfigurationModel() {
        lifecycleScope.launch {
            val entity: SenOneConfigurationEntity? = senOneConfigDao.getConfiguration()
            if (entity != null && entity.nowPlayingPrompt != null) {
                if (entity.nowPlayingPrompt?.enabled == true) {
                    binding.composeViewTop.setContent {
                        com.evlario.sen.ui.audio.SenOneConfigContent(senOneConfigurationController)
                    }
                }
            }
            setupSenOneConfigurationVisibility()
        }
    }

    fun setupSenOneConfigurationVisibility() {
        lifecycleScope.launch {
            // If the subscription flow ends without a value, the visibility is left unchanged.
            val subscribed = subscriptionRepository.observeSubscribed().firstOrNull() ?: return@launch
            val entity: SenOneConfigurationEntity? = senOneConfigDao.getConfiguration()
            val prompt: NowPlayingPrompt? = entity?.nowPlayingPrompt
            val promptEnabled = prompt?.enabled == true
            // Shown only for an enabled prompt and a listener who is not subscribed.
            binding.composeViewTop.visibility = visibilityOf(promptEnabled && !subscribed)
        }
    }

    /**
     * One helper for the normal-stream timer and one for the live-stream timer, both on the same
     * countdownHolder. When a timer ends, it is tracked and the player is released. This runs
     * again on each start.
     */
    fun setupSleepTimers() {
        FaradaySleepTimerHelper(
            this,
            countdownHolder,
            { audioAnalytics.trackSleepTimerSet(it) },
            {
                audioAnalytics.trackSleepTimerFinished()
                playerControl.release()
            },
            binding.activeAudioView.sleepTimerNormalStream
        ).bindSleepTimer()
        FaradaySleepTimerHelper(
            this,
            countdownHolder,
            { audioAnalytics.trackSleepTimerSet(it) },
            {
                audioAnalytics.trackSleepTimerFinished()
                playerControl.release()
            },
            binding.activeAudioView.sleepTimerLiveStream
        ).bindSleepTimer()
    }

    /**
     * Collects until the next call or the lifecycle cancels it. An emission without a show
     * refreshes up-next only and leaves progress and poll as they were.
     */
    fun setupStreamData(id: String) {
        streamDataJob?.cancel()
        streamDataJob = lifecycleScope.launch {
            channelRepository.observeChannel(id).filterNotNull().collect { channel ->
                setupUpNext(channel)
                val show = channel.show
                if (show != null) {
                    setupStreamProgress(show)
                    startPollSetup(show)
                }
            }
        }
    }

    /**
     * The first update comes after 60 s because setupStreamProgress has already set the starting
     * model. After that, progress is recomputed from the same show every minute until the job is
     * cancelled.
     */
    fun setupStreamProgressJob(show: ShowResponse) {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            delay(60000L)
            while (true) {
                val progress = nowPlayingModelMapper.progressOf(show)
                binding.activeAudioView.audioProgressBarComposedView.setupProgress(progress)
                delay(60000L)
            }
        }
    }

    /**
     * The starting progress goes to the view model; the timer takes over the later updates.
     */
    fun setupStreamProgress(show: ShowResponse) {
        val model: StreamProgressModel = nowPlayingModelMapper.toStreamProgressModel(show)
        audioViewModel.streamProgress.value = model
        setupStreamProgressJob(show)
    }

    /**
     * Uses a main-thread scope, so callers on any thread can change visibility.
     */
    fun setProgress(visible: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.activeAudioView.audioProgressBarComposedView.visibility = visibilityOf(visible)
        }
    }

    /**
     * Channel up-next is always marked current and a channel, with no duration (-1); no playlist
     * or episode is bound. A null model hides the view.
     */
    fun setupUpNext(channelResponse: ChannelResponse) {
        val upNext: StreamUpNextModel? = nowPlayingModelMapper.toStreamUpNextModel(channelResponse)
        if (upNext != null) {
            val model = ViewPlaylistUpNextComposeView.PlaylistUpNextModel(
                upNext.title,
                upNext.imageUrl,
                upNext.time,
                -1L,
                true,
                upNext.isLiveNow,
                true
            )
            binding.upNextView.bind(model, null, null, upNextClickHandler)
            setUpNextVisibility(true)
        }
        if (upNext == null) setUpNextVisibility(false)
    }

    fun setUpNextVisibility(shouldShow: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.upNextView.visibility = visibilityOf(shouldShow)
        }
    }

    /**
     * Both buttons are hidden first and reappear only for a non-blank number that the mode allows.
     * Example: a logged-in listener on a channel gets ControlsMode, with SMS and call but no
     * "more"; a guest gets LiveMode, with all three.
     */
    fun setupWarning(mode: AudioSheetMode, stream: RadioStream?) {
        binding.btnSms.gone()
        if (stream != null && stream.sms != null) {
            if (!stream.sms.isBlank()) {
                binding.btnSms.setOnClickListener { sendSms(stream) }
                binding.btnSms.visibility = visibilityOf(mode.isSmsVisible)
            } else {
                binding.btnSms.gone()
            }
        }
        binding.btnCall.gone()
        if (stream != null && stream.phone != null) {
            if (!stream.phone.isBlank()) {
                binding.btnCall.setOnClickListener { dialPhone(stream) }
                binding.btnCall.visibility = visibilityOf(mode.isCallVisible)
            } else {
                binding.btnCall.gone()
            }
        }
        binding.btnMore.setOnClickListener { openFeedback() }
        binding.btnMore.visibility = visibilityOf(mode.isMoreVisible)
    }

    fun setupStreamWarning(stream: RadioStream?) {
        audioWarningViewModel.setWarning(stream?.warning)
    }

    /**
     * On an error or an Other state, while a stadium channel plays with a selection, the sync's
     * default edition and its matching jump are selected and replayed through the debounced
     * switch.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        if (playerState is FourierPlayerState.PlayerState.Error ||
            playerState == FourierPlayerState.PlayerState.Other
        ) {
            val value = audioNotificationLiveData.value
            if (value != null && value is AudioNotificationDataStreaming && value.stadiumChannelExtra != null) {
                // The selection may be null, in which case nothing is done.
                val selection = selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?
                if (selection != null) {
                    lifecycleScope.launch {
                        // A selection without a channel id is looked up with an empty id; no sync
                        // data ends the fallback.
                        val sync = todaySyncRepository.observeById(selection.channelId ?: "").firstOrNull()
                            ?: return@launch
                        val defaultEdition = todaySyncEditionResolver.defaultEdition(sync) ?: return@launch
                        val jump = sync.jumps?.firstOrNull { it?.delay == defaultEdition.delay }
                        selectionLiveData.setValue(
                            SyncSelection.SyncSelectedValuesModel(selection.channelId, jump, defaultEdition)
                        )
                        onSyncEditionsChanged(defaultEdition)
                    }
                }
            }
        }
    }

    fun navigateToStadiumPaywall(edition: TodaySyncEditionsResponse, jump: TodaySyncJumpsResponse?) {
        val landing = activity as? LandingActivity
        // Without billing, the listener gets an alert instead of the paywall, shown only when the
        // context is an AlertHost.
        if (landing?.isBillingAvailable() == true) {
            navigateSafe(ActiveAudioFragmentDirections.actionToStadiumPaywall(edition, jump))
        } else {
            lifecycleScope.launch {
                val host = context as? AlertHost ?: return@launch
                val title = context?.resources?.getString(R.string.alert) ?: ""
                val message = context?.resources?.getString(R.string.billing_service_is_not_available)
                host.showAlert(title, "" + message, R.string.dismiss, null) {}
            }
        }
    }

    fun observeAudioNotificationData() {
        // Same view lifecycle as before means the observers already exist.
        if (audioDataObserverOwner === viewLifecycleOwner) return
        audioDataObserverOwner = viewLifecycleOwner
        // The coroutine is needed because getUserState suspends. The first observer is added
        // before that call, the second after it, so the logged-in state is read once per view.
        lifecycleScope.launch {
            // Both observers use viewLifecycleOwner and are added once per view, although onStart
            // calls this on every start.
            audioViewModel.audioNotificationData().observe(viewLifecycleOwner) { data ->
                audioNotificationLiveData.value = data
                // For a playlist, the stream data, download button and cast button are set up;
                // other data hides up-next.
                val isPlaylist = data is AudioPlaylistNotificationData
                if (isPlaylist) {
                    setupPlaylist(data as AudioPlaylistNotificationData)
                    setupPodcastDownload()
                    setupChromecast()
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        setUpNextVisibility(false)
                    }
                }
                loadBanner("live-listen")
                setupSenOneConfigurationModel()
                if (isPlaylist) {
                    val playlist = data as AudioPlaylistNotificationData
                    // The playlist id or stream id is stored here; for channels the second
                    // observer then overwrites it with the stream key.
                    streamId = playlist.id
                    val currentItem = playlist.currentItem()
                    if (currentItem != null) {
                        val hasBaseShow = currentItem.hasBaseShow
                        val baseShowId = playlist.currentItem()?.baseShowId
                        if (baseShowId != null) {
                            setupSenOneNowPlaying(hasBaseShow, baseShowId)
                        }
                    }
                } else if (data is AudioNotificationDataStreaming) {
                    streamId = data.id
                    setupSenOneNowPlaying(data.hasBaseShow, data.baseShowId)
                }
                setupSenTalk(data)
                var stream: RadioStream? = null
                // Only channel extras carry a stream; the promo view model learns its id, and the
                // warning is cleared for other data.
                val radioStream = (data?.audioExtra() as? AudioExtra.Channel)?.stream
                if (radioStream != null) {
                    promoViewModel.setStreamId(radioStream.id)
                    stream = radioStream
                }
                setupStreamWarning(stream)
            }

            val isLoggedIn = userRepository.getUserState().isLoggedIn
            audioViewModel.audioNotificationData().observe(viewLifecycleOwner) { data ->
                val stream = (data?.audioExtra() as? AudioExtra.Channel)?.stream
                // The mode depends on the extra and on the logged-in state read once above.
                val (mode, currentStream) = AudioSheetMode.create(data, isLoggedIn) to stream
                setupWarning(mode, currentStream)
                if (currentStream != null) {
                    // A channel runs the whole channel setup. A stream without an id is looked up
                    // with an empty id.
                    setupStreamData(currentStream.id ?: "")
                    loadBanner(currentStream.adTargetParameter)
                    setupSenOneConfigurationModel()
                    observeSyncSelection()
                    setupSenSync(currentStream)
                    updateStreamSession(currentStream)
                    if (data is AudioPlaylistNotificationData) {
                        streamId = data.streamKey
                    } else if (data is AudioNotificationDataStreaming) {
                        streamId = data.streamKey
                    }
                } else {
                    // Without a channel, the poll is hidden, the selection is still observed and
                    // the stream session is set to null.
                    lifecycleScope.launch {
                        setPollVisibility(false)
                    }
                    observeSyncSelection()
                    updateStreamSession(currentStream)
                }
            }
        }
    }

    fun observePromo() {
        lifecycleScope.launch {
            // The block is cancelled when paused and run again on each resume, so the promo
            // channel is read only while the sheet is resumed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // An opened promo hands on the channel it offers, which then plays.
                launch { for (stream in promoViewModel.streamFlow) playRadioStream(stream) }
                promoViewModel.observePromo()
            }
        }
    }

    fun observeSyncSelection() {
        // The selection observer is added once per view, although both observer branches call this
        // on every value.
        if (syncSelectionObserverOwner === viewLifecycleOwner) return
        syncSelectionObserverOwner = viewLifecycleOwner
        // The picker states follow the selection, and the tracker is told about each one, null
        // included.
        selectionLiveData.observe(viewLifecycleOwner) { selection: SyncSelection.SyncSelectedValuesModel? ->
            senSyncComposedView.editionsState.value = selection?.editionsResponse
            senSyncComposedView.jumpsState.value = selection?.jumpsResponse
            if (selection != null) {
                lifecycleScope.launch { senSyncTracker.onSelection(selection) }
            } else {
                lifecycleScope.launch { senSyncTracker.onSelection(null) }
            }
        }
    }

    /** The SEN Sync picker of the playing channel, under the player, when the channel has editions. */
    fun setupSenSync(stream: RadioStream) {
        lifecycleScope.launch {
            // The selection is resolved first, so the picker opens with it; the view is shown only
            // if sync data exists, but its content is set in both cases.
            syncEditionsCollector(stream)
            val sync = todaySyncRepository.observeById(stream.id).firstOrNull()
            binding.composeViewBottom.visibility = visibilityOf(sync != null)
            binding.composeViewBottom.setContent { senSyncComposedView.ComposeSyncView(sync, senSyncController as TodaySyncCallback) }
        }
    }

    /**
     * Only content items play; null or other playlist items are ignored.
     */
    fun onPlaylistItemClick(item: PlaylistItem?) {
        if (item != null) {
            val content = item as? PlaylistItem.Content
            if (content != null) {
                lifecycleScope.launch {
                    audioViewModel.playPlaylistItem(content)
                }
            }
        }
    }

    /**
     * The first stream of the user's region, or null when the region has none or the flow ends
     * without a value.
     */
    private suspend fun getStreamForPlaylist(): RadioStream? {
        val userState = userRepository.getUserState()
        val streams = radioStreamRepository.getStreamsByRegion(userState.location.regionCode).firstOrNull()
        return streams?.firstOrNull()
    }

    /**
     * Each mode defaults every flag to true and switches some off. LiveMode shows all;
     * ControlsMode hides "more"; MinimalMode hides SMS, call and "more"; NoneMode turns all four
     * off.
     */
    sealed class AudioSheetMode(
        val isSmsVisible: Boolean = true,
        val isCallVisible: Boolean = true,
        private val isActionVisible: Boolean = true,
        val isMoreVisible: Boolean = true,
    ) {
        class LiveMode : AudioSheetMode()
        class ControlsMode : AudioSheetMode(isMoreVisible = false)
        class MinimalMode : AudioSheetMode(isSmsVisible = false, isCallVisible = false, isMoreVisible = false)
        class NoneMode : AudioSheetMode(false, false, false, false)

        companion object Factory {
            /**
             * Podcast gives MinimalMode; channel gives ControlsMode for logged-in users and
             * LiveMode for guests. With no extra, non-playlist data gives MinimalMode, and a
             * playlist or null data gives NoneMode.
             */
            fun create(data: AudioNotificationData?, isLoggedIn: Boolean): AudioSheetMode {
                return when (data?.audioExtra()) {
                    is AudioExtra.Podcast -> MinimalMode()
                    is AudioExtra.Channel -> if (isLoggedIn) ControlsMode() else LiveMode()
                    null -> if (data != null && !data.isPlaylist()) MinimalMode() else NoneMode()
                }
            }
        }
    }

    /**
     * Sign-up opens login with a stream key chosen by the data: the TelviLia episode id, the radio
     * stream id with its login identifier, or the current playlist item's stream key. The token is
     * always null.
     */
    class SenOneConfigurationController(private val fragment: ActiveAudioFragment) : SenOneConfigurationActions {
        override fun clickSignUp() {
            fragment.lifecycleScope.launch {
                fragment.audioAnalytics.trackSignUpClicked()
                val data = fragment.audioViewModel.audioNotificationData().value ?: return@launch
                // TelviLia data is checked first, so it wins even if a radio stream is also
                // present.
                if (data.isTelviLia()) {
                    val episode = data.podcastV2Episode()
                    if (episode != null) {
                        val bundle = bundleOf(
                            "stream_key" to episode.id.toString(),
                            "login_identifier" to "",
                            "otl_token" to null
                        )
                        fragment.activity?.navControllerOrNull()?.navigate(R.id.action_loginActivity, bundle)
                    }
                } else if (data.radioStream() != null) {
                    val stream = data.radioStream()
                    if (stream != null) {
                        val bundle = bundleOf(
                            "stream_key" to stream.id,
                            "login_identifier" to stream.loginIdentifier,
                            "otl_token" to null
                        )
                        fragment.activity?.navControllerOrNull()?.navigate(R.id.action_loginActivity, bundle)
                    }
                } else if (data is AudioPlaylistNotificationData) {
                    val item = data.items[data.currentIndex] as? AudioNotificationDataStreaming
                    if (item != null) {
                        val bundle = bundleOf(
                            "stream_key" to item.streamKey,
                            "login_identifier" to "",
                            "otl_token" to null
                        )
                        fragment.activity?.navControllerOrNull()?.navigate(R.id.action_loginActivity, bundle)
                    }
                }
            }
        }
    }

    class SenSyncController(val fragment: ActiveAudioFragment) : SenSyncActions, TodaySyncCallback {
        // The picker's "-" and "+" step the delay one edition down or up, a jump card syncs to
        // its edition; the logo of a delayed edition explains SEN Sync.
        override fun onSynced(response: TodaySyncResponse?) {
            // The "-" step runs in the fragment's lifecycle scope, so it stops if the view is
            // destroyed.
            fragment.lifecycleScope.launch { SyncClickMinusCoroutine(response, this@SenSyncController).invokeSuspend() }
        }

        /**
         * The "+" step runs at once, without a coroutine.
         */
        override fun onSyncUpdated(response: TodaySyncResponse?) = PlusSyncAction(response, this).run()

        override fun onSyncJumpsLoaded(jumpsResponse: TodaySyncJumpsResponse, todayResponse: TodaySyncResponse) {
            fragment.lifecycleScope.launch { SyncClickChannelCoroutine(jumpsResponse, todayResponse, this@SenSyncController).invokeSuspend() }
        }

        /**
         * A failed sync shows the same instructions screen as the logo.
         */
        override fun onSyncFailed() = showInstructionsPopUp()

        /**
         * Choosing a sync plays its default edition through the debounced switch; without a
         * default edition, nothing happens.
         */
        override fun onSyncSelected(response: TodaySyncResponse) {
            fragment.lifecycleScope.launch {
                fragment.todaySyncEditionResolver.defaultEdition(response)?.let {
                    fragment.onSyncEditionsChanged(it)
                }
            }
        }

        override fun showInstructionsPopUp() {
            fragment.lifecycleScope.launch {
                fragment.navigateSafe(ActiveAudioFragmentDirections.actionToSyncInstructions())
            }
        }

        /**
         * Subscribing opens the paywall for the default edition without a jump.
         */
        override fun onSubscribeClick(response: TodaySyncResponse) {
            fragment.lifecycleScope.launch {
                fragment.todaySyncEditionResolver.defaultEdition(response)?.let {
                    fragment.navigateToStadiumPaywall(it, null)
                }
            }
        }

        /**
         * A chosen jump opens the paywall for the default edition and passes that jump along.
         */
        override fun onJumpSelected(jump: TodaySyncJumpsResponse, response: TodaySyncResponse) {
            fragment.lifecycleScope.launch {
                fragment.todaySyncEditionResolver.defaultEdition(response)?.let {
                    fragment.navigateToStadiumPaywall(it, jump)
                }
            }
        }
    }
}
