package app.ui2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui4.loadImage

/**
 * Loads a remote image into a view, cropped to fill it or fitted, with [fallbackRes] while it
 * loads or when it fails.
 */
object ImageLoader {
    fun load(view: ImageView, url: String?, cropToFullView: Boolean, @DrawableRes fallbackRes: Int) =
        view.loadImage(url, cropToFullView, fallbackRes)
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}
