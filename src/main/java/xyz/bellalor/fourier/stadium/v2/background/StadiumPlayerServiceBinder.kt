/*
 * Playback runs from playAudio, which checks the item, records it as currentData, starts the audio
 * ping, binds the item to the broadcaster and then joins the room. The join runs as roomJob on a
 * main-thread scope, and a child coroutine turns room events into player states while the join
 * goes on. release and pause2 mute and unmute the joined room. setStopRequestedAndDisconnect
 * leaves the room, and stopRequested keeps the resulting disconnect from being reported a second
 * time. saveMetadata records the stream id with last-used and last-stopped timestamps after each
 * join and each stop.
 */
package xyz.bellalor.fourier.stadium.v2.background

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.audio4.AudioPing
import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerHandle
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.playback3.PlayerControlHost
import app.playback3.PlayerEventBroadcaster
import com.google.android.exoplayer2.ui.PlayerControlView
import com.lormeria.fourier.background.service.PlayerStateHolder
import com.lormeria.fourier.domain.generated.StadiumMetadata
import com.lormeria.fourier.player.FourierPlayerState
import io.livekit.android.LiveKit
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import stadium.datastore.FourierStadiumMetadataRepository
import timber.log.Timber

/**
 * Player of the SEN Stadium (in-venue synced) editions: an edition is a LiveKit room whose server
 * URL is the item's audioUrl and whose access token travels in its stadium channel extra. Joining
 * the room plays the venue's audio track; pausing mutes the room's audio output, stopping leaves
 * the room. State changes and the playing item go to listeners like the Fourier binder's.
 */
