/*
 * Wraps SpannableStringBuilder so null text starts empty, and equality and hashing depend only on
 * the plain text, not on spans.
 */
package app.ui.graphics

import android.text.SpannableStringBuilder

class SafeSpannableBuilder(text: CharSequence?) : SpannableStringBuilder(text ?: "") {

    override fun get(index: Int): Char {
        return super.get(index)
    }

    override val length: Int
        get() = super.length

    /**
     * Compares with any object's toString, so a String with the same characters counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }
}
