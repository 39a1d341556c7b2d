/*
 * Shows an image from a URL inside a Material card whose height is capped at maxHeight. The actual
 * image loading is handed to maxwellComposedImage.
 */
package app.ads

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.AdPlaceholders

@Composable
fun MaxwellComposedCardImage(
    url: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    elevation: Dp = 4.dp,
    maxHeight: Dp = 300.dp,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholder: Int = AdPlaceholders.DEFAULT,
    shape: Shape? = null,
    crossfade: Boolean? = false
) {
    // The caller's modifier is not used here; the card only gets the height cap. An explicit shape
    // overrides cornerRadius, and with shape null the corners are rounded by cornerRadius (4 dp by
    // default).
    Card(
        modifier = Modifier.heightIn(max = maxHeight),
        shape = shape ?: RoundedCornerShape(cornerRadius),
        elevation = elevation
    ) {
        // The caller's modifier, scaling, placeholder and crossfade setting all apply to the inner
        // image.
        maxwellComposedImage(
            url = url,
            modifier = modifier,
            contentDescription = contentDescription,
            contentScale = contentScale,
            placeholder = placeholder,
            crossfade = crossfade
        )
    }
}
