/*
 * Loads remote images into ImageViews with Picasso, and each entry point shows a drawable resource
 * when the url is null or blank or when the load fails. loadImageCropped goes through loadImage,
 * loadImageFitView sizes its request from getScreenSize, and loadRoundImage crops and then passes
 * the bitmap through RoundedCornersTransformation, which redraws it with rounded corners.
 */
package app.ui4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import timber.log.Timber

import app.ids.primary.SecondaryIds

fun Context.getScreenSize(): Size {
    val wm = (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
    return if (wm != null) {
        val displayMetrics = DisplayMetrics()
        // getRealMetrics gives the full display size, including areas covered by system bars; a
        // missing WindowManager yields the 1200 by 1200 default instead.
        wm.defaultDisplay?.getRealMetrics(displayMetrics)
        Size(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
    } else Size(1200, 1200)
}

fun ImageView.loadImage(url: String?, cropToFullView: Boolean, @DrawableRes fallbackRes: Int = SecondaryIds.resourceId) {
    // Null or blank urls never reach Picasso, and the fallback is set at once.
    if (url.isNullOrBlank()) {
        setImageResource(fallbackRes)
        return
    }

    // An exception while building the request goes to Timber.e with the url and is not
    // rethrown. A failed load after that shows fallbackRes.
    try {
        // fit waits for the view's measured size, and the scale mode below decides whether the
        // image fills it, cropped, or fits whole inside it.
        val requestCreator = Picasso.get().load(url).fit()

        if (cropToFullView) requestCreator.centerCrop()
        else                requestCreator.centerInside()

        requestCreator
            .error(fallbackRes)
            .into(this)
    } catch (ex: Exception) {
        Timber.e(ex, "While loading image (2) with Picasso %s", url)
    }
}


fun ImageView.loadImageFitView(url: String?, @DrawableRes fallbackRes: Int = SecondaryIds.resourceId) {
    // Set before the url check, so the fallback drawable also keeps its aspect ratio.
    adjustViewBounds = true

    if (url.isNullOrBlank()) {
        setImageResource(fallbackRes)
        return
    }

    // onlyScaleDown leaves smaller images at their size, while larger ones shrink to fit; for
    // example, 4000 by 3000 on a 1080 by 2400 screen scales by min(0.27, 0.8) to 1080 by 810. With
    // no try here, an exception while building the request reaches the caller.
    val size = context.getScreenSize()
    Picasso.get().load(url)
        .resize(size.width, size.height).onlyScaleDown().centerInside()
        .error(fallbackRes)
        .into(this)
}


/**
 * Uses the default fallback resource.
 */
fun ImageView.loadImageCropped(url: String?) {
    loadImage(url, true)
}

/**
 * Loads url cropped to the view with its corners rounded by radius px, drawn margin px inside the
 * image's edges; a radius of half the view's size gives a circle.
 */
fun ImageView.loadRoundImage(url: String?, margin: Int, radius: Int, @DrawableRes fallbackRes: Int) {
    if (url.isNullOrBlank()) {
        setImageResource(fallbackRes)
        return
    }
    // Unlike loadImage, it shows the fallback as a placeholder while the image loads.
    Picasso.get().load(url).fit().centerCrop()
        .transform(RoundedCornersTransformation(radius, margin))
        .placeholder(fallbackRes)
        .error(fallbackRes)
        .into(this)
}

/**
 * Draws the source through a shader into a rounded rectangle inset by margin on every side, and
 * the pixels outside it stay transparent. For example, a 200 by 200 bitmap with margin 10 gets a
 * 180 pixel shape with a 10 pixel clear border.
 */
private class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Picasso caches by this key, so the same url with another radius or margin gets its own cache
     * entry.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
