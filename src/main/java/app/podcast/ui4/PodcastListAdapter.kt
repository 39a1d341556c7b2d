/*
 * Binds a fixed list of featured podcasts to a RecyclerView, optionally preceded by one header row
 * that shows how many items follow. When showHeader is true, every adapter position shifts by one:
 * position 0 is the header and items start at position 1, so getItemCount, getItemViewType,
 * getItem and bindHeader all account for that offset. onCreateViewHolder picks a layout by view
 * type, and onBindViewHolder checks both the position and the holder class before binding. Item
 * rows show a title that may be restyled for partly played episodes, a relative date, a duration
 * and an image.
 */
package app.podcast.ui4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlario.sen.R
import app.podcast.shows.EpisodeWithState
import podcast.featured.FeaturedPodcastV1
import time.TimeAgoFormatter
import time.formatDuration
import views.ImageLoader
import app.episodes.ui.TitleSpanFactory

class PodcastListAdapter(
    private val items: List<FeaturedPodcastV1>,
    private val showHeader: Boolean,
    private val podcastTextFormatter: TitleSpanFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var headerViewType: Int = 0
    val itemViewType: Int = 1

    override fun getItemCount(): Int {
        // With the header on, a list of 3 podcasts reports 4 rows.
        return if (showHeader) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        if(showHeader && position == 0) return headerViewType
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of the other class is left unbound rather than cast.
        if(isHeaderPosition(position)) {
            if(holder is HeaderViewHolder) bindHeader(holder)
        }else {
            if(holder is ItemViewHolder) bindItem(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerViewType)
        {
            return HeaderViewHolder(inflateView(parent, R.layout.media_header_item))
        }
        else
        {
            return ItemViewHolder(inflateView(parent, R.layout.media_item))
        }
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        try {
            val item = getItem(position)

            holder.titleView?.text = formatSubtitle(item?.title, item?.showEpisodeWithState)
            // datetime is multiplied by 1000 before formatting, and a null item or datetime passes
            // null through.
            holder.dateView?.text = TimeAgoFormatter().convertMillisToTimeAgo(item?.datetime?.times(1000))
            holder.lengthView?.text = item?.displayedLength.formatDuration()
            holder.imageView?.let{
                ImageLoader.load(
                    holder.imageView,
                    item?.imageUrl
                )
            }
        }catch (e: Exception) {
            timber.log.Timber.e(e, "Can't count headers hum?")
        }
    }

    fun formatSubtitle(title: String?, episodeState: EpisodeWithState?): CharSequence? {
        val percentagePlayed = episodeState?.progress
        // Only progress strictly between 0 and 100 gets the styled title: 42f is formatted, while
        // 0f, 100f or a missing state keep the plain title.
        return if (percentagePlayed != null && percentagePlayed < 100f && percentagePlayed > 0f) {
            podcastTextFormatter.buildTitle(title)
        } else {
            title
        }
    }

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Each view is nullable because the layout may lack the id, and every bind step uses a
         * safe call.
         */
        val imageView: ImageView?
        val titleView: TextView?
        val dateView: TextView?
        val lengthView: TextView?

        init {
            imageView = v.findViewById(R.id.img_item)
            titleView = v.findViewById(R.id.txt_item)
            dateView = v.findViewById(R.id.txt_date)
            lengthView = v.findViewById(R.id.txt_length)
        }
    }

    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val itemsCountView: TextView?

        init {
            itemsCountView = v.findViewById(R.id.txt_items_count)
        }
    }
    fun bindHeader(holder: HeaderViewHolder) {
        // itemCount minus one is the number of podcasts, because this row only exists when
        // showHeader adds one to the count.
        holder.itemsCountView?.text = holder.itemView.context.getString(
            R.string.items_count,
            (itemCount -1).toString()
        )
    }

    fun inflateView(parent: ViewGroup, layout: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    }

    fun getItem(position: Int): FeaturedPodcastV1? {
        return try {
            // With the header shown, position 1 maps to items[0]. An out-of-range index is logged
            // and null is returned, so bindItem fills the row with null values instead of failing.
            if(showHeader)
             items[position - 1]
            else items[position]
        }catch (e: Exception) {
            timber.log.Timber.e(e, "while getting item for podcast list for position %s when header=%s", position, showHeader)
           null
        }
    }

    fun isHeaderPosition(position: Int): Boolean  = getItemViewType(position) == headerViewType
}
