/*
 * Character style that paints text with a shader brush and an optional alpha. The shader is
 * created from the brush only once color holds a specified, non-empty size, and is cached in
 * derived state that recomputes when that size changes; until then updateDrawState sets a null
 * shader on the paint.
 */
package textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

import kotlin.math.roundToInt

public class ShaderTextStyle(public val source: ShaderBrush, public val alpha: Float) : CharacterStyle(), UpdateAppearance {

    private var colorState: MutableState<Size> = mutableStateOf(Size.Unspecified)

    public var color: Size
        get() = colorState.value
        set(value) {
            colorState.value = value
        }

    private val shaderState: State<Shader?> = derivedStateOf {
        val size = if (color != Size.Unspecified && !color.isEmpty()) { color } else null
        size?.let { source.createShader(it) }
    }

    public override fun updateDrawState(paint: TextPaint) {
        // as Compose's internal TextPaint.setAlpha(Float): NaN leaves the paint's alpha as it is
        if (!alpha.isNaN()) paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        paint.shader = shaderState.value
    }

}
