/*
 * Adapter for the show grid. Each cell inflates item_show_list and is bound by a
 * ShowListViewHolder, and all cells share the one click config passed in.
 */
package podcast.showlist

import android.view.View
import app.click.ClickConfig
import recycler.BaseViewHolderAdapter
import res.R

class ShowListAdapter(
    private val carouselClickHelper: ClickConfig
) : BaseViewHolderAdapter<ShowListModel, ShowListViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_show_list
    }

    override fun createViewHolder(view: View): ShowListViewHolder {
        return ShowListViewHolder(view, carouselClickHelper)
    }
}
