/*
 * Shows a remote image in Compose. It builds a Coil request for the URL, circle-crops it if asked,
 * and applies fit scaling plus the placeholder drawable for the loading, error and fallback
 * states. An async painter loads the request, and an Image draws it with the caller's modifier,
 * alignment and scale.
 */
package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import ce.Drawables
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

@Composable
fun ComposedImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholderId: Int = Drawables.placeholder,
    circleCrop: Boolean? = false,
    alignment: Alignment = Alignment.Center
) {
    // scale and placeholder, error and fallback images, remembered per placeholder id
    val configureRequest: ImageRequest.Builder.() -> Unit = remember(placeholderId) {
        {
            scale(Scale.FIT)
            placeholder(placeholderId)
            error(placeholderId)
            fallback(placeholderId)
        }
    }
    val context = LocalContext.current

    val imageRequestBuilder = ImageRequest.Builder(context)
        .data(imageUrl)
    // Only an explicit true crops; null and false both leave the image uncropped.
    if (circleCrop == true)
        imageRequestBuilder.transformations(CircleCropTransformation())

    imageRequestBuilder.configureRequest()
    // Builds the request on every composition and lets Coil's remembered painter load it
    // asynchronously.
    val painter = rememberAsyncImagePainter(imageRequestBuilder.build())

    Image(
        painter,
        contentDescription,
        modifier,
        alignment,
        contentScale
    )
}
