/*
 * Names the video screen's view ids; each field holds the generated id unchanged.
 */
package res

import com.evlario.sen.R

/**
 * View ids of the video player screen (res/layout/activity_video.xml).
 */
object SettingsIds {
    val player_view: Int = R.id.player_view
    val aspect_ratio_layout: Int = R.id.aspect_ratio_layout
    val controls_layout: Int = R.id.controls_layout
    val extra_info_layout: Int = R.id.extra_info_layout
    val live_indicator: Int = R.id.live_indicator
    val player_title: Int = R.id.player_title
    /**
     * This shares exo_progress with playerui.SettingsIds.timeBar.
     */
    val time_bar: Int = R.id.exo_progress
    val video_title: Int = R.id.video_title
}
