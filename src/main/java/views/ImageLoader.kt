package views

import android.widget.ImageView
import app.ui4.loadImageCropped

/**
 * Loads a remote image into a list row's image view, cropped to the view.
 */
object ImageLoader {
    fun load(view: ImageView, url: String?) = view.loadImageCropped(url)
}
