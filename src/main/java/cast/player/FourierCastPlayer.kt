package cast.player

import app.notification2.AudioNotificationData
import app.utils.NetworkChecker
import cast.audio.CastQueueMapper
import cast.audio.ExoMediaItemMapper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.lormeria.fourier.background.service.AbstractFourierPlayerServiceBinder
import timber.log.Timber

/**
 * The app's side of a cast session: wraps the cast extension's player, follows the session
 * state, and keeps the notification data of what the receiver plays. A receiver that already has
 * a queue when the session connects keeps it (CONNECTED_PLAYLIST_FROM_CHROMECAST); its queue is
 * mapped back to notification data.
 */
class FourierCastPlayer(
    internal val context: CastContext?,
    private val playbackStarter: AbstractFourierPlayerServiceBinder,
    private val networkChecker: NetworkChecker,
    internal val convertToChromecastMediaUseCase: ExoMediaItemMapper,
    private val convertToAudioNotificationDataUseCase: CastQueueMapper,
    exoPlayerForNotificationMedia: (AudioNotificationData) -> Unit,
    internal val castPlayer: CastPlayer? = CastPlayer(context),
) : CastPlayer.SessionAvailabilityListener, Player.Listener {

    enum class CastConnectionState { NOT_CONNECTED, CONNECTED, CONNECTED_PLAYLIST_FROM_CHROMECAST }

    /** Posts the notification data of the cast item to the binder's listeners. */
    internal class NotificationManager(private val post: (AudioNotificationData) -> Unit) {
        fun post(data: AudioNotificationData) = post.invoke(data)
    }

    var connectionState = CastConnectionState.NOT_CONNECTED
        private set

    internal val notificationManager = NotificationManager(exoPlayerForNotificationMedia)
    internal var currentNotificationData: AudioNotificationData? = null
    private var bindPlayerCallback: () -> Unit = {}

    init {
        castPlayer?.setSessionAvailabilityListener(this)
        castPlayer?.addListener(this)
        if (castPlayer?.isCastSessionAvailable == true) onCastSessionAvailable()
    }

    fun getPlayer(): Player? = castPlayer

    fun isConnected(): Boolean = connectionState != CastConnectionState.NOT_CONNECTED

    fun setBindPlayerCallback(callback: () -> Unit) {
        bindPlayerCallback = CallbackInvoker(callback)
    }

    /** Shows [data] as the cast item. */
    fun updateNotification(data: AudioNotificationData) {
        setNotificationData(this, data)
        notificationManager.post(data)
    }

    /** Ends the cast session; the receiver stops its media. */
    fun disconnect() {
        castPlayer?.stop()
        context?.sessionManager?.endCurrentSession(true)
        onCastSessionUnavailable()
    }

    override fun onCastSessionAvailable() {
        if (!networkChecker.isOnline()) Timber.w("Cast session available while offline")
        // The local player stops (its channel stays with the broadcaster for the handover): from
        // here the receiver plays.
        playbackStarter.stopAudio("cast session available")
        val status = getRemoteMediaClient(this)?.mediaStatus
        val queue = status?.queueItems.orEmpty()
        connectionState = if (queue.isNotEmpty()) {
            convertToAudioNotificationDataUseCase.toAudioData(queue, status?.getQueueItemById(status.currentItemId))
                ?.let { updateNotification(it) }
            CastConnectionState.CONNECTED_PLAYLIST_FROM_CHROMECAST
        } else {
            CastConnectionState.CONNECTED
        }
        bindPlayerCallback()
    }

    override fun onCastSessionUnavailable() {
        if (connectionState == CastConnectionState.NOT_CONNECTED) return
        connectionState = CastConnectionState.NOT_CONNECTED
        ClearNotificationContinuation()()
        bindPlayerCallback()
    }

    /** The receiver moved to another queue item: the notification shows its index. */
    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {
        PlaylistIndexSetter(this)(CurrentPositionProvider(this)())
    }
}

internal fun getRemoteMediaClient(player: FourierCastPlayer): RemoteMediaClient? =
    player.context?.sessionManager?.currentCastSession?.remoteMediaClient

internal fun getCurrentNotificationData(player: FourierCastPlayer): AudioNotificationData? = player.currentNotificationData

internal fun getNotificationManager(player: FourierCastPlayer) = player.notificationManager

internal fun setNotificationData(player: FourierCastPlayer, data: AudioNotificationData?) {
    player.currentNotificationData = data
}
