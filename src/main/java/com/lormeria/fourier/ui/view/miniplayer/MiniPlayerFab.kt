/*
 * A floating action button that draws a row of animated vertical beams over its face while
 * playback runs. start() and stop() only flip isPlaying on the main looper. kickOffAnimation
 * builds one endlessly repeating ValueAnimator that interpolates a FloatArray of beam heights, and
 * onDraw paints the current array. After isPlaying turns false, one more cycle eases the beams to
 * zero, and the cycle after that cancels and drops the animator. setVisibility maps onto
 * show/hide, kicks the animation off when the button becomes visible while playing, and discards
 * it on GONE.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.lormeria.fourier.R
import app.ui4.dp
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.pow
import kotlin.math.sin

class MiniPlayerFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FloatingActionButton(context, attrs, defStyle) {

    // Configuration
    private val durationMs = 300L
    private val beamCount = 10
    private val leftPaddingFactor = 0.1
    /**
     * With ten beams this is true, so bars grow symmetrically from the vertical centre; with five
     * or fewer they would grow up from the bottom edge.
     */
    private val useMiddleLine = beamCount > 5
    private val marginDp = 12

    // Lazy variables
    private val dbaLookup by lazy { buildAWeightCurve() }

    private val paint = Paint().apply {
        color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.fourier_miniplayer_color_beam, null)
        } else {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.fourier_miniplayer_color_beam)
        }
        style = Paint.Style.FILL
    }

    private var isPlaying = false
    private var state: FloatArray = FloatArray(beamCount)
    private var animator: ValueAnimator? = null

    /*
     * Initialization block
     */

    init {
        elevation = 4f.dp(context).toFloat()
    }

    /*
     * Helper methods
     */

    private fun buildAWeightCurve() = FloatArray(beamCount) { i ->
        sin(Math.PI / beamCount * i).pow(2).toFloat()
    }

    /**
     * Each height is a random 0..1 value scaled by dbaLookup, which holds sin²(πi/beamCount). For
     * ten beams, index 0 gives 0 and index 5 gives 1, so the first beam always has zero height and
     * the middle beams can reach full height.
     */
    private fun buildRandomState() = FloatArray(beamCount) { Math.random().toFloat() * dbaLookup[it] }

    /**
     * The margin is subtracted twice from both width and height. Example: a 200px canvas with a
     * 24px margin gives width 152 and componentWidth 15.2. beamWidth is 15.2×0.8 = 12.16, and
     * beamXOffset is (152−121.6)/10/2 = 1.52. Beam i then starts at i×15.2 + 1.52 + 24, with
     * coordinates truncated to Int.
     */
    private fun drawState(canvas: Canvas, state: FloatArray) {
        val margin = marginDp.toFloat().dp(context)
        val verticalPadding = (margin * 2).toFloat()

        val width = canvas.width - verticalPadding
        val height = canvas.height - verticalPadding
        val componentWidth = width / beamCount
        val beamWidth = componentWidth * (1 - leftPaddingFactor - leftPaddingFactor)
        val beamXOffset = (width - beamCount * beamWidth).toFloat() / beamCount / 2f


        for ((index, componentHeight) in state.withIndex()) {
            val lowCorner = (index * (beamWidth + beamXOffset + beamXOffset) + beamXOffset + margin).toInt()
            if (useMiddleLine) {
                // The scaled height is split in half above and below the centre line.
                val hCenter = canvas.height / 2
                canvas.drawRect(
                    Rect(
                        lowCorner,
                        hCenter - (componentHeight * height).toInt() / 2,
                        lowCorner + beamWidth.toInt(),
                        hCenter + (componentHeight * height).toInt() / 2
                    ),
                    paint
                )
            } else {
                canvas.drawRect(
                    Rect(
                        lowCorner,
                        canvas.height - (componentHeight * height).toInt(),
                        lowCorner + beamWidth.toInt(),
                        canvas.height
                    ),
                    paint
                )
            }
        }
    }

    /**
     * Nothing is built unless the view is visible, playback is on and no animator exists, so
     * repeated start calls reuse the running animator.
     */
    private fun kickOffAnimation() {
        if (visibility == View.VISIBLE) {
            if (isPlaying && animator == null) {
                val zeroState = FloatArray(beamCount) { 0.0f }
                animator = ValueAnimator().apply {
                    duration = durationMs
                    repeatCount = -1

                    // The first cycle rises from all zeros to a random target, and repeatCount -1
                    // repeats it until it is cancelled.
                    setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(zeroState, buildRandomState())))
                    // If animatedValue is not a FloatArray, the weight curve itself is drawn.
                    addUpdateListener { state = animator?.animatedValue as? FloatArray ?: dbaLookup; invalidate() }

                    val resetState = zeroState
                    addListener(object : Animator.AnimatorListener {
                        // Set once the bars have been sent back to zero after playback stopped
                        private var flag = false
                        // Each repeat starts from the currently drawn state, so the next target
                        // follows on from the current bar heights.
                        override fun onAnimationRepeat(animation: Animator) {
                            if (isPlaying) {
                                animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(state, buildRandomState())))
                            } else {
                                // The first repeat after stop aims at zero. The following repeat
                                // cancels the animator and nulls the field, which lets a later
                                // start build a fresh one.
                                if (flag) {
                                    isPlaying = false
                                    animator?.cancel()
                                    animator = null
                                } else {
                                    flag = true
                                    animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(state, zeroState)))
                                }
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {
                            this@apply.setValues(
                                PropertyValuesHolder.ofMultiFloat(
                                    "state",
                                    arrayOf(state, resetState)
                                )
                            )
                        }

                        override fun onAnimationStart(animation: Animator) {}
                    })
                    // If starting throws, the error is logged and a single random frame is drawn.
                    try {
                        start()
                    } catch (ex: Throwable) {
                        timber.log.Timber.e(ex, "Cannot animate miniplayer")
                        state = buildRandomState()
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * The call is always posted, even from the main thread, so it runs on a later loop pass.
     */
    private fun runOnUiThread(call: () -> Unit) {
        Handler(Looper.getMainLooper()).post(call)
    }

    /*
     * Public API
     */

    fun start() {
        // isPlaying is set and the animator is built on the main looper, because
        // ValueAnimator and invalidate need that thread.
        runOnUiThread { isPlaying = true; kickOffAnimation() }
    }

    /**
     * Only the flag changes here; the repeat listener then winds the beams down over the next
     * cycles.
     */
    fun stop() {
        runOnUiThread { isPlaying = false }
    }

    /*
     * Overrides
     */

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Beams are painted only while an animator exists. In the layout editor, a random frame is
        // drawn.
        if (visibility == View.VISIBLE && animator != null) {
            drawState(canvas, state)
        }
        if (isInEditMode) {
            drawState(canvas, buildRandomState())
        }
    }

    /**
     * INVISIBLE hides the button but keeps the animator, while GONE cancels it. A later change to
     * VISIBLE while playing therefore builds a new one.
     */
    override fun setVisibility(visibility: Int) {
        val prev = getVisibility()
        when (visibility) {
            View.VISIBLE -> super.show()
            View.INVISIBLE -> super.hide()
            View.GONE -> super.hide()
        }
        when (visibility) {
            View.VISIBLE -> if (prev != visibility && isPlaying) {
                kickOffAnimation()
            }
            View.GONE -> {
                animator?.cancel()
                animator = null
            }
        }
    }
}
