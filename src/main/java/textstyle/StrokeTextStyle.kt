/*
 * Character style that applies a Compose DrawStyle to a platform text paint: Fill switches the
 * paint to fill mode, and Stroke switches it to stroke mode and copies width, miter, join, cap and
 * path effect. The two converters map Compose cap and join values to their Paint equivalents,
 * falling back to BUTT and MITER for any value they do not match.
 */
package textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect

public class StrokeTextStyle(public val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    public fun toCap(cap: StrokeCap): Paint.Cap {
        return if (cap == StrokeCap.Butt) {
            Paint.Cap.BUTT
        } else if (cap == StrokeCap.Round) {
            Paint.Cap.ROUND
        } else if (cap == StrokeCap.Square) {
            Paint.Cap.SQUARE
        } else {
            Paint.Cap.BUTT
        }
    }

    public fun toJoin(join: StrokeJoin): Paint.Join {
        return if (join == StrokeJoin.Miter) {
            Paint.Join.MITER
        } else if (join == StrokeJoin.Round) {
            Paint.Join.ROUND
        } else if (join == StrokeJoin.Bevel) {
            Paint.Join.BEVEL
        } else {
            Paint.Join.MITER
        }
    }

    /**
     * A null paint is ignored, and a DrawStyle that is neither Fill nor Stroke leaves the paint
     * unchanged.
     */
    public override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            val style = this.style
            if (style == Fill) {
                paint.style = Paint.Style.FILL
            } else if (style is Stroke) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                paint.strokeJoin = toJoin(style.join)
                paint.strokeCap = toCap(style.cap)
                // A null path effect clears any effect already set on the paint.
                paint.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
         }
    }

}
