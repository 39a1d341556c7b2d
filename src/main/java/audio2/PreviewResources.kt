package audio2

import com.evlario.sen.R

/**
 * Texts of the sample carousels the Today view shows in the layout editor.
 */
object PreviewResources {
    val TITLE: Int = R.string.today_carousel_preview_title
    val BUTTON_TEXT: Int = R.string.see_all_button_text
}
