package resources

import com.evlario.sen.R

/** String ids of the podcast home cards and search. */
object StringRes {
    val allShowsTitle = R.string.podcast_see_all_shows
    val searchHint = R.string.searchHint
}
