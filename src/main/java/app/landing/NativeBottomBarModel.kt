package app.landing

import androidx.navigation.NavDirections
import com.lormeria.hall.bottombar.BottomBarModel

/**
 * A tab of the app itself: title and icon from resources, opened through [navDirections].
 */
data class NativeBottomBarModel(
    override val titleRes: Int?,
    val imageRes: Int,
    val navDirections: NavDirections,
    override val scale: Float = 1f,
    override val tintColor: Int? = null,
    override val tinted: Boolean = false,
    override val selectedColor: Int? = null,
    override val selectedIconRes: Int? = null,
    override val isSelectedTinted: Boolean = true
) : BottomBarModel.ResourceItem(
    titleRes, imageRes, selectedIconRes, tinted, tintColor, scale, isSelectedTinted, selectedColor
)
