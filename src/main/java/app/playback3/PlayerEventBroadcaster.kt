package app.playback3

import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.fourier.notification.PlayerStateListener
import app.notification2.AudioNotificationData
import com.lormeria.fourier.player.FourierPlayerState
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Relays player events to weakly held listeners and remembers the last channel and state for late
 * subscribers.
 */
@Suppress("EXPOSED_SUPER_CLASS")
open class PlayerEventBroadcaster : PlayerStateListener, PlayerListenerRegistry, PlayerHandle {

    /**
     * Weak references mean a listener that is never removed can still be garbage collected. Such
     * entries are pruned on the next notification.
     */
    private val listeners = ConcurrentLinkedQueue<WeakReference<PlayerHandle>>()
    var currentChannel: AudioNotificationData? = null
        private set
    var playerState: FourierPlayerState.PlayerState = FourierPlayerState.PlayerState.Other
        private set

    /**
     * Prunes stale listeners, then runs [action] on every
     * listener that is still valid.
     */
    fun notifyListeners(action: (PlayerHandle) -> Unit) {
        pruneListeners()
        listeners.forEach { weakRef ->
            val listener = weakRef.get()
            // This check repeats the one in pruning, because a reference can be cleared or a
            // listener can become invalid after the prune.
            if (listener != null && listener.isValid()) {
                action(listener)
            }
        }
    }

    /**
     * Prunes the listeners that have been garbage
     * collected or are no longer valid from [listeners].
     */
    private fun pruneListeners() {
        val invalidListeners = listeners.filter { weakRef ->
            val listener = weakRef.get()
            listener == null || !listener.isValid()
        }
        listeners.removeAll(invalidListeners)
    }

    /**
     * Removes every reference to [listener] from the subscribers.
     */
    override fun removeListener(listener: PlayerHandle) {
        // Adding the same listener twice creates two entries, and this removes both.
        listeners.removeAll { weakRef -> weakRef.get() == listener }
    }

    /**
     * Subscribes [listener] and immediately sends it the
     * current channel and player state.
     */
    override fun addListener(listener: PlayerHandle) {
        // Adding a listener does not prune, so stale entries stay until the next event.
        listeners.add(WeakReference(listener))
        listener.bindPlayer(currentChannel)
        listener.stateChangeListener(playerState)
    }

    override fun bindPlayer(audioNotificationData: AudioNotificationData?) {
        // The value is stored before notifying, so a listener added during the callbacks still
        // receives the current channel.
        currentChannel = audioNotificationData
        notifyListeners {
            it.bindPlayer(
                audioNotificationData = audioNotificationData
            )
        }
    }

    override fun stateChangeListener(
        playerState: FourierPlayerState.PlayerState,
    ) {
        this.playerState = playerState
        notifyListeners { it.stateChangeListener(playerState = playerState) }
    }

    override fun isValid(): Boolean = true
}
