/*
 * Collapses long text in a TextView to maxLines, ending it with a "show more" link, and expands it
 * again on click. setResizableText measures the text with a StaticLayout that matches the view's
 * paint, width and spacing, then works out how much of the text fits. It hands the HTML-rendered
 * result to buildResizableText, which appends the suffix, makes it clickable and applies the
 * optional transform. Clicking calls setResizableText again with collapsed flipped.
 */
package app.podcast.showprofile

import android.annotation.SuppressLint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.R
import kotlin.math.roundToInt

internal fun buildResizableText(
  view: TextView,
  fullText: String,
  maxLines: Int,
  spanned: Spanned,
  suffix: String?,
  collapsed: Boolean,
  transform: ((Spannable) -> Spannable)?,
): Spannable {
  // The span covers the suffix, but skips its first two characters when collapsed; onClick redraws
  // the full text with the opposite collapsed state.
  val textWithSuffix = SpannableStringBuilder(spanned)
  if (suffix != null) {
    textWithSuffix.append(suffix)
    val spanOffset =
      if (collapsed) {
        2
      } else {
        0
      }
    textWithSuffix.setSpan(
      object : LinkTextSpan(view.context) {
        override fun onClick(widget: View) {
          if (collapsed) {
            setResizableText(view, fullText, maxLines, false, transform)
          } else {
            setResizableText(view, fullText, maxLines, true, transform)
          }
        }
      },
      textWithSuffix.indexOf(suffix) + spanOffset,
      textWithSuffix.indexOf(suffix) + suffix.length,
      0,
    )
  }
  // When a transform is given, it runs last and its result is returned in place of the built text.
  val finalSpannable =
    transform?.invoke(textWithSuffix)
      ?: textWithSuffix

  return finalSpannable
}

@SuppressLint("SetTextI18n")
internal fun setResizableText(
  tv: TextView,
  fullText: String,
  maxLines: Int,
  collapsed: Boolean,
  transform: ((Spannable) -> Spannable)?,
) {
  // A view that has not been laid out yet has no width to measure against, so the call retries
  // after the next layout pass through post.
  if (tv.width <= 0) {
    tv.post { setResizableText(tv, fullText, maxLines, collapsed, transform) }
    return
  }
  tv.movementMethod = LinkMovementMethod.getInstance()
  val normalizedText =
    fullText
      .replace("\r\n", "\n")
  val lastLine = maxLines - 1
  val str: String
  val layout = StaticLayout(
    normalizedText,
    tv.paint,
    tv.width - tv.paddingLeft - tv.paddingRight,
    Layout.Alignment.ALIGN_NORMAL,
    tv.lineSpacingMultiplier,
    tv.lineSpacingExtra,
    tv.includeFontPadding,
  )
  if (layout.lineCount > maxLines && normalizedText.isNotEmpty()) {
    str =
      if (collapsed) {
        tv.resources.getString(R.string.show_more)
      } else {
        ""
      }
    // Starts from the end of the last allowed line minus half the suffix length. With maxLines 3
    // the last line is index 2; if it ends at 120 and the suffix has 10 characters, the cut begins
    // at 115. A cut at zero or below shows the whole text without a link.
    var endIndex = layout.getLineEnd(lastLine) - str.length / 2
    if (endIndex <= 0) {
      tv.text = buildResizableText(
        tv,
        fullText,
        maxLines,
        HtmlCompat.fromHtml(normalizedText.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT),
        null,
        collapsed,
        transform,
      )
      return
    } else if (!collapsed) {
      tv.text = buildResizableText(
        tv,
        fullText,
        maxLines,
        HtmlCompat.fromHtml(normalizedText.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT),
        str,
        collapsed,
        transform,
      )
      return
    } else {
      val expandedText =
        normalizedText
          .substring(
            layout.getLineStart(lastLine),
            layout.getLineEnd(lastLine),
          )
      var sign = 1
      val paddedText =
        if (expandedText.contains("\n")) {
          // Line breaks on the last visible line are padded with non-breaking spaces
          val letterFactor = layout.getLineWidth(0) / layout.ellipsizedWidth
          val toPad = if (letterFactor > 0f) layout.getLineEnd(0) / letterFactor else 1f
          val padding = "\u00A0".repeat(toPad.roundToInt())
          endIndex += padding.length - 1
          val trimmedNewLineText =
            normalizedText.substring(
              layout.getLineStart(lastLine),
              layout.getLineEnd(lastLine),
            )
          normalizedText.take(layout.getLineStart(lastLine)) +
            trimmedNewLineText
              .replace("\n", padding) +
            normalizedText
              .substring(layout.getLineEnd(lastLine))
        } else {
          normalizedText
        }
      val theText = paddedText.take(endIndex) + str
      val theLayout = StaticLayout(
        theText,
        tv.paint,
        tv.width - tv.paddingLeft - tv.paddingRight,
        Layout.Alignment.ALIGN_NORMAL,
        tv.lineSpacingMultiplier,
        tv.lineSpacingExtra,
        tv.includeFontPadding,
      )
      // If the first trial fits within maxLines, the cut grows one character at a time until it no
      // longer fits, and the previous length (endIndex - 1) is kept. Otherwise it shrinks until it
      // fits, and that length is kept.
      if (theLayout.getLineEnd(lastLine) >= theText.length) {
        endIndex--
      } else {
        sign = -1
      }
      do {
        endIndex += sign
        val text = paddedText.take(endIndex) + str
        val newLayout = StaticLayout(
          text,
          tv.paint,
          tv.width - tv.paddingLeft - tv.paddingRight,
          Layout.Alignment.ALIGN_NORMAL,
          tv.lineSpacingMultiplier,
          tv.lineSpacingExtra,
          tv.includeFontPadding,
        )
      } while (sign < 0 && newLayout.getLineEnd(lastLine) < text.length || sign > 0 && newLayout.getLineEnd(lastLine) >= text.length)
      tv.text =
        buildResizableText(
          tv,
          fullText,
          maxLines,
          HtmlCompat.fromHtml(
            paddedText
              .take(
                if (sign > 0) {
                  endIndex - 1
                } else {
                  endIndex
                },
              ).replace("\n", "<br/>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
          ),
          str,
          collapsed,
          transform,
        )
      return
    }
  } else {
    val spanned = HtmlCompat.fromHtml(normalizedText.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
    tv.text = buildResizableText(tv, fullText, maxLines, spanned, null, collapsed, transform)
  }
}

/** Sets [sizeSp] so that the user's font scale does not change it. */
internal fun TextView.applyTextSize(sizeSp: Float) = textspan.ResizableTextUtils.setNonScaledTextSize(this, sizeSp)

/**
 * Without a distinct JVM name, this extension would compile to the same static signature as the
 * top-level setResizableText(TextView, ...) in this file.
 */
@JvmName("setResizableTextOf")
internal fun TextView.setResizableText(
  fullText: String,
  maxLines: Int,
  collapsed: Boolean,
  transform: ((Spannable) -> Spannable)?,
) = setResizableText(this, fullText, maxLines, collapsed, transform)
