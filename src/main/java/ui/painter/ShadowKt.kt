/*
 * Adds a graphics layer that casts an elevation shadow in the given shape and colors and can clip
 * to that shape, or returns the receiver unchanged when there is neither elevation nor clipping.
 */
package ui.painter

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * clip defaults to elevation > 0.dp. With the defaults, an elevation of 0.dp adds nothing, while
 * 4.dp both shadows and clips.
 */
fun Modifier.shadow(

    elevation: Dp,

    shape: Shape = RectangleShape,

    clip: Boolean = elevation > 0.dp,

    ambientColor: Color = DefaultShadowColor,

    spotColor: Color = DefaultShadowColor

) = if (elevation > 0.dp || clip) {

    inspectable(

        inspectorInfo = debugInspectorInfo {

            name = "shadow"

            properties["elevation"] = elevation

            properties["shape"] = shape

            properties["clip"] = clip

            properties["ambientColor"] = ambientColor

            properties["spotColor"] = spotColor

        }

    ) {

        Modifier.graphicsLayer {

            // Converts the Dp elevation to pixels using the layer's density.
            shadowElevation = elevation.toPx()

            this.shape = shape

            this.clip = clip

            ambientShadowColor = ambientColor

            spotShadowColor = spotColor

        }

    }

} else {

    this

}
