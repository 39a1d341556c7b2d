/*
 * Draws an image that Coil fetches from a URL, using a painter remembered across recompositions so
 * the load is not restarted on every recomposition.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.resources.ids.DrawableIds
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale

object ComposedImage {

    @Composable
    fun render(
        url: String,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        contentScale: ContentScale = ContentScale.Crop,
        @DrawableRes placeholderRes: Int = DrawableIds.imgPlaceholder,
    ) {
        // One drawable serves as the placeholder while loading, on error and as the fallback, so
        // the slot always shows something. Scale.FILL asks Coil to decode at a size that fills the
        // target; contentScale then crops or fits it on screen.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(url)
                    .scale(Scale.FILL)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .fallback(placeholderRes)
                    .build(),
            ),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    }

}
