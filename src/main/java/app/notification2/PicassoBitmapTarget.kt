/*
 * Adapts Picasso's Target callbacks to a coroutine continuation: a loaded bitmap resumes it with
 * that bitmap, a failure resumes it with null, and the placeholder stage is ignored.
 */
package app.notification2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PicassoBitmapTarget(private val continuation: Continuation<Bitmap?>) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        continuation.resume(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        continuation.resume(null)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
