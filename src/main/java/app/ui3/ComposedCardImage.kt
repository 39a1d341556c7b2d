/*
 * Wraps a remotely loaded image in a rounded, elevated Material Surface whose height is capped at
 * 300 dp by default. Loading, placeholder and scaling are handed to ComposedImage.render, which
 * gets the caller's arguments unchanged.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.ids.DrawableIds

object ComposedCardImage {

    @Composable
    fun render(
        imageUrl: String,
        modifier: Modifier = Modifier,
        cornerRadius: Dp = 4.dp,
        elevation:Dp = 4.dp,
        height:Dp = 300.dp,
        contentDescription: String? = null,
        contentScale: ContentScale = ContentScale.Crop,
        @DrawableRes placeholderRes: Int = DrawableIds.imgPlaceholder,
    ) {
        // The caller's modifier goes to the inner image, not to this Surface. The Surface receives
        // only the height cap, so the card's size comes from heightIn(max = height) together with
        // whatever the modifier gives the image.
        Surface(
            modifier = Modifier.heightIn(max = height),
            shape = RoundedCornerShape(cornerRadius),
            elevation = elevation,
        ) {
            ComposedImage.render(
                imageUrl,
                modifier,
                contentDescription,
                contentScale,
                placeholderRes,
            )
        }
    }

}
