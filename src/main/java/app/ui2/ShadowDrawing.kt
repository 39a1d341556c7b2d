/*
 * Modifier that draws a rounded rectangle behind the content using a framework shadow layer, so
 * only the blurred, offset shadow shows. The dp arguments are converted to pixels in the draw
 * scope.
 */
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Draws a colored shadow behind the content using the framework paint's shadow layer.
 */
fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float,
    borderRadius: Float,
    blurRadius: Float,
    offsetY: Float,
    offsetX: Float,
) = drawBehind {
    // Despite its name, this zero-alpha color is the rectangle's fill, so the shape itself is
    // invisible. The next value, with the given alpha, colors the shadow.
    val shadowColor = color.copy(alpha = 0f).toArgb()
    val transparentColor = color.copy(alpha = alpha).toArgb()

    this.drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = shadowColor
        frameworkPaint.setShadowLayer(
            blurRadius.dp.toPx(),
            offsetX.dp.toPx(),
            offsetY.dp.toPx(),
            transparentColor
        )
        canvas.drawRoundRect(
            0f,
            0f,
            this.size.width,
            this.size.height,
            borderRadius.dp.toPx(),
            borderRadius.dp.toPx(),
            paint
        )
    }
}
