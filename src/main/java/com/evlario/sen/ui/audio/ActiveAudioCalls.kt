package com.evlario.sen.ui.audio

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.evlario.sen.ui.landing.LandingActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.audio.compose.SenOneConfigurationComposedView
import app.dao.SenOneConfigDao
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import senone.SenOneConfigurationActions
import analytics.AudioAnalytics
import app.click.ClickConfig
import app.dao.ProfileRepository
import app.data.PollEntity
import app.db.PodcastDao
import app.geolocation.AustralianState
import app.network.PollApi
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.nowplaying.NowPlayingRepository
import app.nowplaying.PollResolver
import app.nowplaying.ShowTimeResolver
import app.nowplaying.TimeFormatter
import app.persistence.unstructured.UnstructuredRepository
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.podcast.shows.EpisodeState
import app.podcast.shows.ShowEpisode
import app.user.repository.UserRepository
import app.work.WorkSupervisor
import audioplayer.AudioViewModel
import auth.session.SessionStore
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio
import com.lormeria.sen.audio.contentId
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.server.PollSubmitRequest
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import promo.PromoViewModel
import time.TimeAgoFormatter
import ui.audio.PollVoteMerger
import upnextimpl.DefaultUpNextClickHandler
import java.util.concurrent.atomic.AtomicBoolean

// The members the active audio sheet calls under other names than the classes give them.

fun AudioPlaylistNotificationData.currentItem(): AudioNotificationData? = resolveCurrentItem()
fun AudioPlaylistNotificationData.currentExtra(): Any? = currentExtra
val AudioPlaylistNotificationData.items: List<AudioNotificationData> get() = playlist
val AudioPlaylistNotificationData.currentIndex: Int get() = index
/** A playlist is known by its current item's content id. */
val AudioPlaylistNotificationData.id: String get() = currentItem()?.contentId() ?: ""
val AudioPlaylistNotificationData.streamKey: String get() = (currentItem() as? AudioNotificationDataStreaming)?.streamKey ?: id
val AudioNotificationDataStreaming.id: String get() = contentId() ?: ""
val AudioNotificationDataStreaming.streamKey: String get() = id
val AudioNotificationDataStreaming.mediaUrl: String get() = audioUrl
val AudioNotificationData.hasBaseShow: Boolean get() = baseShowId.isNotEmpty()
val PodcastV2AudioNotificationExtra.episode: EpisodeState get() = listenState

fun <T : Any> UnstructuredRepository<T>.observeById(id: String): Flow<T?> = observeKey(id)
fun UnstructuredRepository<TodaySyncResponse>.todaySync(channelId: String): Flow<TodaySyncResponse?> = observeKey(channelId)
fun NowPlayingRepository.getChannel(channelId: String): Flow<ChannelResponse?> = observeChannel(channelId)

fun ShowTimeResolver.toStreamProgressModel(show: ShowResponse): StreamProgressModel = toProgressModel(show)
fun ShowTimeResolver.toStreamUpNextModel(channel: ChannelResponse): StreamUpNextModel? = getUpNext(channel)
fun ShowTimeResolver.progressOf(show: ShowResponse): Float = getShowProgress(show)
fun ShowTimeResolver.currentShow(channel: ChannelResponse): ShowResponse? = getCurrentShow(channel)

fun PollResolver.resolve(show: ShowResponse): PollResponse? = getCurrentPoll(show)
fun PollResolver.resolveUpComing(show: ShowResponse): PollResponse? = getNextPoll(show)
fun PollResolver.buildModel(
    poll: PollResponse,
    hasVoted: Boolean,
    votedOptionId: String?,
    onVote: ((pollId: String, optionId: String) -> Unit)?,
): PollModel = toPollModel(poll, hasVoted, votedOptionId, onVote)
fun PollVoteMerger.merge(model: PollModel, votes: List<PollSubmitRequest>?): PollModel = mergePollVotes(model, votes)
suspend fun ProfileRepository.observePoll(pollId: String): PollEntity? = loadProfile(pollId)

fun PromoViewModel.setStreamId(streamId: String) = setRemoteChannel(streamId)
/** Loads the promo of the current channel again (the sheet calls it on every resume). */
suspend fun PromoViewModel.observePromo() {
    channelId?.let { setRemoteChannel(it) }
}

fun ViewActiveAudio.showDownloaded() = showDownloadFilled()
fun ViewActiveAudio.showNotDownloaded() = showDownloadButton()
fun ViewActiveAudio.showDownloading() = showDownloadProgress()
fun ViewActiveAudio.downloadInProgress(): AtomicBoolean = downloading

fun AudioAnalytics.trackSleepTimerSet(seconds: Long) = trackSleepTimerStarted(seconds)
fun AudioAnalytics.trackSignUpClicked() = trackNowPlayingPrompt()

fun WorkSupervisor.constraints() = constraints
fun WorkSupervisor.workManager() = workManager
fun WorkSupervisor.cancel(tag: String) = cancelWork(tag)

/** The signed-in state and region the sheet reads. */
class UserState(val isLoggedIn: Boolean, val location: AustralianState)

