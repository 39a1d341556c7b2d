/*
 * Decides whether an item needs login: only items that map to a channel with a radio stream are
 * checked against remote authorization.
 */
package app.audio.usecase

import app.notification2.AudioNotificationData
import app.playable.PlayableItem
import app.playable.PlayableMapper
import com.lormeria.sen.data.model.RadioStream

class AudioRequireLoginUseCase(
    private val remoteChannelAuthUseCase: RemoteChannelAuthUseCase,
) {
    fun extractRadioStream(data: AudioNotificationData): RadioStream? {
        val playable = PlayableMapper.toPlayable(data)
        return (playable as? PlayableItem.Channel)?.radioStream
    }

    suspend fun requireLogin(audioNotificationData: AudioNotificationData): Boolean {
        // Items with no channel stream never require login.
        val stream = extractRadioStream(audioNotificationData) ?: return false
        return !remoteChannelAuthUseCase.isAuthorized(stream)
    }
}
