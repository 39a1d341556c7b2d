/*
 * Turns a stored item, a radio stream or a stream name into a playback request. The resume adapter
 * converts the input first, and the result goes through the play-any-data use case. A null input
 * or a failed conversion returns null without playing.
 */
package app.audio.usecase

import app.audio.adapter.PlaybackResumeAdapter
import app.audio.adapter.StreamLoginState
import app.notification2.AudioNotificationData
import com.lormeria.sen.data.model.RadioStream

open class AudioStreamResolver(
    private val ferdinandDomainAudioAdapter: PlaybackResumeAdapter,
    private val playAnyDataUseCase: PlayAnyDataUseCase
) {
    open suspend fun playAnyData(audioNotificationData: AudioNotificationData): StreamLoginState? {
        return playAnyDataUseCase.execute(audioNotificationData)
    }

    open suspend fun resolveAudioChain(data: AudioNotificationData?): StreamLoginState? {
        // A stored item passes through restoreOffset before it plays.
        return playAnyData(ferdinandDomainAudioAdapter.restoreOffset(data ?: return null))
    }

    open suspend fun resolveStream(stream: RadioStream?): StreamLoginState? {
        val audio = ferdinandDomainAudioAdapter.fetchLiveStream(stream ?: return null) ?: return null
        return playAnyData(audio)
    }

    open suspend fun resolveStreamId(streamId: String?): StreamLoginState? {
        val audio = ferdinandDomainAudioAdapter.resolveStreamByName(streamId ?: return null) ?: return null
        return playAnyData(audio)
    }
}
