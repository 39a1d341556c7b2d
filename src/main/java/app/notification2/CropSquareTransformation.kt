/*
 * Picasso transformation that cuts the largest centred square from a bitmap.
 */
package app.notification2

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/** Transforms an image to a square by cropping it centrally. */
class CropSquareTransformation : Transformation {
    var cropX = 0
    var cropY = 0

    override fun key(): String {
        return "CropSquareTransformation(width=$cropX, height=$cropY)"
    }

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // Example: for a 400x300 source, size is 300, cropX is 50 and cropY is 0.
        cropX = (source.width - size) / 2
        cropY = (source.height - size) / 2
        val result = Bitmap.createBitmap(source, cropX, cropY, size, size)
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (result != source) {
            source.recycle()
        }
        return result
    }
}
