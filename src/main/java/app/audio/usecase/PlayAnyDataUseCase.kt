/*
 * Decides how one play request proceeds and returns the resulting login state. An item that is
 * already playing yields Idle and is not replayed. A channel the user may not hear yields
 * NeedsLogin with its stream. Other items play through analytics. Streaming items that have a
 * synced stream ID get the stadium URL and token first.
 */
package app.audio.usecase

import app.audio.adapter.StreamLoginState
import app.dao.SenOneConfigDao
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.ChannelExtra
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserRepository
import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import kotlinx.coroutines.flow.firstOrNull
import sync.selection.SyncSelection
import sync.selection.selectionLiveData

class PlayAnyDataUseCase(
    private val playAnalyticsUseCase: AudioAnalyticsUseCase,
    private val audioRequireLoginUseCase: AudioRequireLoginUseCase,
    private val avoidPlayingSameAudioUseCase: AvoidPlayingSameAudioUseCase,
    private val senOneConfigurationDao: SenOneConfigDao,
    private val userRepository: UserRepository,
    private val ferdinandSenStadiumStreamMetadataRepository: UnstructuredRepository<SenStadiumStreamMetadataResponse>

) {


    suspend fun execute(audioNotificationData: AudioNotificationData): StreamLoginState? {
        return when {
            // Checked first, so a repeat of the playing stream returns before any login check or
            // playback.
            avoidPlayingSameAudioUseCase.isSameAsPlaying(audioNotificationData) -> StreamLoginState.Idle

            audioRequireLoginUseCase.requireLogin(audioNotificationData) -> StreamLoginState.NeedsLogin(
                audioRequireLoginUseCase.extractRadioStream(audioNotificationData)
            )

            else -> {
                // Non-streaming items skip the stadium lookup entirely.
                if (audioNotificationData !is AudioNotificationDataStreaming) {
                    playAnalyticsUseCase.execute(audioNotificationData)
                    return StreamLoginState.Idle
                }

                // The ID comes from the global sync selection; a null or empty ID means the item
                // plays as given.
                val streamId =
                    (selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?)?.editionsResponse?.streamID
                if (streamId.isNullOrEmpty()) {
                    playAnalyticsUseCase.execute(audioNotificationData)
                    return StreamLoginState.Idle
                }

                // The selection and its ID are read a second time; if either is now null, null is
                // returned and nothing plays.
                val syncedValues =
                    selectionLiveData.value as SyncSelection.SyncSelectedValuesModel?
                        ?: return null

                val editionId: String = syncedValues.editionsResponse?.streamID ?: return null

                // Only the first value emitted for this edition is used; an empty flow or a null
                // value returns null.
                val stadiumStreamMetadata = ferdinandSenStadiumStreamMetadataRepository
                    .observeKey(editionId)
                    .firstOrNull() ?: return null

                val url = stadiumStreamMetadata.url
                val streamToken = stadiumStreamMetadata.token
                val channelExtra = ChannelExtra(streamToken, editionId)


                // A missing URL becomes an empty string; the token and edition ID travel in the
                // stadium channel extra.
                val data = AudioNotificationDataStreaming(
                    audioNotificationData.notificationIconRes,
                    audioNotificationData.title,
                    audioNotificationData.subtitle,
                    audioNotificationData.imgUrl,
                    audioNotificationData.isAudioLive,
                    audioNotificationData.supportTalk,
                    audioNotificationData.baseShowId,
                    audioNotificationData.intent,
                    audioNotificationData.duration,
                    url.orEmpty(),
                    audioNotificationData.extra,
                    startPositionMs = audioNotificationData.startPositionMs,
                    stadiumChannelExtra = channelExtra
                )
                playAnalyticsUseCase.executeStadiumChannel(data)

                // Idle after starting playback, as on the other playing paths.
                StreamLoginState.Idle
            }
        }
    }
}
