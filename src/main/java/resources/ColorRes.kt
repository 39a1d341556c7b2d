package resources

import com.evlario.sen.R

/** Colour ids of the podcast home and search lists. */
object ColorRes {
    val allShowsTitleColor = R.color.section_title
    val listBackground = R.color.background
}
