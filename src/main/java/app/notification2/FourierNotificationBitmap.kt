/*
 * Loads a notification image through Picasso as a suspend call and offers a callback form for
 * callers outside coroutines. loadBitmapAsync launches on the main dispatcher, bounds
 * loadBitmapSync with a timeout and hands the result to its lambda, while loadBitmapSync turns
 * Picasso's target callbacks into a resumed coroutine through PicassoBitmapTarget.
 */
package app.notification2

import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Timeout in milliseconds for loadBitmapAsync, so a load gets at most 3 seconds.
 */
const val DEFAULT_DURATION = 3000L

suspend fun loadBitmapSync(url: String?, shouldTransform: Transformation?): Bitmap? {
    return withContext(Dispatchers.IO) {
        suspendCoroutine<Bitmap?> {
            if (url.isNullOrBlank().not()) {
                Picasso.get()
                    .load(url)
                    .apply {
                        // Only whether a transformation is passed matters here; any non-null value
                        // applies a square crop.
                        if (shouldTransform != null) {
                            transform(CropSquareTransformation())
                        }
                    }
                    .into(PicassoBitmapTarget(it))
            }
        }
    }
}

fun loadBitmapAsync(
    url: String?,
    shouldTransform: Transformation? = CropSquareTransformation(),
    duration: Long = DEFAULT_DURATION,
    completionLambda: (Bitmap?) -> Unit
) {
    CoroutineScope(Dispatchers.Main)
        .launch {
            // Any exception, including the timeout expiring, is only logged, so the lambda is not
            // called in that case.
            try {
                withTimeout(duration) {
                    completionLambda(loadBitmapSync(url, shouldTransform))
                }
            } catch (e: Exception) {
                Timber.e(e, "While loading fourier big image")
            }
        }
}
