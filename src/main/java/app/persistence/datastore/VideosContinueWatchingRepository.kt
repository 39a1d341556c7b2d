/*
 * Keeps an ordered list of videos in the injected DataStore and delegates other DataStore members
 * to it. Lookups match on videoId against a single snapshot of data. Writes rebuild the message
 * through updateData, and the index-based replace expects positions like those returned by
 * getIndexOfVideoInContinueWatchingList.
 */
package app.persistence.datastore

import androidx.datastore.core.DataStore
import com.lormeria.fourier.domain.generated.Video
import com.lormeria.fourier.domain.generated.VideosContinueWatchingData
import kotlinx.coroutines.flow.first

class VideosContinueWatchingRepository(
    private val dataStore: DataStore<VideosContinueWatchingData>,
) : DataStore<VideosContinueWatchingData> by dataStore {

    /**
     * Appends to the end; an existing entry with the same videoId is kept, and lookups then match
     * the earlier one.
     */
    suspend fun addVideoToContinueWatchingList(video: Video) {
        updateData { videosContinueWatchingData ->
            videosContinueWatchingData.toBuilder().addVideos(video).build()
        }
    }

    /**
     * Returns -1 when the list is empty or nothing matches; for example, ids [a, b] searched for b
     * give 1.
     */
    suspend fun getIndexOfVideoInContinueWatchingList(videoId: String) = data.first()?.let { videosContinueWatchingData ->
        if (videosContinueWatchingData.videosCount > 0) videosContinueWatchingData.videosList.indexOfFirst {
            it.videoId == videoId
        }
        else -1
    } ?: -1

    suspend fun getVideoContinueWatchingByVideoId(videoId: String): Video? = data.first()?.let { videosContinueWatchingData ->
        if (videosContinueWatchingData.videosCount > 0) videosContinueWatchingData.videosList.firstOrNull {
            it.videoId == videoId
        } else null
    }

    // Replaces the video stored at the given index.
    suspend fun updateVideoByIndexInContinueWatchingList(index: Int, video: Video) {
        updateData {
            // Removing and then inserting at the same index keeps every other entry in its
            // original position.
            it.toBuilder().removeVideos(index).addVideos(index, video).build()
        }
    }
}
