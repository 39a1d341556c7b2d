/*
 * Base clickable span that draws its text without an underline, in a color parsed from a string;
 * subclasses supply the click action.
 */
package textspan

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

import androidx.core.content.ContextCompat

import ids.ColorIds

public abstract class ColorableClickableSpan(public val context: Context, public val colorString: String?) : ClickableSpan() {

    public override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        // A null or empty string uses the app's default text color, and so does any exception from
        // parsing, such as the IllegalArgumentException that Color.parseColor throws for an
        // unknown format.
        textPaint.color = try {
            if(colorString.isNullOrEmpty()) {
                ContextCompat.getColor(context, ColorIds.textDefault)
            } else {
                Color.parseColor(colorString)
            }
        } catch (nullPointerException: NullPointerException) {
            ContextCompat.getColor(context, ColorIds.textDefault)
        } catch (illegalArgumentException: IllegalArgumentException) {
            ContextCompat.getColor(context, ColorIds.textDefault)
        } catch (e: Exception) {
            ContextCompat.getColor(context, ColorIds.textDefault)
        }
    }

}
