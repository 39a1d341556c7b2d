/*
 * Starts playback through the combined player and reports analytics for it. Each method registers
 * a listener that forwards every analytics payload to trackEvent, then sends a start event for the
 * same item. The stadium variant plays through the binder's inner player.
 */
package app.audio.usecase

import audio.player2.CombinedPlayerServiceBinder as CombinedPlayer
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming

open class AudioAnalyticsUseCase(
    private val combinedPlayer: CombinedPlayer,
    private val audioAdobeAnalyticsUseCase: AudioAdobeAnalyticsUseCase
) {

    suspend fun execute(audioNotificationData: AudioNotificationData): Boolean {
        combinedPlayer.playWithListener(audioNotificationData) { adobeAnalyticsData ->
            audioAdobeAnalyticsUseCase.trackEvent(adobeAnalyticsData)
        }
        audioAdobeAnalyticsUseCase.executeStart(audioNotificationData)
        // Always returns true, whatever the play call or the tracking did.
        return true
    }

    suspend fun executeStadiumChannel(audioNotificationData: AudioNotificationDataStreaming): Boolean {
        combinedPlayer.player.playWithListener(audioNotificationData) { adobeAnalyticsData ->
            audioAdobeAnalyticsUseCase.trackEvent(adobeAnalyticsData)
        }
        audioAdobeAnalyticsUseCase.executeStart(audioNotificationData)
        return true
    }
}
