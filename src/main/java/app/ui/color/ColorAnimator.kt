/*
 * Builds ValueAnimators that blend between two ARGB colors and pass each intermediate color to a
 * callback. The Factory first resolves color resources through a context.
 */
package app.ui.color

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat.getColor as resolveColor

class ColorAnimator(val startColor: Int, val endColor: Int) {

    /**
     * Each call returns a new, unstarted animator with the callback already attached.
     */
    fun createAnimator(block: (Int) -> Unit): ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(),
        startColor,
        endColor
    ).also {
        it.addUpdateListener { animator -> dispatchAnimatedValue(block, animator) }
    }

    private fun dispatchAnimatedValue(block: (Int) -> Unit, animator: ValueAnimator) {
        // ArgbEvaluator produces an Int; the safe cast skips the callback for any other value.
        val color = animator.animatedValue as? Int
        color?.let(block)
    }

    companion object Factory {
        fun create(context: Context, @ColorRes startRes: Int, @ColorRes endRes: Int): ColorAnimator {
            val colors = resolveColor(context, startRes) to resolveColor(context, endRes)
            return ColorAnimator(colors.first, colors.second)
        }
    }
}
