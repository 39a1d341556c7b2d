/*
 * Shows a podcast category entry as a titled link whose container click sends the item, wrapped in
 * a carousel click payload, to an optional callback.
 */
package app.today.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickPayload
import app.click.ClickPayloadCarousel
import app.audio2.R
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

class LinkViewHolder(
    view: View,
    private val onItemClick: ((ClickPayload) -> Unit)?,
) : BaseViewHolder<TodayItem.PodcastCategoryItem>(view) {

    private val container = view.findViewById<View>(R.id.link_container)
    private val tvTitle = view.findViewById<TextView>(R.id.link_title)
    private val image = view.findViewById<ImageView>(R.id.link_image)

    override fun bind(item: TodayItem.PodcastCategoryItem?) {
        tvTitle.bindText(item?.title)
        // No shared-element views are passed here; with a null callback the click does nothing.
        container.setOnClickListener { view ->
            onItemClick?.invoke(ClickPayloadCarousel(item))
        }
    }
}
