/*
 * Shows text cut to a line limit, with a more label and button that appear only while lines are
 * hidden and that lift the limit when tapped. The constructor inflates the layout into this frame,
 * binds the inner views, then reads maxLines, text, colours, size and line spacing from the XML
 * attributes and applies them. Setting the text or the expandable flag reruns refreshMoreState,
 * which sets visibility from the main text's layout now and again after the next layout pass.
 */
package com.lormeria.faraday.view.collapsibletext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber
import app.ui.text.applyScaledTextSize
import nc.R
import app.view.onLayoutOnce
import app.ui4.DimensionUtils

class CollapsibleTextView : FrameLayout {

    lateinit var viewParent: ConstraintLayout
    lateinit var txtMain: TextView
    lateinit var txtMore: TextView
    lateinit var btnMore: Button
    /**
     * When false, the more label and button stay invisible even if lines are hidden; each change
     * rechecks visibility.
     */
    var expandable = true
        set(value) {
            field = value
            refreshMoreState()
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Reads a single attribute, so index 0 is that attribute; defColor is used when it is not set.
     */
    private fun getStyledColor(attrs: AttributeSet? = null, res: Int, defColor: Int): Int {
        val att = context.obtainStyledAttributes(attrs, intArrayOf(res))
        return att?.getColor(0, defColor) ?: defColor
    }

    private fun getStyledLineSpacing(attrs: AttributeSet? = null): Pair<Float, Float> {
        val spacingExtra = getStyledDimention(attrs, android.R.attr.lineSpacingExtra)
        val spacingMultiplier = getStyledMultiplier(attrs, android.R.attr.lineSpacingMultiplier)
        return Pair(spacingExtra, spacingMultiplier)
    }

    private fun getStyledDimention(attrs: AttributeSet? = null, res: Int): Float {
        return context.obtainStyledAttributes(attrs, intArrayOf(res)).getDimension(0, 0f)
    }

    private fun getStyledMultiplier(attrs: AttributeSet? = null, res: Int): Float {
        return context.obtainStyledAttributes(attrs, intArrayOf(res)).getFloat(0, 1f)
    }

    /**
     * -1 marks an unset maxLines and becomes null, so the layout's own limit stays; maxLines="3"
     * yields 3.
     */
    private fun getStyledMaxLines(attrs: AttributeSet? = null): Int? {
        val maxLinesAttr =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLines))
                .getInt(0, -1)
        return if (maxLinesAttr != -1) maxLinesAttr else null
    }

    private fun getStyledText(attrs: AttributeSet? = null): CharSequence? {
        val textAttr =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        return textAttr.getText(0)
    }

    /**
     * Defaults to 12sp converted to pixels when no textSize attribute is given.
     */
    private fun getStyledTextSize(attrs: AttributeSet? = null): Float {
        val textSize = DimensionUtils.spToPx(12)
        return context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
            .getDimension(0, textSize)
    }

    private fun init(attrs: AttributeSet? = null) {
        val rootView =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)?.let { it as? LayoutInflater }
                ?.inflate(R.layout.view_collapsible_text, this)
        rootView?.let {
            viewParent = rootView.findViewById(R.id.viewParent)
            txtMain = rootView.findViewById(R.id.txtMain)
            txtMore = rootView.findViewById(R.id.txtMore)
            btnMore = rootView.findViewById(R.id.btnMore)
            // The styled pixel size applied further down comes after these calls.
            txtMain.applyScaledTextSize(14f)
            txtMore.applyScaledTextSize(14f)

            val maxLines = getStyledMaxLines(attrs)
            val text = getStyledText(attrs)

            maxLines?.let { txtMain.maxLines = it }
            txtMain.text = text

            val backgroundColor =
                getStyledColor(attrs, android.R.attr.background, Color.WHITE)
            val mainTextColor = getStyledColor(attrs, android.R.attr.textColor, Color.BLACK)
            val textHighlightColor =
                getStyledColor(attrs, android.R.attr.textColorHighlight, Color.BLACK)
            val textSize = getStyledTextSize(attrs)
            val lineSpacing = getStyledLineSpacing(attrs)
            val lineSpacingExtra = lineSpacing.first
            val lineSpacingMultiplier = lineSpacing.second
            // Both views share the size, while line spacing goes to the main text only.
            arrayOf(txtMain, txtMore).forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            applyLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            // Must follow the findViewById calls, since the override below also colours
            // viewParent, txtMore and btnMore.
            setBackgroundColor(backgroundColor)
            txtMain.setTextColor(mainTextColor)
            txtMore.setTextColor(textHighlightColor)

            refreshMoreState()

            btnMore.setOnClickListener {
                expandText()
            }
        }
    }

    /**
     * With the limit removed, only an ellipsis on the last line can make hasHiddenLines true
     * again.
     */
    fun expandText() {
        txtMain.maxLines = Int.MAX_VALUE
        setMoreButtonsVisible(false)
    }

    /**
     * INVISIBLE rather than GONE keeps the views' space in the layout.
     */
    fun setMoreButtonsVisible(visible: Boolean) {
        val visSpec = if (visible && expandable) View.VISIBLE else View.INVISIBLE
        arrayOf(btnMore, txtMore).forEach { it.visibility = visSpec }
    }

    var text: CharSequence?
        get() = txtMain.text
        set(value) {
            txtMain.text = value
            refreshMoreState()
        }

    fun setText(text: String?) {
        this.text = text as CharSequence?
    }

    /**
     * With maxLines 3 and a layout of 5 lines this is true; with no layout yet, lCount is 0 and it
     * is false.
     */
    private fun hasHiddenLines(): Boolean {
        val lCount = txtMain.layout?.lineCount ?: 0
        val hasEllipsis = (txtMain.layout?.getEllipsisCount(lCount - 1) ?: 0) > 0
        return (lCount > txtMain.maxLines || hasEllipsis)
    }

    /**
     * The first check may see the layout of the previous text, so the callback on txtMore repeats
     * it after the next layout pass.
     */
    private fun refreshMoreState() {
        setMoreButtonsVisible(hasHiddenLines())
        // check again once the text has been laid out
        txtMore.onLayoutOnce { setMoreButtonsVisible(hasHiddenLines()) }
    }

    fun applyLineSpacing(spacingExtra: Float, oldSpacingMultiplier: Float) {
        txtMain.setLineSpacing(spacingExtra, oldSpacingMultiplier)
        Timber.d("Spacing %s %s", spacingExtra, oldSpacingMultiplier)
    }

    /**
     * Passes the colour to the parent layout and the more label and tints the button, so the whole
     * view shares one background.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        arrayOf(viewParent, txtMore).forEach { it.setBackgroundColor(color) }
        btnMore.backgroundTintList = ColorStateList.valueOf(color)
    }

}
