package hallres

import com.evlario.sen.R

/** Layouts of the bottom bar. */
object LayoutIds {
    val BOTTOM_BAR_ITEM: Int = R.layout.bottom_bar_item
}
