/*
 * Shows a list of pager models in a ViewPager2 inside a dynamic recycler row. createView inflates
 * the layout and attaches a ListAdapter owned by this model. bindView submits the list to that
 * adapter and hides the row when the list is empty. Each view holder sends a ClickPagerAction for
 * its model through the click callback given at construction.
 */
package app.home

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.audio2.AudioSource
import app.click.ClickPayload
import recycler.ItemDiffCallback
import recycler.ListItem
import ui.dynamic.DynamicRecyclerModel
import ui.pager.OffsetPageTransformer
import app.ui4.loadImageCropped
import app.ui4.setGoneAnimated
import app.ui4.visible

class PagerCarouselItem(
    val list: List<PagerModel>,
    onItemClick: (ClickPayload) -> Unit
) : DynamicRecyclerModel<View>() {


    /**
     * Each model has its own adapter. createView attaches it and bindView feeds it, so the pager
     * shows this list only when both run on the same model.
     */
    private val pagerAdapter: PagerItemAdapter = PagerItemAdapter(onItemClick)

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.pager_layout, null, false)
        return view.apply {
            bindPager(this)
        }
    }

    fun bindPager(view: View) {
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        pager.apply {
            setPageTransformer(OffsetPageTransformer())
            // With clipping turned off and one offscreen page kept on each side, neighbouring
            // pages stay laid out and can be drawn beyond the pager's padding.
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            adapter = pagerAdapter
        }
    }

    override fun bindView(view: View?) {
        pagerAdapter.submitList(list)
        // An empty list hides the row with an animation. A non-empty list makes the row visible
        // again, because a recycled view may have been hidden by an earlier bind.
        if (list.isEmpty()) view?.setGoneAnimated() else view?.visible()
    }

    /**
     * Only the list contents decide equality; the adapter and click callback are ignored. The
     * javaClass check rules out subclasses.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != PagerCarouselItem::class.java -> false
            other is PagerCarouselItem -> list == other.list
            else -> false
        }
    }

    class PagerItemAdapter(
        private val onItemClick: (ClickPayload) -> Unit,
    ) : ListAdapter<PagerModel, PagerViewHolder>(ItemDiffCallback<PagerModel>()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PagerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pager_item_layout, parent, false), onItemClick)

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    class PagerViewHolder(
        view: View,
        private val onItemClick: (ClickPayload) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val container: View = view.findViewById(R.id.container)
        private val image: ImageView = view.findViewById(R.id.image)
        private val titleView: TextView = view.findViewById(R.id.title)
        private val subtitleView: TextView = view.findViewById(R.id.subtitle)
        private val labelView: TextView = view.findViewById(R.id.label)

        fun bind(pagerModel: PagerModel?) {
            titleView.text = pagerModel?.title
            subtitleView.text = pagerModel?.subtitle
            labelView.text = pagerModel?.label
            // A null model clears the tint to null. Otherwise the label background takes the
            // model's colour as a single-state tint.
            labelView.backgroundTintList = pagerModel?.let { ColorStateList.valueOf(it.labelBackgroundColor) }
            image.loadImageCropped(pagerModel?.imgUrl)
            // The listener is replaced on every bind, so a recycled holder reports the model it
            // currently shows.
            container.setOnClickListener {
                onItemClick(ClickAction.ClickPagerAction(pagerModel))
            }
        }

    }

    data class PagerModel(
        val episodeId: Long?,
        val contentUrl: AudioSource.Audio?,
        val showId: Long?,
        val title: String,
        val subtitle: String,
        val imgUrl: String,
        val label: String?,
        val labelBackgroundColor: Int,
    ) : ListItem()
}
