package com.evlario.sen.ui.landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.video.mapping.VideoFeatured

/**
 * Emits each upstream list with only its live items kept.
 */
class FilteredListFlow(
    private val upstream: Flow<List<VideoFeatured>>,
) : Flow<List<VideoFeatured>> {
    /**
     * Each collection of this flow starts a fresh collection of the upstream, so filtering runs
     * once per emitted list for every collector.
     */
    override suspend fun collect(collector: FlowCollector<List<VideoFeatured>>) {
        upstream.collect(
            FilteredListCollector(collector),
        )
    }
}
