/*
 * Fills a show profile header row from its model: it sets fixed text sizes, binds title, subtitle
 * and show time, and shows the description collapsed to two lines.
 */
package app.podcast.showprofile

import android.view.View
import android.widget.TextView
import fixture.pager.adapter.PagerModel
import fixture.pager.adapter.PagerViewHolder
import resources.R_id

class ShowProfileHeaderViewHolder(view: View) : PagerViewHolder(view) {
    /**
     * These lookups allow null, so a layout missing any of these views is handled by the safe
     * calls in bind.
     */
    private val titleView = view.findViewById<android.widget.TextView?>(R_id.title)

    private val subtitleView = view.findViewById<android.widget.TextView?>(R_id.subtitle)

    private val showTimeView = view.findViewById<android.widget.TextView?>(R_id.showTime)

    private val badgeView = view.findViewById<android.widget.TextView?>(R_id.badge)

    /**
     * This view is not null-checked, so bind expects the layout to contain it.
     */
    val collapsibleText = view.findViewById<TextView>(R_id.collapsibleText)

    fun bind(model: app.podcast.showprofile.ShowProfileHeaderModel) {
        titleView?.applyTextSize(22f)
        subtitleView?.applyTextSize(15f)
        showTimeView?.applyTextSize(15f)
        // The badge only gets a text size here; bind never sets its text.
        badgeView?.applyTextSize(22f)

        bindText(titleView, model.title)
        bindText(subtitleView, model.subtitle)
        bindText(showTimeView, model.showTime)

        collapsibleText.applyTextSize(15f)

        // Description collapses to two lines
        collapsibleText.setResizableText(model.showDescription, 2, true, null)
    }

    override fun bind(item: PagerModel?) {
        // A null item or any other model type binds an all-default model, so the views get empty
        // text instead of keeping a recycled row's text.
        when (item) {
            is app.podcast.showprofile.ShowProfileHeaderModel -> bind(item)
            else -> bind(ShowProfileHeaderModel())
        }
    }


}
