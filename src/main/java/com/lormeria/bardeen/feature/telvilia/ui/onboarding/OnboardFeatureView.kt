/*
 * Shows one onboarding feature as an image with a title and subtitle inflated from
 * view_onboard_feature into this frame. setModel fills the three views from resource ids, or hides
 * the whole view when given null.
 */
package com.lormeria.bardeen.feature.telvilia.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui4.invisible
import app.ui4.visible
import res.R

class OnboardFeatureView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * The lookups are lazy, so they run on the first setModel call, after init has inflated the
     * layout into this view.
     */
    private val image by lazy { findViewById<ImageView>(R.id.imageView) }
    private val title by lazy { findViewById<TextView>(R.id.titleView) }
    private val subtitle by lazy { findViewById<TextView>(R.id.subtitleView) }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.inflate(R.layout.view_onboard_feature, this)
    }

    data class FeatureModel(
        @DrawableRes val imageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int
    )

    /**
     * A null model hides the view with invisible() and leaves the previous image and texts in
     * place.
     */
    fun setModel(model: FeatureModel?) {
        if (model != null) {
            image.setImageResource(model.imageRes)
            title.setText(model.titleRes)
            subtitle.setText(model.subtitleRes)
            visible()
        } else {
            invisible()
        }
    }
}
