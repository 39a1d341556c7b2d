package app.ui4

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.squareup.picasso.Picasso

import app.ids.primary.SecondaryIds

/**
 * Real display size in pixels, system bars included. Falls back to 1200x1200 when no WindowManager
 * is available.
 */
fun Context.getScreenSize(): Size {
    val wm = (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
    return if (wm != null) {
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getRealMetrics(displayMetrics)
        Size(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
    } else Size(1200, 1200)
}

fun ImageView.loadImage(url: String?, cropToFullView: Boolean, @DrawableRes fallbackRes: Int = SecondaryIds.placeholderImage) {
    // A null or blank url shows fallbackRes at once and starts no request.
    if (url.isNullOrBlank()) {
        setImageResource(fallbackRes)
        return
    }

    // An exception while building the request goes to Timber.e with the url and is not
    // rethrown. A failed load after that shows fallbackRes.
    try {
        val requestCreator = Picasso.get().load(url).fit()

        if (cropToFullView) requestCreator.centerCrop()
        else                requestCreator.centerInside()

        requestCreator
            .error(fallbackRes)
            .into(this)
    } catch (ex: Exception) {
        timber.log.Timber.e(ex, "While loading image (2) with Picasso %s", url)
    }
}


fun ImageView.loadImageFitView(url: String?, @DrawableRes fallbackRes: Int = SecondaryIds.placeholderImage) {
    adjustViewBounds = true

    if (url.isNullOrBlank()) {
        setImageResource(fallbackRes)
        return
    }

    // With onlyScaleDown, images larger than the screen shrink to fit it and smaller ones are
    // never enlarged.
    val size = context.getScreenSize()
    Picasso.get().load(url)
        .resize(size.width, size.height).onlyScaleDown().centerInside()
        .error(fallbackRes)
        .into(this)
}


fun ImageView.loadImageCropped(url: String?) {
    loadImage(url, true)
}
