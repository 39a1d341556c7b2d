package viewutils

import android.widget.ImageView
import app.ui4.loadImageCropped

/**
 * Loads a remote image into a view, cropped to the view.
 */
object ImageUtils {
    fun loadImage(view: ImageView, url: String) = view.loadImageCropped(url)
}
