package resources

import com.evlario.sen.R

/**
 * Layouts of the show profile rows.
 */
object R_layout {
    val showProfileHeader: Int = R.layout.show_profile_header
    val podcastEpisode: Int = R.layout.podcast_episode_item
}
