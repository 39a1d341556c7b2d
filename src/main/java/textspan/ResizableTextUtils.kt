/*
 * Fits text into a TextView within a line limit and, when collapsed, appends a clickable action
 * string whose tap re-runs the fit in the other state. setResizableText measures the text with
 * StaticLayout, finds where the last allowed line ends, and steps the cut point one character at a
 * time until text plus ellipsis just fits in maxLines. It then turns newlines into <br/>, parses
 * the result as HTML and hands it to buildSpannable, which attaches a ToggleClickSpan over the
 * appended ellipsis. The other two helpers size text in sp while cancelling the user's font scale.
 */
package textspan

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import androidx.core.text.HtmlCompat

import app.resources.ids.StringIds

import kotlin.math.roundToInt

public object ResizableTextUtils {

    /**
     * Copies spanned, appends the ellipsis when it is not null and spans it with a ToggleClickSpan
     * carrying the current state, then applies transform if given; with a null ellipsis no toggle
     * is added.
     */
    public fun buildSpannable(
        view: TextView,
        fullText: String, // For reinvokation
        maxLines: Int, // For reinvokation
        spanned: Spanned,
        ellipsis: String?,
        condition: Boolean,
        transform: ((Spannable) -> Spannable)?,
        colorString: String? // For reinvokation
    ): Spannable {
        val builder = SpannableStringBuilder(spanned)
        ellipsis?.let { truncated ->
            builder.append(truncated)

            // When collapsed and the ellipsis starts with a horizontal ellipsis character, the
            // clickable range starts two characters later (-1 + 3 = 2), so those leading
            // characters are not clickable.
            val fix = if(condition && truncated.startsWith("\u2026")) -1 + 3 else 0

            builder.setSpan(
                ToggleClickSpan(colorString, condition, view, fullText, maxLines, transform, view.context),
                builder.indexOf(truncated, 0, false) + fix,
                builder.indexOf(truncated, 0, false) + truncated.length,
                0
            )
        }
        if(transform != null) {
            return transform(builder)
        } else {
            return builder
        }
    }

    @Composable
    public fun toNonScaledSp(t: TextUnit): TextUnit {
        return (t.value / LocalDensity.current.fontScale).sp
    }

