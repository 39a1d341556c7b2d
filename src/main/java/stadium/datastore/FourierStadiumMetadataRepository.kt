/*
 * Wraps a DataStore of FourierStadiumMetadata, delegating every DataStore member to it. It adds a
 * read and two writes, each covering one of its sub-messages.
 */
package stadium.datastore

import androidx.datastore.core.DataStore
import com.lormeria.fourier.domain.generated.FourierStadiumMetadata
import com.lormeria.fourier.domain.generated.StadiumMetadata
import com.lormeria.fourier.domain.generated.SyncMetadata
import kotlinx.coroutines.flow.firstOrNull

class FourierStadiumMetadataRepository(
    private val dataStore: DataStore<FourierStadiumMetadata>
): DataStore<FourierStadiumMetadata> by dataStore {

    /**
     * Takes the first emitted value, the current stored message, and returns its stadium metadata;
     * it is null only if the flow ends without emitting.
     */
    suspend fun getFourierStadiumMetadata(): StadiumMetadata? {
        return data.firstOrNull()?.stadiumMetadata
    }

    suspend fun updateFourierStadiumMetadata(metadata: StadiumMetadata) {
        // Rebuilds from the current message so that only this field changes and the sync metadata
        // is kept.
        updateData { currentCache ->
            currentCache.toBuilder().setStadiumMetadata(metadata).build()
        }
    }

    suspend fun updateFourierSyncMetadata(metadata: SyncMetadata) {
        updateData { currentCache ->
            currentCache.toBuilder().setSyncMetadata(metadata).build()
        }
    }
}
