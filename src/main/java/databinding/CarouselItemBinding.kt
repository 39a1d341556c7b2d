/*
 * Holds the review carousel item's container, title and image, each looked up once by id when bind
 * runs and then kept as a field.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.audio2.R

/**
 * View binding of the review carousel item (today_carousel_review).
 */
class CarouselItemBinding(
    private val rootView: View,
    val container: View,
    val title: TextView,
    val carouselItemReviewImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = CarouselItemBinding(
            view,
            view.findViewById(R.id.carousel_item_container),
            view.findViewById(R.id.carousel_item_title),
            view.findViewById(R.id.carousel_item_review_image),
        )
    }
}
