/*
 * Builds a SyncMetadata message from the stream's id and the given timestamp, logs it, and passes
 * it to stadiumMetadataRepository.updateSyncMetadata.
 */
package com.evlario.sen.ui.audio

import com.lormeria.fourier.domain.generated.SyncMetadata
import com.lormeria.sen.data.model.RadioStream

/**
 * updates the sync metadata with custom stream id and timestamp
 */
suspend fun ActiveAudioFragment.updateSyncMetadata(
    stream: RadioStream,
    timestamp: Long
) {
    // The timestamp is set exactly as given, with no check.
    val metadata = SyncMetadata.newBuilder()
        .setId(stream.id)
        .setTimestamp(timestamp)
        .build()
    timber.log.Timber.d("SEN_SYNC ---> metadata to update: $metadata, streamID: ${stream.id}")
    stadiumMetadataRepository.updateSyncMetadata(
        metadata,
    )
}
