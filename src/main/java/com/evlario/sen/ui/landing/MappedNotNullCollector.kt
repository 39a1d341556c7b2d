/*
 * Null filter between the upstream of LiveVideoFlowMapper and its collector.
 */
package com.evlario.sen.ui.landing

import app.video.mapping.VideoFeatured
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-null lists to [downstream]. */
internal class MappedNotNullCollector(
    private val downstream: FlowCollector<List<VideoFeatured>>
) : FlowCollector<List<VideoFeatured>?> {
    override suspend fun emit(value: List<VideoFeatured>?) {
        // A null list is dropped rather than passed on as empty, so downstream emit is not called
        // for it.
        if (value != null) downstream.emit(value)
    }
}
