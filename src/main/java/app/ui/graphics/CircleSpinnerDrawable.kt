/*
 * Draws a spinner's rings as stroked circles, supplying the ring drawing for SpinnerBase, which
 * holds spacing, color and count.
 */
package app.ui.graphics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class CircleSpinnerDrawable(

    val strokeWidth : Int,
    spacing : Int,
    color : Int,
    count : Int

) : SpinnerBase(spacing , color, count){

    override fun drawRing(canvas: Canvas, offset: Int , y : Float, index: Int, paint: Paint) {

        // The stroke is centred on the path, so pulling the radius in by half the stroke keeps the
        // outer edge at spacing: spacing 10 and stroke 4 give radius 8, with the edge at 10.
        val radius = spacing - strokeWidth / 2f

        var rectF = RectF(-radius,-radius,radius, radius)

        // save and restore keep this ring's translate from shifting later drawing.
        canvas.save()

        canvas.translate(offset + spacing * index.toFloat(),y)

        paint.color = color

        paint.strokeWidth = strokeWidth.toFloat()

        paint.style = Paint.Style.STROKE

        canvas.drawOval(rectF, paint)

        canvas.restore()

    }
}
