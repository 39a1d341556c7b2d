package hallres

import com.evlario.sen.R

/** Views of one bottom bar item (layout bottom_bar_item). */
object ViewIds {
    val CLICK_TARGET: Int = R.id.bottomBarClickTarget
    val ICON_CONTAINER: Int = R.id.bottomBarIconContainer
    val LABEL: Int = R.id.bottomBarLabel
    val ICON: Int = R.id.bottomBarIcon
    val TINTED_ICON: Int = R.id.bottomBarTintedIcon
    val BADGE: Int = R.id.bottomBarBadge
}
