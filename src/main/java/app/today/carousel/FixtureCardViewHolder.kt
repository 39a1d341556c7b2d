/*
 * Binds a podcast section entry to a card and, on a click of the card or its image, sends a
 * carousel payload carrying views for a shared-element transition.
 */
package app.today.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.audio2.R
import app.click.ClickPayload
import app.click.ClickPayloadCarousel
import app.ui4.loadImageCropped as loadImage
import app.transition.TransitionNames
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

class FixtureCardViewHolder(view: View, private val onItemClick: ((ClickPayload) -> Unit)?) : BaseViewHolder<TodayItem.PodcastSectionItem>(view) {

    private val container = view.findViewById<View>(R.id.fixture_card_container)
    private val tvTitle = view.findViewById<TextView>(R.id.fixture_card_title)
    private val tvSubtitle = view.findViewById<TextView>(R.id.fixture_card_subtitle)
    private val imgView = view.findViewById<ImageView>(R.id.fixture_card_image)

    override fun bind(item: TodayItem.PodcastSectionItem?) {
        tvTitle.bindText(item?.title)
        tvSubtitle.bindText(item?.subtitle)
        imgView.loadImage(item?.imageUrl.orEmpty())
        // A null title or subtitle is interpolated as the text null.
        imgView.contentDescription = "Thumbnail for ${item?.title} with ${item?.subtitle} "
        // One listener serves both views and builds the payload when clicked.
        val listener = View.OnClickListener { onItemClick?.invoke(ClickPayloadCarousel(item, sharedElements(item?.showId))) }
        container.setOnClickListener(listener)
        imgView.setOnClickListener(listener)
    }

    /**
     * Pairs each view with a fixed name for TransitionNames, keyed by the show id as text, where a
     * null id becomes null.
     */
    private fun sharedElements(showId: Long?): List<Pair<View, String>> = TransitionNames.withNames(
        listOf(
            imgView to "test1234",
            tvTitle to "testTitle",
            tvSubtitle to "testSubtitle",
        ),
        showId.toString(),
    )
}
