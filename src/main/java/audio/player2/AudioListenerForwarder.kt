/*
 * Routes player handles through one ForwardAudioStateBroadcastListener: addListener and
 * removeListener register them on it, and switchBinder moves that one listener from the old
 * notification updater to the new one. Handles stay registered across switches, because only the
 * forwarder is re-attached.
 */
package audio.player2

import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.playback3.PlayerEventBroadcaster

class AudioListenerForwarder : PlayerListenerRegistry {


    val forwardListener = ForwardAudioStateBroadcastListener()


    fun switchBinder(
        newBinder: NotificationUpdater?,
        oldBinder: NotificationUpdater?
    ) {

        // Equal binders, including both null, do nothing. Otherwise the old binder is released and
        // then loses the forwarder, and only after that does the new binder gain it.
        if (newBinder != oldBinder) {
            oldBinder?.release()
            oldBinder?.removeListener(forwardListener)
            newBinder?.addListener(forwardListener)
        }
    }

    override fun addListener(listener: PlayerHandle) {
        forwardListener.addListener(listener)
    }

    override fun removeListener(listener: PlayerHandle) {
        forwardListener.removeListener(listener)
    }


    class ForwardAudioStateBroadcastListener : PlayerEventBroadcaster() {
        override fun toString(): String {
            return "ForwardAudioStateBroadcastListener(playerState=" + playerState +
                ", audioNotificationData=" + currentChannel + ")"
        }

        override fun isValid(): Boolean {

            return true
        }

    }



}
