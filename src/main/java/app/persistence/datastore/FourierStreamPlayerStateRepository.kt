/*
 * Reads and changes the single optional stream player state in the injected DataStore, and
 * delegates every other DataStore member to it. Writes go through updateData, which rebuilds the
 * stored message from its builder.
 */
package app.persistence.datastore

import androidx.datastore.core.DataStore
import com.lormeria.fourier.domain.generated.FourierStreamPlayerStateData
import com.lormeria.fourier.domain.generated.StreamPlayerState
import kotlinx.coroutines.flow.first

class FourierStreamPlayerStateRepository(
    private val dataStore: DataStore<FourierStreamPlayerStateData>,
) : DataStore<FourierStreamPlayerStateData> by dataStore {
    suspend fun updateStreamPlayerState(streamPlayerState: StreamPlayerState?) {
        updateData { fourierStreamPlayerStateData ->
            fourierStreamPlayerStateData.toBuilder().apply {
                // A null argument clears the field, so it has the same effect as
                // removeStreamPlayerState.
                if (streamPlayerState == null) clearStreamPlayerState() else setStreamPlayerState(streamPlayerState)
            }.build()
        }
    }

    /**
     * Reads one snapshot from the flow and does not keep observing it; null when no state is
     * stored.
     */
    suspend fun getStreamPlayerState(): StreamPlayerState? =
        data.first()?.takeIf { it.hasStreamPlayerState() }?.streamPlayerState

    suspend fun removeStreamPlayerState() {
        updateData { fourierStreamPlayerStateData ->
            fourierStreamPlayerStateData.toBuilder().clearStreamPlayerState().build()
        }
    }
}
