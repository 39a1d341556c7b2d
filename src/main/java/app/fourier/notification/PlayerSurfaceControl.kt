/*
 * Adds item binding to PlayerControl; NotificationUpdater implements bindView by calling
 * playAudio.
 */
package app.fourier.notification

import app.notification2.AudioNotificationData

interface PlayerSurfaceControl : PlayerControl {

    fun bindView(data: AudioNotificationData, callback: ((AudioNotificationData) -> Unit)?): Unit
}
