/*
 * Binds one show cell: its click listener, text sizes, texts and image with a placeholder. After
 * layout, it limits the subtitle to one line when the title wraps. A click builds a show action
 * carrying the show id and shared-element pairs, then passes it to the click config's onItemClick.
 */
package podcast.showlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickConfig
import app.home.ClickAction
import app.ui4.loadImage
import recycler.BaseViewHolder
import res.R
import text.setTextSizeSp
import transition.withTransitionSuffix

class ShowListViewHolder(
    view: View,
    private val clickHelper: ClickConfig
) : BaseViewHolder<ShowListModel>(view) {

    private val clickTarget = view.findViewById<View>(R.id.show_container)
    private val imageView = view.findViewById<ImageView>(R.id.show_image)
    private val titleView = view.findViewById<TextView>(R.id.show_title)
    private val subtitleView = view.findViewById<TextView>(R.id.show_subtitle)

    override fun bind2(model: ShowListModel?) {
        // The listener is replaced on each bind so it captures the current model. A click on a
        // null model does nothing.
        clickTarget.setOnClickListener { onItemClick(model, it) }

        subtitleView.setTextSizeSp(13f)
        titleView.setTextSizeSp(17f)

        bindText(titleView, model?.title)
        bindText(subtitleView, model?.subtitle)

        // This is posted because lineCount reports 0 until the text has been laid out.
        titleView.post { limitSubtitleLines() }

        imageView.loadImage(model?.imageUrl, true, R.drawable.placeholder_show)
    }

    private fun onItemClick(model: ShowListModel?, view: View) {
        model?.apply {
            val transitionPairs = buildTransitionPairs(showId)
            val action = ClickAction.ClickShowAction(
                showId = showId,
                sharedElements = transitionPairs
            )

            with(clickHelper) {
                onItemClick.invoke(action)
            }
        }
    }

    private fun limitSubtitleLines() {
        if (titleView.lineCount > 1) {
            subtitleView.maxLines = 1
        }
    }

    fun buildTransitionPairs(showId: Long): List<Pair<View, String>> {
        val pairs = listOf(
            imageView to "test1234",
            titleView to "testTitle",
            subtitleView to "testSubtitle",
        )

        // Suffixing the show id makes each cell's transition names distinct, so a transition
        // targets only the clicked cell.
        return pairs.withTransitionSuffix(showId.toString())
    }
}
