/*
 * Maps each view role of an episode row to its generated R.id value; some roles resolve to ids
 * with other names, such as playButton to completed.
 */
package app.res

import com.evlario.sen.R

/**
 * Views of an episode row (podcast_episode_item).
 */
object IdRes {
    val clickArea: Int = R.id.card
    val image: Int = R.id.artwork
    val title: Int = R.id.title
    val timeAgo: Int = R.id.time_ago
    val duration: Int = R.id.duration
    val activeAudioText: Int = R.id.active_audio
    val downloadButton: Int = R.id.download
    val cancelLayout: Int = R.id.cancel_layout
    val progressIndicator: Int = R.id.progress_indicator
    val playButton: Int = R.id.completed
}
