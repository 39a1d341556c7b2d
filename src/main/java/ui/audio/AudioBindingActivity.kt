/*
 * Provides an abstract base activity that turns saved now-playing info, audio items and radio
 * streams into playback requests and then reacts to the outcome. Each play path hands its request
 * to the injected AudioStreamResolver and passes the resulting StreamLoginState to
 * processPlayResult. That method, on the main thread, either opens the active-audio sheet or
 * navigates to login. Streams are first checked against a paywall map keyed by the current region,
 * and a blocked stream is kept in currentStream so playSubscriptionSuccessStream can retry it
 * later. Subclasses supply the blocked-stream and browser behaviour, and separate helpers start
 * the video player with or without pre-roll.
 */
package ui.audio

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsManager
import app.audio.adapter.StreamLoginState
import app.audio.usecase.AudioAdobeAnalyticsUseCase
import app.audio.usecase.AudioStreamResolver
import app.audio.usecase.RemoteChannelAuthUseCase
import app.crashlytics.MainDirections
import app.dao.SenOneConfigDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.persistence.unstructured.UnstructuredRepository
import app.player.state.PlayerLiveDataHolder
import app.podcast.showprofile.toPlayerItem
import app.session.PayWallHelper
import app.ui.BaseActivity
import app.user.repository.UserRepository
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import audio.player2.CombinedPlayerServiceBinder as CombinedPlayer
import subscription.SubscriptionHolder
import timber.log.Timber

abstract class AudioBindingActivity : BaseActivity() {

    val appPreferences: AnalyticsManager by inject()

    val intentFactory: PlayerIntentFactory by inject()

