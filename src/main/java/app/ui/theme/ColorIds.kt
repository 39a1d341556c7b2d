package app.ui.theme

import com.evlario.sen.R

/** Colour ids of the podcast category cards. */
object ColorIds {
    val foreground = R.color.section_title
    val cardBackground = R.color.podcast_card_background
    val cardText = R.color.section_title_text
}
