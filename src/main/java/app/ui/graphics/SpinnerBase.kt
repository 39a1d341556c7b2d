package app.ui.graphics

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * A span drawn in place of the text it covers: [count] rings, [spacing] apart, each drawn by
 * [drawRing], centred on the line.
 */
abstract class SpinnerBase(val spacing: Int, val color: Int, val count: Int) : ReplacementSpan() {

    abstract fun drawRing(canvas: Canvas, offset: Int, y: Float, index: Int, paint: Paint)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        spacing * (count + 1)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        // The text's paint is shared with the rest of the line, so its colour and style come back after.
        val color = paint.color
        val style = paint.style
        val strokeWidth = paint.strokeWidth
        for (index in 0 until count) drawRing(canvas, x.toInt() + spacing, (top + bottom) / 2f, index, paint)
        paint.color = color
        paint.style = style
        paint.strokeWidth = strokeWidth
    }
}
