/*
 * Binds one news model to a row: its image, title, time text and a play icon for videos. A click
 * on the container forwards the item to the callback set through setOnItemClick.
 */
package braritix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.strings.ResultsIds
import fixture.list.FixtureModel
import recycler.BaseViewHolder
import app.ui4.DimensionUtils
import viewutils.ImageUtils

class NewsViewHolder(view: View) : BaseViewHolder<FixtureModel.NewsModel>(view) {

    private val container = view.findViewById<View>(ResultsIds.news_container)
    private val image = view.findViewById<ImageView>(ResultsIds.news_image)
    private val playImageView = view.findViewById<ImageView>(ResultsIds.news_play_icon)
    private val titleView = view.findViewById<TextView>(ResultsIds.news_title)
    private val subtitleView = view.findViewById<TextView>(ResultsIds.news_subtitle)

    private var onItemClick: ((item: FixtureModel.NewsModel) -> Unit)? = null

    override fun bind2(item: FixtureModel.NewsModel?) {
        // The listener is replaced on every bind, and a null item gives a click that does nothing.
        container.setOnClickListener { if (item != null) onItemClick?.invoke(item) }
        ImageUtils.loadImage(image, item?.imageUrl.orEmpty())

        bindText(titleView, item?.title)
        bindText(subtitleView, item?.timeAgo)
        // The resource is set only for video items whose videoIcRes is not null, while the next
        // line shows the icon for every video item.
        if (item != null && item.isVideo) item.videoIcRes?.let { playImageView.setImageResource(it) }
        playImageView.visibility = DimensionUtils.visibilityOf(item?.isVideo ?: false)
    }

    /**
     * onItemClick is read when the click happens, so a callback set after binding still applies.
     */
    fun setOnItemClick(callback: ((item: FixtureModel.NewsModel) -> Unit)?) {
        onItemClick = callback
    }

}
