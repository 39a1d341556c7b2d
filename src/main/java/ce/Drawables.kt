package ce

import com.evlario.sen.R

/** Drawable ids shared by the image composables. */
object Drawables {
    val placeholder: Int = R.drawable.image_placeholder
}
