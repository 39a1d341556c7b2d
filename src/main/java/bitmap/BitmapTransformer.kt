/*
 * Contract for a named, suspending transform of an optional bitmap toward an optional size.
 */
package bitmap

import android.graphics.Bitmap

import coil.size.Size

public interface BitmapTransformer {

    public val transformName: String

    public suspend fun transform(input: Bitmap?, size: Size?): Bitmap?

}
