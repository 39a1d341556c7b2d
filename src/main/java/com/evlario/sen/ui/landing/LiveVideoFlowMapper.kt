package com.evlario.sen.ui.landing

import app.video.mapping.VideoFeatured
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the non-null lists of its [upstream].
 */
internal class LiveVideoFlowMapper(
    private val upstream: Flow<List<VideoFeatured>?>
) : Flow<List<VideoFeatured>> {

    override suspend fun collect(collector: FlowCollector<List<VideoFeatured>>) {
        // Null lists are dropped, so downstream sees only real lists and an upstream of only nulls
        // emits nothing.
        upstream.collect(MappedNotNullCollector(collector))
    }
}
