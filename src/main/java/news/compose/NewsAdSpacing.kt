/*
 * Gives carousel items a fixed gap by overriding the adapter's item spacing.
 */
package news.compose

import android.annotation.SuppressLint
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter

@SuppressLint("ComposableNaming")
class NewsAdSpacing() : CarouselModelAdapter() {
    val height = 3.dp

    /**
     * Returns the same 3.dp value on every call.
     */
    override fun getItemSpacing(): Dp {
        return height
    }
}
