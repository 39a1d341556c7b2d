/*
 * A promo card that inflates its layout into itself and starts hidden. setPromoModel fills the
 * texts and thumbnail and shows or hides the card, and the two setters route taps to the image
 * card and the close button.
 */
package com.lormeria.sen.promo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.promo2.PromoEntity
import app.resources.misc.IconIds
import app.ui.binding.CardItemBinding
import app.ui4.loadImage

class PromoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only when the inflater service is found; otherwise any method touching binding
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardItemBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            binding = CardItemBinding.inflate(it, this, true)
            visibility = View.GONE
        }
        // The layout preview shows the card instead of the hidden default.
        if (isInEditMode) visibility = View.VISIBLE
    }

    // Constructor used when the view is inflated from XML.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Only the image card takes the tap, so the rest of the frame ignores it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.imageCard.setOnClickListener(l)
    }

    fun setOnClose(block: () -> Unit) {
        binding.actionButton.setOnClickListener { block() }
    }

    /**
     * Null hides the card but leaves the old texts and image in the binding.
     */
    fun setPromoModel(promoModel: PromoEntity?) {
        if (promoModel == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        visibility = VISIBLE
        binding.detailText.text = promoModel.title
        binding.subtitleText.text = promoModel.subtitle
        // ctaLabel goes to titleText, and title goes to detailText.
        binding.titleText.text = promoModel.ctaLabel
        binding.thumbnailImage.loadImage(
            url = promoModel.promotedChannelImageUrl,
            cropToFullView = false,
            fallbackRes = IconIds.iconLauncher
        )
    }
}
