package com.evlario.sen.ui.landing

import kotlinx.coroutines.flow.FlowCollector
import time.Moment
import app.video.mapping.VideoFeatured

/**
 * Collector used by senTvTabLiveVideoCheck. For each featured entry it checks
 * whether the current time lies strictly between its start and end and the
 * entry shows the live indicator, stores `hasLiveVideoSenTv` accordingly and
 * then refreshes the tabs.
 */
internal class LiveVideoEmitter(
    private val activity: LandingActivity
) : FlowCollector<List<VideoFeatured>> {

    override suspend fun emit(value: List<VideoFeatured>) {
        emitLiveVideoState(value)
    }

    suspend fun emitLiveVideoState(videoData: List<VideoFeatured>) {
        if (videoData.isNotEmpty()) {
            var anyLiveVideos = false
            // Every entry is checked, with no early exit once one is live.
            videoData.map { video ->
                val now = Moment.now().toEpochMilli()
                // Bounds are exclusive: at exactly start or end the entry does not count as live.
                val isLive = now > video.start && now < video.end && video.isShowLiveIndicator
                anyLiveVideos = isLive || anyLiveVideos
            }
            activity.getViewModel().setHasLiveVideoSenTv(anyLiveVideos)
        } else {
            // An empty list always clears the live flag.
            activity.getViewModel().setHasLiveVideoSenTv(false)
        }
        // Tabs refresh after every list, live or not, so the flag change is shown.
        activity.tabsController.refreshTabs()
    }
}
