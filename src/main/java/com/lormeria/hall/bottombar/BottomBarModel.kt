/*
 * A sealed model for bottom bar entries: one kind uses a string resource title and icon resources,
 * and the other uses a name and an image URL.
 */
package com.lormeria.hall.bottombar

sealed class BottomBarModel(
        open val scale: Float = 1f,
        open val tinted: Boolean = false,
        open val tintColor: Int? = null,
        open val selectedColor: Int? = null) {

    /**
     * Only scale is passed to the base class. The overriding properties supply the rest.
     */
    open class ResourceItem(
            open val titleRes: Int?,
            open val iconRes: Int,
            open val selectedIconRes: Int?,
            override val tinted: Boolean,
            override val tintColor: Int?,
            override val scale: Float,
            open val isSelectedTinted: Boolean,
            override val selectedColor: Int?)
        : BottomBarModel(scale)

    /**
     * selectedColor is not overridden here, so it stays null and the view holder falls back to the
     * bar's selected color.
     */
    open class ImageItem(open val name: String,
                    open val imageUrl: String,
                    override val tinted: Boolean,
                    override val tintColor: Int?,
                    override val scale: Float)
        : BottomBarModel(scale)

}
