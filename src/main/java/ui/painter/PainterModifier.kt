package ui.painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Sizes the layout from the painter's intrinsic size when sizeToIntrinsics is set and that size is
 * specified. The painter is drawn scaled by contentScale and placed by alignment, underneath the
 * content.
 */
class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?
) : LayoutModifierNode, DrawModifierNode, Modifier.Node() {
    /**
     * With auto invalidation off, assigning any of the vars above does not re-measure or redraw
     * this node by itself, so the caller has to invalidate.
     */
    override val shouldAutoInvalidate: Boolean = false

    /**
     * Return if we should resize based on [Painter.intrinsicSize]
     */
    private fun useIntrinsicSize(): Boolean =
        sizeToIntrinsics && painter.intrinsicSize != Size.Unspecified

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Ensure we can scale up if the painter intrinsic size is smaller
        val newConstraints = modifyConstraints(constraints)

        // The child gets the raised minimums, and the node reports whatever size the child picks
        // within them.
        val placeable = measurable.measure(newConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Modify the incoming constraints to allow the composable to size itself larger than the
     * original given constraints.
     */
    private fun modifyConstraints(constraints: Constraints): Constraints {
        val hasBoundedSize = constraints.hasBoundedWidth && constraints.hasBoundedHeight
        val hasFixedSize = constraints.hasFixedWidth && constraints.hasFixedHeight

        // If the constraints are fixed, or bounded while the intrinsic size is not
        // used, fill the maximum size
        if (!useIntrinsicSize() && hasBoundedSize || hasFixedSize) {
            // Also reached when constraints are fixed even though intrinsic sizing is on, because
            // && binds before ||.
            return constraints.copy(
                minWidth = constraints.maxWidth,
                minHeight = constraints.maxHeight
            )
        }

        // Reached only with non-fixed constraints where intrinsic sizing is on or a side is
        // unbounded.
        val intrinsicSize = painter.intrinsicSize

        // Compute the intrinsic width and height
        val intrinsicWidth =
            if (intrinsicSize.hasSpecifiedAndFiniteWidth()) intrinsicSize.width.roundToInt()
            else constraints.minWidth

        // A side the painter leaves unspecified or infinite falls back to the minimum constraint
        // for that side.
        val intrinsicHeight =
            if (intrinsicSize.hasSpecifiedAndFiniteHeight()) intrinsicSize.height.roundToInt()
            else constraints.minHeight

        // Example with ContentScale.Fit: intrinsic 400x200, maxWidth 200, height unbounded. The
        // clamp gives 200x200, and Fit scales by min(200/400, 200/200) = 0.5 to 200x100. The
        // result is minWidth 200 and minHeight 100, keeping the aspect ratio.
        val constrainedWidth =
            constraints.constrainWidth(intrinsicWidth)
        val constrainedHeight =
            constraints.constrainHeight(intrinsicHeight)

        // Scale the width and height appropriately based on the given constraints
        // and ContentScale
        val scaledSize = computeScaledSize(Size(
            constrainedWidth.toFloat(),
            constrainedHeight.toFloat()
            )
        )

        // Constrain the scaled size to the current constraints and use it as the
        // minimum size
        return constraints.copy(
            minWidth = constraints.constrainWidth(scaledSize.width.roundToInt()),
            minHeight = constraints.constrainHeight(scaledSize.height.roundToInt())
        )
    }

    /**
     * Without intrinsic sizing this delegates. Otherwise it probes modifyConstraints with only the
     * given height bounded and returns the larger of that minimum width and the child's.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        if (!useIntrinsicSize()) {
            return measurable.minIntrinsicWidth(height)
        }
        val constraints = modifyConstraints(
            Constraints(
                maxHeight = height
            )
        )
        return max(constraints.minWidth, measurable.minIntrinsicWidth(height))
    }

    /**
     * Mirrors minIntrinsicWidth with the axes swapped.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        if (!useIntrinsicSize()) {
            return measurable.minIntrinsicHeight(width)
        }
        val constraints = modifyConstraints(
            Constraints(
                maxWidth = width
            )
        )
        return max(constraints.minHeight, measurable.minIntrinsicHeight(width))
    }

    /**
     * Same probe as minIntrinsicWidth, combined with the child's max intrinsic width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        if (!useIntrinsicSize()) {
            return measurable.maxIntrinsicWidth(height)
        }
        val constraints = modifyConstraints(
            Constraints(
                maxHeight = height
            )
        )
        return max(constraints.minWidth, measurable.maxIntrinsicWidth(height))
    }

    /**
     * Same probe as minIntrinsicHeight, combined with the child's max intrinsic height.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        if (!useIntrinsicSize()) {
            return measurable.maxIntrinsicHeight(width)
        }
        val constraints = modifyConstraints(
            Constraints(
                maxWidth = width
            )
        )
        return max(constraints.minHeight, measurable.maxIntrinsicHeight(width))
    }

    override fun ContentDrawScope.draw() {
        val intrinsicSize = painter.intrinsicSize

        // Use the intrinsic width if it is specified and finite, otherwise the width of the
        // drawing area
        val srcWidth = if (intrinsicSize.hasSpecifiedAndFiniteWidth()) {
            intrinsicSize.width
        } else {
            size.width
        }

        // Use the intrinsic height if it is specified and finite, otherwise the height of the
        // drawing area
        val srcHeight = if (intrinsicSize.hasSpecifiedAndFiniteHeight()) {
            intrinsicSize.height
        } else {
            size.height
        }

        val srcSize = Size(srcWidth, srcHeight)

        // Scale the src size based on the ContentScale parameter
        val scaledSize = if (size.width != 0f && size.height != 0f) {
            // A zero width or height in the drawing area draws at Size.Zero instead of calling
            // computeScaleFactor.
            srcSize * contentScale.computeScaleFactor(srcSize, size)
        } else {
            Size.Zero
        }

        // align works on integer sizes, so both sizes are rounded. For example, Center with a
        // scaled 100x50 inside 200x200 gives an offset of (50, 75).
        val alignedPosition = alignment.align(
            size = IntSize(
                scaledSize.width.roundToInt(),
                scaledSize.height.roundToInt()
            ),
            space = IntSize(
                size.width.roundToInt(),
                size.height.roundToInt()
            ),
            layoutDirection = layoutDirection
        )

        val dx = alignedPosition.x.toFloat()
        val dy = alignedPosition.y.toFloat()

        // Perform the drawing
        translate(dx, dy) {
            with(painter) {
                draw(scaledSize, alpha, colorFilter)
            }
        }

        // Content is drawn after the painter, so it lies on top.
        drawContent()
    }

    /**
     * Determine if the width of the size is specified and finite.
     */
    private fun Size.hasSpecifiedAndFiniteWidth() =
        this != Size.Unspecified && width.isFinite()

    /**
     * Determine if the height of the size is specified and finite.
     */
    private fun Size.hasSpecifiedAndFiniteHeight() =
        this != Size.Unspecified && height.isFinite()

    /**
     * Scale the intrinsic size of the [Painter] into [dstSize] with the [ContentScale]
     * if the intrinsic size is used, otherwise return [dstSize] unchanged.
     */
    private fun computeScaledSize(dstSize: Size): Size {
        return if (useIntrinsicSize()) {
            // A missing intrinsic side takes the destination side, giving a scale of 1 on that
            // axis for Fit-like scales.
            val srcWidth = if (!painter.intrinsicSize.hasSpecifiedAndFiniteWidth()) {
                dstSize.width
            } else {
                painter.intrinsicSize.width
            }

            val srcHeight = if (!painter.intrinsicSize.hasSpecifiedAndFiniteHeight()) {
                dstSize.height
            } else {
                painter.intrinsicSize.height
            }

            val srcSize = Size(srcWidth, srcHeight)
            if (dstSize.width != 0f && dstSize.height != 0f) {
                srcSize * contentScale.computeScaleFactor(srcSize, dstSize)
            } else {
                Size.Zero
            }
        } else {
            dstSize
        }
    }

    override fun toString(): String {
        return "PainterModifier(" +
            "painter=$painter, " +
            "sizeToIntrinsics=$sizeToIntrinsics, " +
            "alignment=$alignment, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"
    }

}
