package app.podcast.showprofile

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import app.R

/**
 * Clickable span drawn in the link colour without an underline.
 *
 * @param context Context for resources
 */
internal abstract class LinkTextSpan(private val context: Context) : ClickableSpan() {

  /**
   * Keeps the link colour but drops the underline that ClickableSpan draws by default.
   */
  override fun updateDrawState(textPaint: TextPaint) {
    textPaint.isUnderlineText = false
    textPaint.color = ContextCompat.getColor(context, R.color.link_text)
  }
}
