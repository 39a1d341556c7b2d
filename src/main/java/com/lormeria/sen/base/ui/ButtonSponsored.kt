/*
 * A card-style button that inflates its own layout into itself and drives four child views: a
 * label, an image, an extra view that follows the image, and an icon beside the text. Each setter
 * keeps its last value and returns early when the value is unchanged. setStyle uses the stored
 * resources to decide whether the image and text icon may show.
 */
package com.lormeria.sen.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import extensions.ResourceUris
import app.extensions.hide
import app.extensions.show
import resources.ColorIds
import app.ui.ComposeLayoutIds
import app.ui.ComposeViewIds
import resources.DrawableIds
import resources.FontIds
import typography.TextUtils

class ButtonSponsored @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Assigning an equal string does nothing. Otherwise the label updates at once, and null clears
     * it.
     */
    var text: String? = null
        set(value) {
            if (field == value) return
            field = value
            textView?.text = value
        }
    /**
     * A null value means never set or cleared, so the first call with any value passes the
     * equality guard.
     */
    private var imageRes: Int? = null
    private var style: Boolean? = null
    private var textPadding: Int? = null
    private var textIconRes: Int? = null

    /**
     * A view stays null if the inflater or its id is missing, so every use is a safe call.
     */
    private val textView: TextView?
    private val imageView: ImageView?
    private var extraView: View?
    private val textIconView: ImageView?

    init {
        // All child views come from a single inflation of the button layout.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.inflate(ComposeLayoutIds.buttonSponsored, this, true)
        textView = view?.findViewById(ComposeViewIds.text)
        imageView = view?.findViewById(ComposeViewIds.image)
        extraView = view?.findViewById(ComposeViewIds.extraView)
        textIconView = view?.findViewById(ComposeViewIds.textIcon)
        // Here style is still null, so this call passes the guard and applies the background and
        // colour. imageRes and textIconRes are still null, so nothing is shown.
        setStyle(true)
    }

    private fun setTextPadding(padding: Int) {
        if (textPadding != null && textPadding == padding) return
        textPadding = padding
        textView?.setPadding(0, padding, 0, 0)
    }

    fun setTextRes(@StringRes textRes: Int?) {
        // A null id sets null text. The typeface and size are reapplied on every call.
        text = textRes?.let { context.getString(it) }
        applyTypeface()
        applyTextSize()
    }

    fun applyTypeface() {
        val typeface = ResourcesCompat.getFont(context, FontIds.buttonFont)
        textView?.typeface = typeface
    }

    fun applyTextSize() {
        // Passes 17f (16 + 1) to the shared text-size helper.
        textView?.let { TextUtils.setTextSize(it, 16f + 1) }
    }

    @Synchronized
    fun setImageRes(@DrawableRes imageRes: Int?) {
        if (this.imageRes == imageRes) return
        this.imageRes = imageRes
        // extraView is shown and hidden together with the image. This happens whatever the current
        // style is.
        if (imageRes == null) {
            extraView?.hide()
            imageView?.hide()
        } else {
            imageView?.setImageResource(imageRes)
            imageView?.show()
            extraView?.show()
        }
    }

    @Synchronized
    fun setStyle(style: Boolean?) {
        if (this.style == style) return
        this.style = style
        // Both branches set the same background and colour and differ only in visibility. true
        // re-shows views whose resource was stored earlier. false or null hides the image and text
        // icon but leaves extraView as it is.
        when (style) {
            true -> {
                setBackgroundResource(DrawableIds.buttonBackground)
                textView?.setTextColor(
                    ResourceUris.getColor(
                        context,
                        ColorIds.buttonText
                    )
                )
                if (imageRes != null) imageView?.show()
                if (textIconRes != null) textIconView?.show()
            }
            else -> {
                setBackgroundResource(DrawableIds.buttonBackground)
                textView?.setTextColor(
                    ResourceUris.getColor(
                        context,
                        ColorIds.buttonText
                    )
                )
                imageView?.hide()
                textIconView?.hide()
            }
        }
    }

    @Synchronized
    fun setTextIconRes(@DrawableRes textIconRes: Int?) {
        if (this.textIconRes == textIconRes) return
        this.textIconRes = textIconRes
        // Null hides the icon. A new id loads the icon and shows it, whatever the style.
        if (textIconRes == null) {
            textIconView?.hide()
        } else {
            textIconView?.setImageResource(textIconRes)
            textIconView?.show()
        }
    }
}
