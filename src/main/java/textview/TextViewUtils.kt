package textview

import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

/**
 * Text size and collapsible text for plain text views.
 */
object TextViewUtils {

    /** Sets [textView]'s size to [sizeSp] scaled pixels. */
    fun applyTextSize(textView: TextView, sizeSp: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    /**
     * Shows [text] in [textView]. When [isCollapsible], only the first [initialLength] lines show;
     * if the text runs longer, the last shown line ends with [seeMoreText] (an ellipsis when null)
     * and a tap shows the whole text, a second tap collapses it again. [onToggle] hears whether
     * the text is now expanded.
     */
    fun setCollapsibleText(
        textView: TextView,
        text: String,
        initialLength: Int,
        isCollapsible: Boolean,
        onToggle: ((Boolean) -> Unit)?,
        seeMoreText: String?
    ) {
        textView.text = text
        textView.setOnClickListener(null)
        if (!isCollapsible) {
            textView.maxLines = Int.MAX_VALUE
            return
        }
        textView.maxLines = initialLength
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.post {
            val layout = textView.layout ?: return@post
            val lastLine = minOf(initialLength, layout.lineCount) - 1
            if (lastLine < 0 || layout.getEllipsisCount(lastLine) == 0) return@post
            val collapsed = if (seeMoreText == null) text else {
                val end = (layout.getLineStart(lastLine) + layout.getEllipsisStart(lastLine) - seeMoreText.length - 2)
                    .coerceIn(0, text.length)
                text.substring(0, end).trimEnd() + "\u2026 " + seeMoreText
            }
            textView.text = collapsed
            textView.setOnClickListener {
                val expand = textView.maxLines != Int.MAX_VALUE
                textView.maxLines = if (expand) Int.MAX_VALUE else initialLength
                textView.text = if (expand) text else collapsed
                onToggle?.invoke(expand)
            }
        }
    }
}
