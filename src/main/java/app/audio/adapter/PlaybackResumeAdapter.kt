/*
 * Restores playback data. Podcast data gets its saved offset through the offset use case. A live
 * stream is looked up by id in the DAO and then built by LiveStreamDataAdapter.
 */
package app.audio.adapter

import app.audio.usecase.PodcastOffsetPositionUseCase
import app.dao.RadioStreamDao
import app.notification2.AudioNotificationData
import com.lormeria.sen.data.model.RadioStream

open class PlaybackResumeAdapter (
    private val podcastOffsetDataAdapter: PodcastOffsetPositionUseCase,
    private val liveStreamDataAdapter: LiveStreamDataAdapter,
    private val radioStreamDao : RadioStreamDao
) {
    open suspend fun restoreOffset(data: AudioNotificationData): AudioNotificationData {
        return podcastOffsetDataAdapter.execute(data)
    }

    open suspend fun fetchLiveStream(stream: RadioStream): AudioNotificationData? {
        return liveStreamDataAdapter.loadNotificationStream(stream)
    }

    open suspend fun resolveStreamByName(streamId: String): AudioNotificationData? {
        // Looks up the stream by the given id. When the DAO has no match, the method returns null
        // without building anything.
        val radioStream = radioStreamDao.getStream(streamId)
        if(radioStream != null) {
            return fetchLiveStream(radioStream)
        }
        return null
    }
}
