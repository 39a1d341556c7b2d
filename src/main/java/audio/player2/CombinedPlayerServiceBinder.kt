/*
 * Acts as one notification updater and player-control host over two playback backends, choosing
 * the fourier binder or the stadium binder for each item. playAudio picks the binder from the
 * item. updateListeners then stops the stadium service when leaving it, tells the stadium service
 * which binder is active, updates the stadium flag and moves the shared listener forwarder, and
 * only then does the chosen binder play. Playback commands and position queries go to the binder
 * that played last, while view and playing-state calls go to every controller at once.
 */
package audio.player2

import android.content.Intent
import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerHandle
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.player.state.PlayerLiveDataHolder
import app.playback3.PlayerControlHost
import app.utils.CoroutineHelper
import com.google.android.exoplayer2.ui.PlayerControlView
import xyz.bellalor.fourier.stadium.v2.background.StadiumPlayerServiceBinder

class CombinedPlayerServiceBinder(
    private val fourierBinder: NotificationUpdater,
    private val fourierIExoplayerViewController: PlayerControlHost,
    private val fourierChromecastIExoplayerViewController: PlayerControlHost,
    private val stadiumBinder: NotificationUpdater,
    val stadiumPlayerServiceBinder: StadiumPlayerServiceBinder
): NotificationUpdater, PlayerControlHost {

    /**
     * Holds every PlayerHandle registered here. updateListeners moves its single forwarding
     * listener onto whichever binder is current, so callers never re-register after a switch.
     */
    private val forwardListener = AudioListenerForwarder()


    private var playing: Boolean? = null
    private var lastPlaying: Boolean? = null
    /**
     * The last item passed to playAudio, which updateFourierNotificationData reads to choose where
     * updates go. It stays null until the first play.
     */
    private var currentNotificationData: AudioNotificationData? = null


    /**
     * Null until the first playAudio, so pause2 and release do nothing before then.
     */
    private var currentBinder: NotificationUpdater? = null

    init {
        // With no old binder the stadium stop branch is skipped. This attaches the forwarder to
        // fourierBinder, marks it active and sets the stadium flag to false.
        updateListeners(fourierBinder, currentBinder)
    }


    /**
     * The same view goes to both fourier controllers and the stadium service, while getPlayerView
     * reads it back only from the fourier controller.
     */
    override fun setPlayerView(view: PlayerControlView?) {
        fourierIExoplayerViewController.setPlayerView(view)
        fourierChromecastIExoplayerViewController.setPlayerView(view)
        stadiumPlayerServiceBinder.setPlayerView(view)
    }

    override fun addListener(listener: PlayerHandle) {
        forwardListener.addListener(listener)
    }

    override fun removeListener(listener: PlayerHandle) {
        forwardListener.removeListener(listener)
    }

    override fun getPlayerView(): PlayerControlView? {
        return fourierIExoplayerViewController.getPlayerView()
    }

    override fun pause2() {
        currentBinder?.pause2()
    }

    override fun release() {
        currentBinder?.release()
    }

    /**
     * Playing state goes to all three controllers whichever binder is current.
     */
    override fun setPlaying(playing: Boolean?) {
        this.playing = playing
        lastPlaying  = playing
        stadiumPlayerServiceBinder.updatePlayingState(playing)
        fourierIExoplayerViewController.setPlaying(playing)
        fourierChromecastIExoplayerViewController.setPlaying(playing)
    }

    /**
     * Called while currentBinder still holds the previous binder. When newBinder equals oldBinder,
     * the active binder and the flag are still posted again, and only the forwarder switch is
     * skipped. For example, going from fourier to stadium sets the flag true and moves the
     * forwarder, while going from stadium back to fourier first requests the stadium stop and
     * clears its repository.
     */
    private fun updateListeners(newBinder: NotificationUpdater, oldBinder: NotificationUpdater?) {
        CoroutineHelper.apply {
            // Leaving the stadium binder stops the stadium service and clears its state
            if (newBinder != stadiumBinder && oldBinder == stadiumBinder) {
                stadiumPlayerServiceBinder.setStopRequestedAndDisconnect(true)
                stadiumPlayerServiceBinder.audioStateRepository.setNotificationData(null)
            }
            stadiumPlayerServiceBinder.setActiveBinder(newBinder)
            PlayerLiveDataHolder.flag.update(newBinder == stadiumBinder)
            forwardListener.switchBinder(newBinder, oldBinder)
        }
    }

    override fun playAudio(
        audioNotificationData: AudioNotificationData,
        callback: ((AudioNotificationData) -> Unit)?
    ) {
        currentNotificationData = audioNotificationData
        // Streams with a stadium channel go to the stadium binder, everything else to fourier
        val currentBinder = if (audioNotificationData is AudioNotificationDataStreaming) {
            if (audioNotificationData.stadiumChannelExtra != null) {
                stadiumBinder
            } else {
                fourierBinder
            }
        } else fourierBinder


        // The old binder is read before assignment so that updateListeners can stop the stadium
        // service and switch the forwarder before the new binder starts playing. Before the first
        // play that is fourierBinder, where init put the forwarder, so it is not added twice.
        val old = this.currentBinder ?: fourierBinder
        updateListeners(currentBinder, old)
        this.currentBinder = currentBinder
        // The callback is handed to the chosen binder unchanged and may be null.
        currentBinder.playAudio(audioNotificationData, callback)
        // A stadium edition goes to the stadium repository and the channel; every other item posts
        // null, the repository having been cleared by updateListeners when leaving the stadium.
        if (this.currentBinder == stadiumBinder) {
            stadiumPlayerServiceBinder.audioStateRepository.setNotificationData(audioNotificationData)
            CoroutineHelper.apply {
                PlayerLiveDataHolder.getChannel().post(audioNotificationData)
            }
        } else {
            CoroutineHelper.apply {
                PlayerLiveDataHolder.getChannel().post(null)
            }
        }


    }

    override suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imageUrl: String?,
        isLive: Boolean?,
        intent: Intent?,
        channelId: String?,
        color: Int?,
        supportTalk: Boolean?
    ) {
        // Routes by the last played item rather than by currentBinder. A streaming item with a
        // stadium channel sends the update straight to the stadium service binder, and anything
        // else goes to the current binder. Before the first play both are null, so the update is
        // dropped.
        when (val cN = currentNotificationData) {
            is AudioNotificationDataStreaming -> {
                if (cN.stadiumChannelExtra != null) {
                    stadiumPlayerServiceBinder.updateFourierNotificationData(
                        title,
                        subtitle,
                        imageUrl,
                        isLive,
                        intent,
                        channelId,
                        color,
                        supportTalk
                    )
                } else {
                    currentBinder?.updateFourierNotificationData(
                        title,
                        subtitle,
                        imageUrl,
                        isLive,
                        intent,
                        channelId,
                        color,
                        supportTalk
                    )

                }
            }

            else -> {
                currentBinder?.updateFourierNotificationData(
                    title,
                    subtitle,
                    imageUrl,
                    isLive,
                    intent,
                    channelId,
                    color,
                    supportTalk
                )
            }
        }
    }

    /**
     * Returns 0 before any item has played, since there is no current binder yet.
     */
    override suspend fun getContentPositionMs(): Long {
        return currentBinder?.getContentPositionMs() ?: 0L
    }

    override suspend fun getCurrentPosition(): Long = getContentPositionMs()

    /** The stadium player, for callers that play an edition on it directly. */
    val player: StadiumPlayerServiceBinder get() = stadiumPlayerServiceBinder

    /** Plays [audioNotificationData]; [callback] receives the item while it plays (analytics pings). */
    fun playWithListener(
        audioNotificationData: AudioNotificationData,
        callback: (AudioNotificationData) -> Unit
    ) = playAudio(audioNotificationData, callback)

    /** Plays [audioNotificationInfo] with [callback] as its tracking listener. */
    fun setTrackingListener(
        audioNotificationInfo: AudioNotificationData,
        callback: (AudioNotificationData) -> Unit
    ) = playAudio(audioNotificationInfo, callback)


}
