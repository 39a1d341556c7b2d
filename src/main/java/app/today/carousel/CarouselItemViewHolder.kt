/*
 * Binds one review item to a carousel card by setting its title, loading a cropped image and
 * wiring a click that passes the item's url to the callback given at construction.
 */
package app.today.carousel

import android.view.View
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import databinding.CarouselItemBinding
import app.ui4.loadImageCropped as loadImage
import app.audio2.AudioSource
import recycler.BaseViewHolder

class CarouselItemViewHolder(
    view: View,
    private val onContentUrlClick: (AudioSource?) -> Unit
) : BaseViewHolder<TodayItem.ReviewItem>(view) {

    private val binding = CarouselItemBinding.bind(view)

    private fun onContentClick(
        item: TodayItem.ReviewItem?,
        view: View,
    ) {
        // A null item passes null to onContentUrlClick.
        onContentUrlClick(item?.url)
    }

    override fun bind(item: TodayItem.ReviewItem?) {
        with(binding) {
            title.bindText(item?.title)
            carouselItemReviewImage.loadImage(item?.imageUrl ?: "")
            // The listener captures this item, so a recycled holder gets a new listener on each
            // bind.
            container.setOnClickListener { onContentClick(item, it) }
        }
    }
}
