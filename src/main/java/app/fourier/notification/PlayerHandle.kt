/*
 * Listener for player state changes that also reports validity and binds a possibly null item.
 */
package app.fourier.notification

import app.notification2.AudioNotificationData

interface PlayerHandle : PlayerStateListener {

    fun isValid() : Boolean
    fun bindPlayer(audioNotificationData: AudioNotificationData?) : Unit
}
