package app.ads

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.resources.ids.DrawableIds
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * A remote image loaded with Coil. placeholder shows while loading, when the load fails and when
 * url is null; crossfade fades the loaded image in.
 */
@Composable
fun maxwellComposedImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholder: Int = DrawableIds.imgPlaceholder,
    crossfade: Boolean? = false,
) {
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(crossfade == true)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .build(),
        ),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/** A remote image filling its card, with the placeholder of [style]. */
@Composable
fun maxwellComposedImage(url: String?, modifier: Modifier = Modifier.fillMaxSize(), style: image.ImageStyle) =
    maxwellComposedImage(url, modifier, placeholder = style.placeholder)
