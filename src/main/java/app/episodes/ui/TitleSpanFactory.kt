/*
 * Builds a title spannable whose first character carries a circular spinner drawable span. The
 * span's stroke, radius and padding are converted from dp to pixels, and its color comes from a
 * color resource.
 */
package app.episodes.ui

import android.content.Context
import android.text.Spannable
import app.res.ColorRes
import app.ui.graphics.CircleSpinnerDrawable
import app.ui.graphics.SafeSpannableBuilder
import androidx.core.content.ContextCompat
import app.ui4.dpToPx

class TitleSpanFactory(context: Context) {

    /**
     * Keeps the application context, so the factory holds no shorter-lived context.
     */
    private val appContext = context.applicationContext

    fun buildTitle(title: String?): SafeSpannableBuilder {
        // Kotlin turns a null title into the text "null".
        val builder = SafeSpannableBuilder(title.toString())
        val strokeWidthPx = dpToPx(1.5f)
        val radiusPx = dpToPx(4f)
        val silver = ContextCompat.getColor(appContext, ColorRes.colorId)
        val innerPaddingPx = dpToPx(4f)

        // The span covers index 0 up to 1, and the exclusive flags keep text inserted at either
        // edge outside it.
        builder.setSpan(
            CircleSpinnerDrawable(
                strokeWidthPx,
                radiusPx,
                silver,
                innerPaddingPx
            ),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

}
