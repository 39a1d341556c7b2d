package viewext

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the first occurrence of [link] in the text view's current text clickable, running
 * [onClick] when it is tapped. Links registered earlier on the same text stay; when [link] does
 * not occur in the text nothing changes.
 */
fun TextView.registerStringLink(link: String, onClick: () -> Unit) {
    val current = text ?: return
    val start = current.indexOf(link)
    if (link.isEmpty() || start < 0) return
    val spannable = current as? SpannableString ?: SpannableString(current)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
