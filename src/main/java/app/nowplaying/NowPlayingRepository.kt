/*
 * Keeps now-playing responses in an unstructured store and exposes one channel's part of them as a
 * flow. saveResponse writes through the store. observeChannel reads the store's flow, narrows each
 * emission to the matching channel and drops repeated values.
 */
package app.nowplaying

import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class NowPlayingRepository(unstructuredDao: UnstructuredDao) {
    private val store: UnstructuredRepository<NowPlayingResponse> =
            UnstructuredRepository(unstructuredDao, NowPlayingResponse::class.java, NowPlayingResponse::class.java.canonicalName.toString())

    suspend fun saveResponse(n: NowPlayingResponse) {
        store.put(n)
    }

    /**
     * Emits null when nothing is stored, the response has no channel list, or no channel has this
     * ID. An emission equal (by equals) to the previous one is dropped.
     */
    fun observeChannel(channelId: String): Flow<ChannelResponse?> =
            store.observe()
                            .map { it?.channels }
                            .map { channels ->
                                channels?.firstOrNull { it?.channelID == channelId }
                            }.distinctUntilChanged()
}
