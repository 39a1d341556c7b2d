/*
 * Binds an old news entry to a card whose click hands its audio source to an optional callback.
 * After the click, divider and texts, applyImageSize picks image dimensions from the source type
 * before loading the picture.
 */
package app.today.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.audio2.AudioSource
import app.audio2.R
import app.extensions.hide
import app.ui4.loadImageCropped as loadImage
import app.extensions.show
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import app.ui4.visibilityOf
import recycler.BaseViewHolder

class ContentCardViewHolder(
    view: View,
    private val onContentUrlClick: ((AudioSource?) -> Unit)?,
) : BaseViewHolder<TodayItem.OldNewsItem>(view) {

    private val container = view.findViewById<View>(R.id.content_card_container)
    private val img = view.findViewById<ImageView>(R.id.content_card_image)
    private val divider = view.findViewById<View>(R.id.content_card_divider)
    private val tvTitle = view.findViewById<TextView>(R.id.content_card_title)
    private val subtitle = view.findViewById<TextView>(R.id.content_card_subtitle)

    override fun bind(item: TodayItem.OldNewsItem?) {
        // Plain let, not ?.let, runs for a null url too, so the callback may receive null.
        container.setOnClickListener { view ->
            item?.url.let { content ->
                onContentUrlClick?.invoke(content)
            }
        }

        // A non-null url yields false, a null url yields null that the elvis turns into false, so
        // visibilityOf always gets false.
        divider.visibility = visibilityOf((if (item?.url != null) {
            false
        } else {
            null
        }) ?: false)

        tvTitle.bindText(item?.title)
        subtitle.bindText(item?.subtitle)
        if (item?.subtitle.isNullOrEmpty()) {
            subtitle.hide()
        } else {
            subtitle.show()
        }
        applyImageSize(item)
    }

    private fun applyImageSize(item: TodayItem.OldNewsItem?) {
        // An Audio source uses one size resource for both sides, giving a square image; any other
        // source, or a null item, uses separate height and width.
        val (newHeightRes, newWidthRes) = if (item?.url is AudioSource.Audio) {
            R.dimen.content_card_audio_image_size to R.dimen.content_card_audio_image_size
        } else {
            R.dimen.content_card_image_height to R.dimen.content_card_image_width
        }

        img.layoutParams.also { params ->
            params.height = img.resources.getDimension(newHeightRes).toInt()
            params.width = img.resources.getDimension(newWidthRes).toInt()
        }
        img.requestLayout()

        img.loadImage(item?.imgUrl.orEmpty())
    }
}