    //player
    val streamRepository: AudioStreamResolver by inject()
    val playbackRepository: RemoteChannelAuthUseCase by inject()
    private val userRepository: SenOneConfigDao by inject()
    val nowPlayingRepository: UserRepository by inject()
    val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(qualifier = named("BEAN_SETTINGS_REPOSITORY"))
    val mediaPlayer: CombinedPlayer by inject()
    val playerManager: AudioAdobeAnalyticsUseCase by inject()
    val adsManager: PayWallHelper by inject()
    val episodeRepository: PodcastDao by inject()
    val episodeDetailRepository: EpisodeSearchDao by inject()
    /**
     * Set only in the blocked branch of playStreamIfEntitled and never cleared here, so
     * playSubscriptionSuccessStream retries the most recently blocked stream.
     */
    var currentStream: RadioStream? = null
    private val viewModel: FerdinandPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below RESUMED and runs
            // it again on every resume, so access identifiers are reloaded each time the screen
            // comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playbackRepository.loadAccessIdentifiers()
            }
        }
    }

    /**
     * Returns without doing anything when the store has no saved info. launchPlayer does not
     * change what happens.
     */
    open fun playAudioFromPersistentNowPlayingInfo(launchPlayer: Boolean) {
        lifecycleScope.launch {
            val nowPlayingPersistenceInfo =
                nowPlayingRepository.getNowPlayingPersistenceInfo() ?: return@launch
            // A live entry treats nowPlayingId as a stream id, while any other entry treats it as
            // a numeric episode id.
            when (nowPlayingPersistenceInfo.isLive) {
                true -> playStreamUrl(nowPlayingPersistenceInfo.nowPlayingId)
                else -> {
                    try {
                        // A non-numeric id throws NumberFormatException here, which the catch
                        // below only logs, so nothing plays.
                        val nowPlayingId = nowPlayingPersistenceInfo.nowPlayingId.toLong()
                        val episode = episodeRepository.getById(nowPlayingId)
                        // The latest state is looked up even when the episode itself is missing
                        val state = episodeDetailRepository.getLatest(
                            when (episode) {
                                null -> nowPlayingId
                                else -> episode.id
                            }
                        )
                        // A missing episode or a null audioNotificationData ends the coroutine
                        // silently, even though the state lookup above already ran.
                        val playableItem =
                            episode?.toPlayerItem(R.drawable.ic_sen_notification, state = state)
                                ?: return@launch
                        playAudioItem(playableItem.audioNotificationData ?: return@launch)
                    } catch (e: Exception) {
                        Timber.e(
                            e,
                            "While fetching podcast episode from nowPlayingPersistenceInfo..."
                        )
                    }
                }
            }
        }
    }

    /**
     * Open so a subclass can wrap it. By default it resolves through the audio chain and then
     * routes the result through processPlayResult.
     */
    open suspend fun playAudioItem(musicData: AudioNotificationData): StreamLoginState? {
        return resolveAndPlayAudio(musicData)
    }

    open suspend fun playStream(radioStream: RadioStream): StreamLoginState? {
        return playStreamIfEntitled(radioStream)
    }

    /**
     * The resolver result is passed to processPlayResult for navigation and is also returned
     * unchanged to the caller.
     */
    open suspend fun playStreamUrl(id: String): StreamLoginState? {
        return streamRepository.resolveStreamId(id).also { playerResult ->
            processPlayResult(playerResult)
        }
    }

    private suspend fun resolveAndPlayAudio(musicData: AudioNotificationData): StreamLoginState? =
        streamRepository.resolveAudioChain(musicData).also { playerResult ->
            processPlayResult(playerResult)
        }


    /**
     * Waits for the first settings emission. Example: if paywallObject contains the current
     * regionCode, isSubscribed is null and requireExpatInOtherRegion is null, the stream is
     * blocked and null is returned. If the settings or paywallObject are null, or the region is
     * absent, the comparison is not true and the stream resolves directly.
     */
    suspend fun playStreamIfEntitled(data: RadioStream): StreamLoginState? = when {
        settingsRepository.observe().first()?.paywallObject?.containsKey(viewModel.getCurrentState().state.regionCode) == true -> {
            when {
                SubscriptionHolder.isSubscribed().value != true && data.requireExpatInOtherRegion != false -> {
                    // The subclass handler runs before currentStream is assigned, so at that
                    // moment it still sees the previously blocked stream.
                    handleStreamBlocked()
                    currentStream = data
                    null
                }

                else -> streamRepository
                    .resolveStream(data)
                    .also { playerResult -> processPlayResult(playerResult) }
            }
        }

        else -> {
            streamRepository.resolveStream(data).also { playerResult ->
                processPlayResult(playerResult)
            }
        }
    }

    abstract fun handleStreamBlocked()

    abstract fun launchUrlInBrowser(url: String?)

    /**
     * Unlike the play methods, this does not call processPlayResult, so no sheet or login
     * navigation follows.
     */
    suspend fun resolveAudioItem(musicData: AudioNotificationData) =
        streamRepository.playAnyData(musicData)

    /**
     * Also skips processPlayResult. A null stream is passed straight to the resolver.
     */
    suspend fun resolveStream(radioStream: RadioStream?) =
        streamRepository.resolveStream(radioStream)

    /**
     * Does nothing when no stream has been blocked. Otherwise it resolves the stored stream and
     * navigates just as a normal play would.
     */
    suspend fun playSubscriptionSuccessStream() {
        currentStream?.let { resolveStream(it).also { playerResult -> processPlayResult(playerResult) } }
    }

    suspend fun registerPlayerListener(audioNotificationInfo: AudioNotificationDataStreaming) {
        // The tracking listener is attached before executeStart, so events from the start of
        // playback reach trackEvent.
        mediaPlayer.setTrackingListener(audioNotificationInfo = audioNotificationInfo) { trackingInfo ->
            playerManager.trackEvent(trackingInfo)
        }

        playerManager.executeStart(audioNotificationInfo)
    }

    /**
     * Launches on Main so that navigation runs on the UI thread, and returns the same result at
     * once without waiting for that work. Idle opens the active sheet, NeedsLogin opens login for
     * its stream, and null does nothing.
     */
    private fun processPlayResult(playerResult: StreamLoginState?): StreamLoginState? {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                when (playerResult) {
                    is StreamLoginState.Idle -> {
                        navigateToActiveAudioSheet()
                    }
                    is StreamLoginState.NeedsLogin -> {
                        startLogin(playerResult.radioStream)
                    }
                    null -> Unit
                }
            } catch (th: Throwable) {
                // Failures from navigation are caught and logged, so they never reach the play
                // caller.
                Timber.e(th, "While deciding what to do after playing %s", playerResult)
            }
        }
        return playerResult
    }

    open fun navigateToActiveAudioSheet() {
        try {
            navController?.run {
                val isNotOnActiveSheet =
                    currentBackStackEntry?.destination?.id != R.id.dialogActiveAudio
                when (isNotOnActiveSheet) {
                    true -> {
                        val directions = MainDirections.actionToDialogActiveAudio()
                        navigate(directions)
                    }
                    else -> Unit
                }
            }

        } catch (e: Exception) {
            Timber.e(e, "While navigation to active audio sheet")
        }

    }

    private fun startLogin(radioStream: RadioStream?) {
        lifecycleScope.launch {
            // A null stream means no login screen is opened.
            radioStream?.let { requiredStream ->
                val bundle = bundleOf(
                    KEY_STREAM_KEY to requiredStream.id,
                    KEY_LOGIN_IDENTIFIER to requiredStream.loginIdentifier,
                    KEY_OTL_TOKEN to null
                )
                // The bundle carries the stream id, its login identifier and an explicit null OTL
                // token.
                navController?.navigate(R.id.action_loginActivity, bundle)
            }
        }
    }

    fun startVideo(
        title: String,
        url: String,
        isOffline: Boolean,
        passThrough: String? = null,
        adId: String?,
        contentId: String?
    ): Intent {
        // When the flag is true, audio is paused and play-when-ready is cleared so the audio does
        // not keep playing under the video.
        if (PlayerLiveDataHolder.flag.value == true) {
            mediaPlayer.pause()
            mediaPlayer.player.setPlayWhenReady(false)
        }

        // Pre-roll ads are allowed here, and the built intent is returned after the activity has
        // started.
        val videoPlayerIntent = intentFactory.createPlayerIntent(
            title = title, streamUrl = url, isDvr = isOffline, preRollAdQAAllowed = true,
            passthrough = passThrough, adId = adId, contentId = contentId
        )
        this@AudioBindingActivity.startActivity(videoPlayerIntent)
        return videoPlayerIntent
    }


    fun startVideoNoPreRoll(
        title: String,
        url: String,
        isOffline: Boolean,
        passThrough: String? = null,
        adId: String?,
        contentId: String?
    ) {
        // Unlike startVideo, this builds the intent with pre-roll disabled, leaves audio playback
        // untouched and returns nothing.
        fun launchFromVideo() {
            val videoPlayerIntent = intentFactory.createPlayerIntent(
                title = title, streamUrl = url, isDvr = isOffline, preRollAdQAAllowed = false,
                passthrough = passThrough, adId = adId, contentId = contentId
            )
            startActivity(videoPlayerIntent)
        }
        launchFromVideo()
    }

    companion object {
        /**
         * These are the bundle keys that startLogin uses when it navigates to the login screen.
         */
        private const val KEY_STREAM_KEY = "stream_key"
        private const val KEY_LOGIN_IDENTIFIER = "login_identifier"
        private const val KEY_OTL_TOKEN = "otl_token"
    }
}
