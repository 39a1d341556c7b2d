package resources

import com.evlario.sen.R

/** Colour ids of the podcast home cards. */
object ColorRes {
    val allShowsTitleColor = R.color.section_title
}
