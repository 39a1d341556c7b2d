/*
 * A FrameLayout that inflates the card item layout into itself while it is being constructed, and
 * exposes the resulting binding to callers and subclasses.
 */
package com.lormeria.bardeen.feature.telvilia.ui.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.CardItemBinding

open class ViewPlaylistUpNext @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as parent with attachToParent true makes the card views direct children of this
     * layout as soon as the property is initialized.
     */
    open val binding =
        CardItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

}