    /**
     * Sets a pixel size equal to textSize sp without the user's font scale, and skips the call
     * when the view already has that size.
     */
    public fun setNonScaledTextSize(view: TextView, textSize: Float) {
        val fontScale = view.resources.configuration.fontScale // Get the system font scale
        if(fontScale == 1.0f) { // If no scaling, the size applies as given
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            return
        }
        // scaledDensity includes fontScale, so dividing it out leaves textSize times plain
        // density; e.g. 14 sp with scaledDensity 3.3 and fontScale 1.1 gives 14 * 3.3 / 1.1 = 42
        // px.
        var nonScaledTextSize = textSize * view.resources.displayMetrics.scaledDensity / fontScale
        if(nonScaledTextSize != view.textSize) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, nonScaledTextSize)
        }
    }

    /**
     * condition true means collapsed: text cut to maxLines with the action string appended; false
     * means expanded and shows the full text.
     */
    public fun setResizableText(
        view: TextView,
        fullText: String,
        maxLines: Int,
        condition: Boolean,
        transform: ((Spannable) -> Spannable)?,
        colorString: String?
    ) {
        var width: Int = view.width
        // A width of 0 means the view is not laid out yet, so the call reposts itself to the
        // view's queue and retries until the width is positive.
        val isVisible: Boolean = width > 0 // No width until the view is laid out.
        if(isVisible == false) { // Retry after layout.
            view.post {
                setResizableText(view, fullText, maxLines, condition, transform, colorString)
            }
            return
        }

        // Needed so taps on the ClickableSpan are delivered.
        view.movementMethod = LinkMovementMethod.getInstance()

        // CRLF becomes one newline so each break is one character, keeping layout offsets and the
        // later <br/> conversion consistent.
        var text: String = fullText.replace("\r\n", "\n")
        // Measured at the content width, view width minus horizontal padding, with the view's own
        // paint and spacing so line breaks match what the view draws.
        val layout = StaticLayout(
            text,
            view.paint,
            width - view.paddingLeft - view.paddingRight,
            Layout.Alignment.ALIGN_NORMAL,
            view.lineSpacingMultiplier,
            view.lineSpacingExtra,
            view.includeFontPadding
        )
        // Only text longer than maxLines is cut; empty or short text goes to the else branch
        // unchanged.
        if (layout.lineCount > maxLines && text.isNotEmpty()) {
            var lineEndIndex: Int = layout.getLineEnd(maxLines - 1)
            var ellipsis: String = ""
            if(condition) { // If Not Expanded
                ellipsis = view.resources.getString(StringIds.stringAction)
                // Moves the first guess back by half the action string's length; e.g. a
                // 10-character string moves the cut 5 characters earlier.
                lineEndIndex -= (ellipsis.length / 2) // Fix Extra Width. Ellipsis should start on title.
            }

            // If that leaves no characters before the cut, the whole text is shown with no toggle.
            if(lineEndIndex <= 0) { // No Space Anyway.
                val transformed = text.replace("\n", "<br/>")
                val spanned = HtmlCompat.fromHtml(transformed, HtmlCompat.FROM_HTML_MODE_COMPACT)
                view.text = buildSpannable(view, fullText, maxLines, spanned, null, condition, transform, colorString)
                return
            }

            // ellipsis is still empty here because it is loaded only when collapsed, so
            // buildSpannable appends nothing and its span covers zero characters.
            if(condition == false) { // Expanded: full text without ellipsis
                val transformed = text.replace("\n", "<br/>")
                val spanned = HtmlCompat.fromHtml(transformed, HtmlCompat.FROM_HTML_MODE_COMPACT)
                view.text = buildSpannable(view, fullText, maxLines, spanned, ellipsis, condition, transform, colorString)
                return
            }

            // Edge Case (Title ...):
            val edgeLineIndex = maxLines - 1
            // When the last allowed line contains a newline, that newline is replaced with
            // non-breaking spaces so the ellipsis can follow on the same line instead of after a
            // break.
            val edgeCaseString = text.substring(layout.getLineStart(edgeLineIndex), layout.getLineEnd(edgeLineIndex))
            if(edgeCaseString.contains("\n")) {
                val firstLineWidth = layout.getLineWidth(0)
                // Estimates how many characters fill a full line from the first line's fill ratio;
                // e.g. 40 characters using 300 of 400 px gives 40 / 0.75 = 53.3, rounded to 53; a
                // zero-width first line gives 1.
                var whiteSpaceCount = if(firstLineWidth > 0f) (layout.getLineEnd(0) / (firstLineWidth / layout.ellipsizedWidth.toFloat())) else 1f

                val lineString = text.substring(layout.getLineStart(edgeLineIndex), layout.getLineEnd(edgeLineIndex))
                // A blank last line gets lineEndIndex non-breaking spaces and switches the
                // ellipsis to the subtitle string; otherwise it gets the estimated full line of
                // spaces.
                val fillerWhiteSpace = if(lineString.trim().isEmpty()) "\u00a0".repeat(lineEndIndex).let { whiteSpaces ->
                    ellipsis = view.resources.getString(StringIds.stringSubtitle) // Change ellipsis location to subtitle directly
                    whiteSpaces
                } else "\u00a0".repeat(whiteSpaceCount.roundToInt())

                // One newline becomes fillerWhiteSpace.length characters, so the cut point shifts
                // by that length minus one.
                lineEndIndex += (fillerWhiteSpace.length - 1)

                val leftSide = text.take(layout.getLineStart(edgeLineIndex))
                val midSide = text.substring(layout.getLineStart(edgeLineIndex), layout.getLineEnd(edgeLineIndex))
                    .replace("\n", fillerWhiteSpace)
                val rightSide = text.substring(layout.getLineEnd(edgeLineIndex))
                text = "$leftSide${midSide}${rightSide}"
            }

            var calculatedLayout: StaticLayout? = null
            var textWithEllipsis = text.take(lineEndIndex) + ellipsis
            var direction = 0

            // Decide the search direction from the initial fit.
            calculatedLayout = StaticLayout(
                textWithEllipsis,
                view.paint,
                width - view.paddingLeft - view.paddingRight,
                Layout.Alignment.ALIGN_NORMAL,
                view.lineSpacingMultiplier,
                view.lineSpacingExtra,
                view.includeFontPadding
            )
            // If the first guess already fits (the last allowed line ends at the string's end) the
            // search grows, stepping back one so the first loop step re-tests this length;
            // otherwise it shrinks.
            if(calculatedLayout!!.getLineEnd(edgeLineIndex) >= textWithEllipsis.length) {
                lineEndIndex -= 1
                direction = 1
            } else {
                direction = -1
            }
            // Shrinking stops at the first length that fits; growing stops at the first length
            // that overflows.
            while(true) { // Step one character at a time until the fit changes.
                lineEndIndex += direction
                textWithEllipsis = text.take(lineEndIndex) + ellipsis

                calculatedLayout = StaticLayout(
                    textWithEllipsis,
                    view.paint,
                    width - view.paddingLeft - view.paddingRight,
                    Layout.Alignment.ALIGN_NORMAL,
                    view.lineSpacingMultiplier,
                    view.lineSpacingExtra,
                    view.includeFontPadding
                )

                if(direction < 0) {
                    if(calculatedLayout!!.getLineEnd(edgeLineIndex) >= textWithEllipsis.length) { // Fits now, stop.
                        break
                    }
                } else if(direction > 0) {
                    if(calculatedLayout!!.getLineEnd(edgeLineIndex) < textWithEllipsis.length) { // No longer fits, stop.
                        break
                    }
                }
            }

            // Growing overshoots by one character, so one is dropped; shrinking already stops on a
            // fitting length. The ellipsis is appended later by buildSpannable, not here.
            var usedString = if(direction > 0) text.take(lineEndIndex - 1).replace("\n", "<br/>") else text.take(lineEndIndex).replace("\n", "<br/>")
            val transformed = usedString
            // Newlines become <br/> first because HTML parsing treats raw newlines as spaces; any
            // HTML tags in the text are rendered.
            val spanned = HtmlCompat.fromHtml(transformed, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.text = buildSpannable(view, fullText, maxLines, spanned, ellipsis, condition, transform, colorString)
        } else {
            val transformed = text.replace("\n", "<br/>")
            val spanned = HtmlCompat.fromHtml(transformed, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.text = buildSpannable(view, fullText, maxLines, spanned, null, condition, transform, colorString)
        }
    }

}
