/*
 * An image view that can draw animated vertical bars over its image. A repeating ValueAnimator
 * interpolates a float array from its current bar levels toward random targets, and it picks new
 * targets on each repeat. The update listener copies the animated array into levels and
 * invalidates, and onDraw paints the bars with drawBars. Random targets are scaled by a
 * sine-squared window from createWindow. setVisibility starts the animation or drops it, and it
 * only starts while animationEnabled is set and no animator exists yet.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.player.controls2.DimenUtils
import timber.log.Timber
import playerres.AttrIds
import playerres.ColorIds
import kotlin.math.pow
import kotlin.math.sin

class MiniPlayerImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Length of one animation cycle in milliseconds. Each cycle eases to a new set of target
     * levels.
     */
    private val duration = 300L
    /**
     * Only BAR_COUNT is read from these attributes, with a default of five bars.
     */
    var typedArray: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.MINI_PLAYER_IMAGE, 0, 0)
    private val barCount = typedArray.getInteger(AttrIds.BAR_COUNT, 5)
    private val gapFraction = 0.1
    /**
     * With more than five bars, the bars grow from the vertical center. With five or fewer, they
     * grow from the bottom edge.
     */
    private val centered = barCount > 5
    /**
     * Given in dp and converted on each draw. Zero lets the bars span the whole canvas.
     */
    private var padding = 0
    private val dbaLookup by lazy { createWindow() }

    var paint: Paint = Paint().apply {
        color = resources.getColor(ColorIds.MINI_PLAYER_BAR, null)
        style = Paint.Style.FILL
    }

    /**
     * Current height of each bar as a fraction of the drawable height, one entry per bar.
     */
    private var levels = (0 until barCount).map { 0f }.toFloatArray()
    private var animator: ValueAnimator? = null
    private var animationEnabled = false

    init {
        elevation = DimenUtils.dpToPx(4F, context).toFloat()
    }

    /**
     * Builds a sin² window with step pi/barCount, so the middle bars are allowed to grow taller
     * than the outer ones. Bar 0 uses 6·dt instead of 0, which would give zero. For 5 bars,
     * dt≈0.628, so the values are bar0 sin²(3.77)≈0.345, then 0.345, 0.905, 0.905, 0.345.
     */
    private fun createWindow(): FloatArray {
        val dt = Math.PI / barCount
        val dbaLUT = FloatArray(barCount) { i ->
            val x = dt * if (i != 0) i.toFloat() else 6F
            (sin(x).pow(2)).toFloat()
        }
        return dbaLUT
    }

    /**
     * Each bar gets a uniform random value in [0,1) times its window value, so no bar exceeds its
     * window cap.
     */
    private fun createRandomLevels(): FloatArray = (0 until barCount).map {
        val r = Math.random().toFloat()
        r * dbaLookup[it]
    }.toFloatArray()

    private fun drawBars(canvas: Canvas, heights: FloatArray) {
        val scaledPadding = DimenUtils.dpToPx(padding.toFloat(), context)
        val w = canvas.width.toFloat() - 2 * scaledPadding
        val h = canvas.height.toFloat() - 2 * scaledPadding
        // Each bar fills 80% of its slot, and the rest is split as a gap on both sides. For w=100
        // and 5 bars, barWidth=16 and gap=2, so bar 1 starts at 2+20=22.
        val barWidth = w / barCount * (1 - 2 * gapFraction)
        val gap = (w - (barCount * barWidth)).toFloat() / barCount / 2
        heights.forEachIndexed { idx, ratio ->
            val barHeight = ratio * h
            val xOffset = gap + (idx * (barWidth + 2 * gap)) + scaledPadding
            val barRect = if (centered) {
                // Centering uses the full canvas height, while the bar heights are scaled from the
                // padded height.
                val yOffset = canvas.height / 2
                Rect(xOffset.toInt(), yOffset - barHeight.toInt() / 2, xOffset.toInt() + barWidth.toInt(), yOffset + barHeight.toInt() / 2)
            } else {
                // Bars sit on the canvas bottom edge, which ignores the padding.
                Rect(xOffset.toInt(), canvas.height - barHeight.toInt(), xOffset.toInt() + barWidth.toInt(), canvas.height)
            }
            // The corner pairs run top-left, top-right, bottom-right, bottom-left, so only the top
            // corners are rounded by 5px.
            val radii = floatArrayOf(5F, 5F, 5F, 5F, 0F, 0F, 0F, 0F)
            val path = Path()
            path.addRoundRect(RectF(barRect), radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
    }

    private fun startAnimation() {
        // The animator == null check keeps a second animator from starting while one already
        // exists.
        val canStart = visibility == View.VISIBLE && animationEnabled && animator == null
        if (canStart) {
            val anim = ValueAnimator().apply {
                duration = this@MiniPlayerImage.duration
                repeatCount = ValueAnimator.INFINITE
                val zeros = (0 until barCount).map { 0f }.toFloatArray()
                // The first cycle rises from all zeros to the first random targets.
                setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(zeros, createRandomLevels())))
            }
            anim.addUpdateListener {
                // This reads the field, which is only assigned after start() returns. Any update
                // before that falls back to the window values.
                levels = animator?.animatedValue as? FloatArray ?: dbaLookup
                invalidate()
            }
            // Captured per animator, so each new animation starts its wind-down afresh.
            var delayedClean = false
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(it: Animator?) {
                    // once disabled: first repeat animates the bars down to zero, the next one stops
                    if (!animationEnabled) {
                        if (delayedClean) {
                            animationEnabled = false
                            animator?.cancel()
                            animator = null
                        } else {
                            delayedClean = true
                            animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, (0 until barCount).map { 0f }.toFloatArray())))
                        }
                    } else {
                        // Each new cycle starts from the levels just shown, so the bars move on
                        // without jumping.
                        animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, createRandomLevels())))
                    }
                }

                override fun onAnimationCancel(it: Animator?) {
                    anim.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, (0 until barCount).map { 0f }.toFloatArray())))
                }

                override fun onAnimationEnd(it: Animator?) {}

                override fun onAnimationStart(it: Animator?) {}
            })
            // If start throws, the failure is logged and one static random frame is shown. The
            // animator is still stored afterwards.
            try {
                anim.start()
            } catch (t: Throwable) {
                Timber.w(t, "Cannot animate miniplayer")
                levels = createRandomLevels()
                invalidate()
            }
            animator = anim
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bars appear only while visible and while an animator exists. Otherwise only the image is
        // drawn.
        if (visibility == View.VISIBLE && animator != null) {
            drawBars(canvas, levels)
        }
        // In the layout editor, a static random frame is drawn for preview.
        if (isInEditMode) drawBars(canvas, createRandomLevels())
    }

    override fun setVisibility(v: Int) {
        // Read before super changes it, so becoming visible restarts the animation only on a real
        // change.
        val oldVis = visibility
        super.setVisibility(v)
        when (v) {
            // GONE cancels and drops the animator so it can be rebuilt later. INVISIBLE leaves it
            // running.
            View.GONE -> {
                animator?.cancel()
                animator = null
            }
            View.VISIBLE -> {
                if(oldVis != v && animationEnabled) {
                    startAnimation()
                }
            }
        }
    }


}
