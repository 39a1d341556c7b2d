/*
 * Binds a recipes entry to a title, a cropped image and a clickable container that reports the
 * entry's audio source through the constructor callback.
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

class ArticleViewHolder(
    view: View,
    private val contentUrlClick: (AudioSource?) -> Unit,
) : BaseViewHolder<TodayItem.RecipesItem>(view) {

    private val container = view.findViewById<View>(R.id.article_container)
    private val tvTitle = view.findViewById<TextView>(R.id.article_title)
    private val imgView = view.findViewById<ImageView>(R.id.article_image)

    override fun bind(item: TodayItem.RecipesItem?) {
        tvTitle.bindText(item?.title)
        imgView.loadImage(item?.imageUrl.orEmpty())
        // The listener is replaced on each bind, so a recycled holder only reports the url of the
        // item it currently shows.
        container.setOnClickListener { view ->
            contentUrlClick(item?.url)
        }
    }
}