class StadiumPlayerServiceBinder(
    context: Context,
    val isCompactView: Boolean,
    private val metadataRepository: FourierStadiumMetadataRepository,
    private val audioStateBroadcaster: PlayerEventBroadcaster = PlayerEventBroadcaster()
) : PlayerStateHolder(audioStateBroadcaster), NotificationUpdater, PlayerControlHost {

    /**
     * The item shown for the stadium player; the combined player hands it each stadium edition it
     * plays and clears it when playback moves to another binder.
     */
    class AudioStateRepository {
        /**
         * Starts as null, meaning no item is shown.
         */
        val notificationData = MutableLiveData<AudioNotificationData?>(null)

        fun setNotificationData(data: AudioNotificationData?) {
            // postValue hands the value to the main thread, so any thread may call this. If
            // several values are posted before the main loop runs, only the last one is delivered.
            notificationData.postValue(data)
        }
    }

    private val appContext: Context = context.applicationContext
    /**
     * SupervisorJob lets a failed join end without cancelling the scope. Dispatchers.Main makes
     * every state change reported from these coroutines run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val audioPing = AudioPing<AudioNotificationData>(appContext.packageName)
    /**
     * Created on the first join and then kept. Later joins and stops disconnect this same instance
     * and reuse it.
     */
    private var room: Room? = null
    private var roomJob: Job? = null
    private var playerView: PlayerControlView? = null
    /**
     * Holds the last value passed to setPlaying.
     */
    private var playing: Boolean? = null
    /**
     * Compared by identity in isActive, so isActive is true only when the combined player has set
     * this exact instance.
     */
    private var activeBinder: NotificationUpdater? = null

    val audioStateRepository = AudioStateRepository()

    var currentData: AudioNotificationDataStreaming? = null
        private set

    /** True once a stop was asked for; a room disconnect is then not reported again. */
    var stopRequested: Boolean = false
        private set

    fun isActive(): Boolean = activeBinder === this

    override fun addListener(listener: PlayerHandle) {
        audioStateBroadcaster.addListener(listener)
    }

    override fun removeListener(listener: PlayerHandle) {
        audioStateBroadcaster.removeListener(listener)
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        // The ping counts as playing only in the Playing state. Buffering, Paused, Stop and every
        // error state stop it.
        audioPing.setPlaying(playerState == FourierPlayerState.PlayerState.Playing)
    }

    override fun playAudio(
        audioNotificationData: AudioNotificationData,
        callback: ((AudioNotificationData) -> Unit)?
    ) {
        val data = audioNotificationData as? AudioNotificationDataStreaming
        val token = data?.stadiumChannelExtra?.token
        // A non-streaming item, a null or empty token, or an empty audioUrl is reported as
        // OtherError. In each of these cases currentData and the room stay as they were.
        if (data == null || token.isNullOrEmpty() || data.audioUrl.isEmpty()) {
            stateChangeListener(
                FourierPlayerState.PlayerState.Error.OtherError(
                    IllegalArgumentException("A stadium edition needs its server URL and token")
                )
            )
            return
        }
        // Recorded before the join so that pause2 can replay the item if the join fails or after a
        // stop.
        currentData = data
        // Cleared so that disconnects from this new session are reported again.
        stopRequested = false
        audioPing.start(data, callback)
        audioStateBroadcaster.bindPlayer(data)
        stateChangeListener(FourierPlayerState.PlayerState.PreparingPlay)
        joinRoom(data.audioUrl, token, data.stadiumChannelExtra?.streamId.orEmpty())
    }

    /** The analytics form of [playAudio]: [callback] receives the item while it plays. */
    fun playWithListener(
        audioNotificationData: AudioNotificationData,
        callback: (AudioNotificationData) -> Unit
    ) = playAudio(audioNotificationData, callback)

    private fun joinRoom(url: String, token: String, streamId: String) {
        // Ends the previous join and its event collector before the reused room connects again.
        // Otherwise the old collector would keep reporting states.
        roomJob?.cancel()
        room?.disconnect()
        roomJob = scope.launch {
            try {
                val liveKitRoom = room ?: LiveKit.create(appContext).also { room = it }
                // Runs as a child of roomJob, so it collects events while connect is suspended and
                // is cancelled together with the join.
                launch {
                    liveKitRoom.events.collect { event ->
                        when (event) {
                            is RoomEvent.Reconnecting ->
                                stateChangeListener(FourierPlayerState.PlayerState.Buffering)
                            is RoomEvent.Reconnected ->
                                stateChangeListener(FourierPlayerState.PlayerState.Playing)
                            is RoomEvent.Disconnected -> if (!stopRequested) {
                                // A disconnect that carries an error becomes an Http error, and
                                // one without an error becomes Stop.
                                stateChangeListener(
                                    event.error?.let { FourierPlayerState.PlayerState.Error.Http(it) }
                                        ?: FourierPlayerState.PlayerState.Stop
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                // connect suspends until the room is joined. The unmute that follows undoes a mute
                // left by an earlier release on the reused room.
                liveKitRoom.connect(url, token)
                liveKitRoom.setSpeakerMute(false)
                stateChangeListener(FourierPlayerState.PlayerState.Playing)
                saveMetadata(streamId, stopped = false)
            } catch (e: Exception) {
                // Cancelling roomJob for a new join or a stop ends this coroutine with a
                // CancellationException. Rethrowing it keeps that ending from being reported as a
                // player error.
                if (e is CancellationException) throw e
                Timber.e(e, "While joining the stadium edition %s", streamId)
                stateChangeListener(FourierPlayerState.PlayerState.Error.OtherError(e))
            }
        }
    }

    /**
     * lastUsed is always set to now. lastStopped is set to now only for a stop and otherwise
     * carries the stored value, or 0 when nothing is stored. Example: with a stored stop at 1000,
     * a join at 5000 saves used=5000 and stopped=1000; a stop at 9000 then saves 9000 for both.
     */
    private suspend fun saveMetadata(streamId: String, stopped: Boolean) {
        val now = System.currentTimeMillis()
        val previous = metadataRepository.getFourierStadiumMetadata()
        val metadata = StadiumMetadata.newBuilder()
            .setStreamId(streamId)
            .setLastUsedTimestamp(now)
            .setLastStoppedAtTimeStamp(if (stopped) now else previous?.lastStoppedAtTimeStamp ?: 0L)
            .build()
        metadataRepository.updateFourierStadiumMetadata(metadata)
    }

    /** Pauses: the room stays joined and its audio is muted. */
    override fun release() {
        // Mutes without leaving the room. Paused is reported only while an item is set.
        room?.setSpeakerMute(true)
        if (currentData != null) stateChangeListener(FourierPlayerState.PlayerState.Paused)
    }

    /** Resumes after [release]. */
    override fun pause2() {
        val data = currentData ?: return
        // With no room yet, or after a stop, resuming means joining again with the stored
        // callback. Otherwise the joined room is simply unmuted.
        if (room == null || stopRequested) {
            playAudio(data, audioPing.callback)
        } else {
            room?.setSpeakerMute(false)
            stateChangeListener(FourierPlayerState.PlayerState.Playing)
        }
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        // true resumes through pause2 and false pauses through release.
        if (playWhenReady) pause2() else release()
    }

    /**
     * With [stop], leaves the room and reports Stop; the stop time of the edition is kept.
     */
    fun setStopRequestedAndDisconnect(stop: Boolean) {
        // The flag is set before disconnecting so that a Disconnected event is not reported on top
        // of the Stop sent below. Passing false only clears the flag.
        stopRequested = stop
        if (!stop) return
        roomJob?.cancel()
        room?.disconnect()
        audioPing.setPlaying(false)
        // Read before reporting Stop. currentData is kept, so pause2 can join again later.
        val streamId = currentData?.stadiumChannelExtra?.streamId
        if (currentData != null) stateChangeListener(FourierPlayerState.PlayerState.Stop)
        // saveMetadata suspends, so it runs on the scope because this function does not.
        streamId?.let { scope.launch { saveMetadata(it, stopped = true) } }
    }

    /** The binder the combined player routes to now. */
    fun setActiveBinder(binder: NotificationUpdater?) {
        activeBinder = binder
    }

    /**
     * Stores the flag only, through setPlaying.
     */
    fun updatePlayingState(playing: Boolean?) = setPlaying(playing)

    override fun setPlaying(isPlaying: Boolean?) {
        playing = isPlaying
    }

    override fun setPlayerView(playerView: PlayerControlView?) {
        this.playerView = playerView
    }

    override fun getPlayerView(): PlayerControlView? = playerView

    /** A live edition has no position. */
    override suspend fun getCurrentPosition(): Long = 0L

    override suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        baseShowId: String?,
        duration: Int?,
        supportTalk: Boolean?
    ) {
        // Does nothing while no item is playing. A null argument keeps the current value of that
        // field.
        val data = currentData ?: return
        // The updated copy is bound again so that listeners see the new title, image and other
        // fields.
        currentData = data.copy(
            title = title ?: data.title,
            subtitle = subtitle ?: data.subtitle,
            imgUrl = imgUrl ?: data.imgUrl,
            isAudioLive = isAudioLive ?: data.isAudioLive,
            supportTalk = supportTalk ?: data.supportTalk,
            baseShowId = baseShowId ?: data.baseShowId,
            intent = intent ?: data.intent
        ).also { audioStateBroadcaster.bindPlayer(it) }
    }
}
