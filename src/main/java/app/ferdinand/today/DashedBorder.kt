/*
 * Draws a dashed border over a composable's content and keeps the stroke inside the layout bounds.
 * The color variant wraps its color in a SolidColor and delegates to the brush variant. The brush
 * variant builds the outline, stroke and clip paths in drawWithCache and reuses them in
 * onDrawWithContent. Rectangle outlines get a plain dashed rect inset by half the stroke. Rounded
 * and generic outlines are rebuilt at a smaller size with a wider stroke and clipped to the full
 * outline, so only the inner part of the stroke shows.
 */
package app.ferdinand.today

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * Single-color form; dash and gap lengths become the on and off intervals of the dash effect.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    dashLength: Dp,
    dashGap: Dp,
) = dashedBorderWithBrush(
    width,
    SolidColor(color),
    shape,
    dashLength,
    dashGap
)

/**
 * The border is drawn after the content, so it lies on top of it.
 */
fun Modifier.dashedBorderWithBrush(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashLength: Dp,
    dashGap: Dp,
) = this.then(
    Modifier.composed(
        inspectorInfo = debugInspectorInfo {
            // The inspector shows this under the name border, with a color entry for solid brushes
            // and a brush entry for any other brush.
            name = "border"
            properties["width"] = width
            if (brush is SolidColor) {
                properties["color"] = brush.value
                value = brush.value
            } else {
                properties["brush"] = brush
            }
            properties["shape"] = shape
        }
    ) {
        this.then(Modifier.drawWithCache {
            // This block runs again only when its inputs change, for example the size, so the
            // outline and every path below are built once per size rather than once per frame.
            val outline = shape.createOutline(size, layoutDirection, this)
            val strokeWidth =
                when (width) {
                    // Scale the 1 pixel stroke width as
                    // it draws with 0.5 offset at each side.
                    Dp.Hairline -> 1f
                    else -> width.toPx()
                }
            // Each of these stays null unless the branch below sets it, and a null stroke makes
            // the draw step skip the border.
            var insetOutline: Outline? = null
            var stroke: Stroke? = null
            var pathClip: Path? = null
            var inset = 0f
            var insetPath: Path? = null
            // A negative stroke width, or a layout with a zero width or height, leaves the stroke
            // null, so only the content is drawn.
            if (strokeWidth > 0f && size.minDimension > 0f) {
                // A rectangle needs no clip or inset path, because its stroke is offset when it is
                // drawn.
                if (outline is Outline.Rectangle) {
                    stroke = Stroke(
                        width = strokeWidth,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(dashLength.toPx(), dashGap.toPx())
                        )
                    )
                } else {
                    // Widen the stroke so that it overlaps the clip and leaves no gaps at the edges
                    val strokeWidthWithOverlap = strokeWidth * 1.2f
                    // The inset is 0.4 of the stroke width. For a 10 px stroke the widened stroke
                    // is 12 px and the inset is 10 - 6 = 4 px. A 12 px stroke centered 4 px inside
                    // the edge spans from -2 to 10 px, and the clip cuts that down to 10 px.
                    inset = strokeWidth - strokeWidthWithOverlap / 2
                    val insetSize = Size(
                        size.width - inset * 2,
                        size.height - inset * 2
                    )
                    // The shape computes its outline again for the shrunk size, rather than the
                    // full outline being scaled down.
                    val insetOutlineValue = shape.createOutline(insetSize, layoutDirection, this)
                    insetOutline = insetOutlineValue
                    stroke = Stroke(
                        width = strokeWidthWithOverlap,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(dashLength.toPx(), dashGap.toPx())
                        )
                    )
                    // The draw step clips to this full-size outline, which cuts away the outer
                    // part of the widened stroke.
                    pathClip = when (outline) {
                        is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                        is Outline.Generic -> outline.path
                        else -> null
                    }
                    // Simple round rects leave this null, because they are drawn with
                    // drawRoundRect under a translate. Other round rects and generic paths are
                    // shifted by the inset, so they sit centered inside the full outline.
                    insetPath =
                        if (insetOutlineValue is Outline.Rounded && !insetOutlineValue.roundRect.isSimple) {
                            Path().apply {
                                addRoundRect(insetOutlineValue.roundRect)
                                translate(Offset(inset, inset))
                            }
                        } else if (insetOutlineValue is Outline.Generic) {
                            Path().apply {
                                addPath(insetOutlineValue.path, Offset(inset, inset))
                            }
                        } else {
                            null
                        }
                }
            }
            onDrawWithContent {
                // The content is drawn first and the border second, so the border covers the
                // content's edge.
                drawContent()
                val currentStroke = stroke
                if (currentStroke != null) {
                    val currentInsetOutline = insetOutline
                    val currentPathClip = pathClip
                    // Only rounded and generic outlines set both values, so rectangles always fall
                    // through to the else branch.
                    if (currentInsetOutline != null && currentPathClip != null) {
                        val isSimpleRoundRect = currentInsetOutline is Outline.Rounded &&
                            currentInsetOutline.roundRect.isSimple
                        // The clip is applied before the translate, so it stays at the full
                        // outline's position while the inset shape moves into place.
                        withTransform({
                            clipPath(currentPathClip)
                            if (isSimpleRoundRect) {
                                translate(inset, inset)
                            }
                        }) {
                            // A simple round rect uses one radius for all its corners, so its
                            // top-left radius stands for every corner.
                            if (isSimpleRoundRect) {
                                val rrect = (currentInsetOutline as Outline.Rounded).roundRect
                                drawRoundRect(
                                    brush = brush,
                                    topLeft = Offset(rrect.left, rrect.top),
                                    size = Size(rrect.width, rrect.height),
                                    cornerRadius = rrect.topLeftCornerRadius,
                                    style = currentStroke
                                )
                            } else {
                                val currentInsetPath = insetPath
                                if (currentInsetPath != null) {
                                    drawPath(currentInsetPath, brush, style = currentStroke)
                                }
                            }
                        }
                        clipRect {
                            if (isSimpleRoundRect) {
                                val rrect = (outline as Outline.Rounded).roundRect
                                drawRoundRect(
                                    brush = brush,
                                    topLeft = Offset(rrect.left, rrect.top),
                                    size = Size(rrect.width, rrect.height),
                                    cornerRadius = rrect.topLeftCornerRadius,
                                    alpha = 0f,
                                    style = Stroke(
                                        width = 0f,
                                        pathEffect = PathEffect.dashPathEffect(
                                            floatArrayOf(dashLength.toPx(), dashGap.toPx())
                                        )
                                    )
                                )
                            } else {
                                // The full outline is also stroked in the brush with a zero-width
                                // dashed stroke, limited to the layout bounds.
                                drawPath(
                                    currentPathClip,
                                    brush,
                                    style = Stroke(
                                        width = 0f,
                                        pathEffect = PathEffect.dashPathEffect(
                                            floatArrayOf(dashLength.toPx(), dashGap.toPx())
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Rectangle outline: keep the stroke fully inside the bounds
                        val rectStrokeWidth = currentStroke.width
                        // The stroke is centered on a rect shrunk by its width. A 4 px stroke
                        // starts at (2, 2), the rect loses 4 px on each axis, and the outer edge
                        // of the stroke lands on the bounds.
                        val halfStrokeWidth = rectStrokeWidth / 2
                        drawRect(
                            brush = brush,
                            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                            size = Size(
                                size.width - rectStrokeWidth,
                                size.height - rectStrokeWidth
                            ),
                            style = currentStroke
                        )
                    }
                }
            }
        })
    }
)
