/*
 * Binds a location entry to a title and cropped image, and reports the entry's audio source
 * through an optional callback when the container is clicked.
 */
package app.today.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.audio2.AudioSource
import app.audio2.R
import app.ui4.loadImageCropped as loadImage
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

class PodcastCardViewHolder(
    view: View,
    private val onContentUrlClick: ((AudioSource?) -> Unit)?,
) : BaseViewHolder<TodayItem.LocationItem>(view) {

    private val container = view.findViewById<View>(R.id.podcast_card_container)
    private val tvTitle = view.findViewById<TextView>(R.id.podcast_card_title)
    private val imgView = view.findViewById<ImageView>(R.id.podcast_card_image)


    override fun bind(item: TodayItem.LocationItem?) {
        tvTitle.bindText(item?.title)
        imgView.loadImage(item?.imageUrl.orEmpty())
        // Plain let runs for a null url as well, so the callback can receive null; a null callback
        // skips the call.
        container.setOnClickListener { view ->
            item?.url.let { content ->
                onContentUrlClick?.invoke(content)
            }
        }
    }
}
