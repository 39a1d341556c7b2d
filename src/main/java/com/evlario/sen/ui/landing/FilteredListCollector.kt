/*
 * Passes each emitted list to the downstream collector after dropping every item whose isLive is
 * false, keeping the original order.
 */
package com.evlario.sen.ui.landing

import kotlinx.coroutines.flow.FlowCollector
import app.video.mapping.VideoFeatured

class FilteredListCollector(
    private val downstream: FlowCollector<List<VideoFeatured>>,
) : FlowCollector<List<VideoFeatured>> {
    override suspend fun emit(value: List<VideoFeatured>) {
        downstream.emit(value.filter { it.isLive })
    }
}
