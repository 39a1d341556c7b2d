/*
 * Clickable span that calls setResizableText on its TextView with the opposite of its expanded
 * flag, reusing the same text, line limit, transform and color, so each tap switches between the
 * cut and the full layout.
 */
package textspan

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.TextView

public class ToggleClickSpan(
    color: String?,
    public val expanded: Boolean,
    public val textView: TextView,
    public val fullText: String,
    public val maxLines: Int,
    public val transform: ((Spannable) -> Spannable)?,
    context: Context
) : ColorableClickableSpan(context, color) {

    public override fun onClick(widget: View) {
        if(expanded) {
            ResizableTextUtils.setResizableText(textView, fullText, maxLines, false, transform, colorString)
        } else {
            ResizableTextUtils.setResizableText(textView, fullText, maxLines, true, transform, colorString)
        }
    }

}
