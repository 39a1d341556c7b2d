package bitmap

import android.graphics.Bitmap

import x7.i_2

public interface BitmapTransformer {

    public val transformName: String

    /**
     * The input, the size and the result may each be null.
     */
    public suspend fun transform(input: Bitmap?, size: i_2?): Bitmap?

}
