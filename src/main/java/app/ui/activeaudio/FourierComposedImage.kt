/*
 * Shows an image that Coil loads asynchronously from a URL. One drawable is used as the
 * placeholder while the image loads, as the error image and as the fallback.
 */
package app.ui.activeaudio

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import resources.DrawableIds

@Composable
fun FourierComposedImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholderRes: Int = DrawableIds.placeholder
) {
    val placeholder = placeholderRes

    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .build()

    // The painter is remembered across recompositions and runs the request, and Image draws
    // whichever state the painter currently holds.
    val painter = rememberAsyncImagePainter(imageRequest)

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
