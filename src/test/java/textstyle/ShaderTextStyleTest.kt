/*
 * Checks how `ShaderTextStyle` applies a gradient brush and an alpha to a text paint. The shader
 * is only set once a size has been assigned, while the alpha is applied on every draw-state update
 * unless it is NaN.
 */
package textstyle

import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShaderTextStyleTest {

    /**
     * The cast succeeds because a horizontal gradient builds a shader brush. A non-shader brush
     * would throw here.
     */
    private val brush = Brush.horizontalGradient(listOf(Color.Red, Color.Blue)) as ShaderBrush

    @Test
    fun shaderIsSetOnlyOnceASizeIsKnownAndAlphaIsApplied() {
        val style = ShaderTextStyle(brush, 0.5f)
        val paint = TextPaint()

        // With no size set yet, the paint gets no shader, but the alpha is already applied: 0.5 ×
        // 255 = 127.5, which comes out as 128.
        style.updateDrawState(paint)
        assertNull(paint.shader)
        assertEquals(128, paint.alpha)

        // A size is assigned through the `color` property, after which the next update installs a
        // shader.
        style.color = Size(100f, 20f)
        style.updateDrawState(paint)
        assertNotNull(paint.shader)
    }

    @Test
    fun nanAlphaLeavesThePaintAlpha() {
        val paint = TextPaint().apply { alpha = 200 }
        // A NaN alpha leaves the paint's existing alpha of 200 untouched.
        ShaderTextStyle(brush, Float.NaN).updateDrawState(paint)
        assertEquals(200, paint.alpha)
    }
}