suspend fun UserRepository.getUserState(): UserState {
    val koin = GlobalContext.get()
    val loggedIn = koin.get<SessionStore>().isLoggedIn().firstOrNull() == true
    return UserState(loggedIn, koin.get<FerdinandPreferences>().getCurrentState().state)
}

/** The playlist (autoplay) feature is the user's autoplay preference. */
suspend fun UserRepository.isPlaylistFeatureOn(): Boolean =
    GlobalContext.get().get<FerdinandPreferences>().getAutoplayAudioPreference()

val ShowEpisode.duration: Long get() = durationSeconds
val ShowEpisode.date: Long? get() = datetime
fun TimeAgoFormatter.formatTimeAgo(millis: Long?, useRelativeDays: Boolean): String = convertToTimeAgo(millis, useRelativeDays)

// What the up-next and sync helpers at the top of ActiveAudioFragment.kt reach through the fragment.
internal val ActiveAudioFragment.syncUseCase: UnstructuredRepository<TodaySyncResponse>
    get() = get(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"))
internal val ActiveAudioFragment.playerViewModel: AudioViewModel
    get() = (requireActivity() as ComponentActivity).getViewModel()
internal val AudioViewModel.nowPlayingItem get() = audioNotificationData()
internal val ActiveAudioFragment.podcastDao: PodcastDao get() = get()
internal val ActiveAudioFragment.channelUseCase: NowPlayingRepository get() = get()
internal val ActiveAudioFragment.showResolver: ShowTimeResolver get() = get()
internal val ActiveAudioFragment.timeFormatter: TimeFormatter get() = get()
internal val ActiveAudioFragment.upNextListener: ClickConfig
    get() = DefaultUpNextClickHandler({ onUpNextClick(it) }, { onUpNextEvent(it) }, isPlaylistFeatureOn)
internal fun ActiveAudioFragment.setUpNextVisible(visible: Boolean) = setUpNextVisibility(visible)
internal fun ActiveAudioFragment.currentEpisodeId(data: AudioNotificationData): String? = data.contentId()

/** The show of the channel on air now. */
val ChannelResponse.show: ShowResponse? get() = GlobalContext.get().get<ShowTimeResolver>().getCurrentShow(this)

/** The SEN One sign-up prompt of the stored configuration; its button signs up. */
@Composable
fun SenOneConfigContent(actions: SenOneConfigurationActions) {
    val entity by produceState<SenOneConfigurationEntity?>(null) {
        value = GlobalContext.get().get<SenOneConfigDao>().getConfiguration()
    }
    SenOneConfigurationComposedView().compose(entity) { actions.clickSignUp() }
}

/** Feedback of a signed-in listener: the diagnostics e-mail LandingActivity prepares. */
suspend fun LandingActivity.showFeedback(context: Context) = sendFeedbackDiagnosticsEmail(context)

// What the SEN Sync picker's click helpers (SyncClick*Coroutine, PlusSyncAction) call on the sheet.
val TodaySyncEditionsResponse.isTypeLive: Boolean get() = isTypeLive()
/** A free edition, or a paid one the listener holds, plays at once. */
fun playEdition(fragment: ActiveAudioFragment, edition: TodaySyncEditionsResponse) = fragment.onSyncEditionsChanged(edition)
/** A paid edition the listener does not hold opens the stadium paywall on it and its jump. */
fun playEditionWithJump(fragment: ActiveAudioFragment, edition: TodaySyncEditionsResponse, jump: TodaySyncJumpsResponse?) =
    fragment.navigateToStadiumPaywall(edition, jump)
fun ActiveAudioFragment.selectSyncEdition(edition: TodaySyncEditionsResponse) = playEdition(this, edition)
fun ActiveAudioFragment.selectEntitledSyncEdition(edition: TodaySyncEditionsResponse, jump: TodaySyncJumpsResponse?) =
    playEditionWithJump(this, edition, jump)

// What SetupSenTalkAction reads: the session's sign-in and user id, the sheet's directions under
// the names it calls them, and the title of what plays (the talk sheet's title).
suspend fun UserRepository.isLoggedIn(): Flow<Boolean?> = GlobalContext.get().get<SessionStore>().observeLoggedIn()
suspend fun UserRepository.userId(): Flow<String?> = GlobalContext.get().get<SessionStore>().observeUserId()
fun AudioDirections.gotoAuth(origin: String?) = factory.loginActivity(origin)
fun AudioDirections.gotoConversations(steamTitle: String, userName: String, baseShowId: String) =
    factory.stadiumSteamScreen(steamTitle, userName, baseShowId)
internal val ActiveAudioFragment.senTalkChannel: String get() = playerViewModel.nowPlayingItem.value?.title.orEmpty()

// What PublishPollVoteCoroutine reaches through the sheet: the poll API, the store of the votes
// given, and the poll's reload, which then shows the results of the stored vote.
internal val ActiveAudioFragment.pollService: PollApi get() = pollApi
internal val ActiveAudioFragment.pollVoteDao: ProfileRepository get() = profileRepository
suspend fun ProfileRepository.insert(vote: PollEntity) = saveProfile(vote)
internal fun ActiveAudioFragment.onPollVoted() {
    lifecycleScope.launch { reloadStreamData() }
}
