package resources

import com.evlario.sen.R

/** String ids of the podcast home cards. */
object StringRes {
    val allShowsTitle = R.string.podcast_see_all_shows
}
