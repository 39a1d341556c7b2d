/*
 * Binds a SubscribeModel row: it shows the title and image, and wires the two buttons to
 * onSubscribeClick with the show id, the topic, and true for subscribe or false for unsubscribe.
 * isSubscribed picks which button is shown, and the callback's Boolean result is not used here.
 */
package com.lormeria.bardeen.feature.telvilia.ui.onboarding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui4.invisible
import app.ui4.loadImageCropped as loadImage
import app.ui4.visible
import recycler.BaseViewHolder
import recycler.ListItem
import res.R

class SubscribeViewHolder(
    view: View,
    private val onSubscribeClick: (showId: Long, firebaseTopic: String?, subscribe: Boolean) -> Boolean
) : BaseViewHolder<SubscribeViewHolder.SubscribeModel>(view) {
    data class SubscribeModel(
        val title: String?,
        val showId: Long,
        val isSubscribed: Boolean,
        val imageUrl: String?,
        val firebaseTopic: String?
    ) : ListItem()

    private val titleView = view.findViewById<TextView>(R.id.showTitle)
    private val image = view.findViewById<ImageView>(R.id.showImage)
    private val btnSubscribe = view.findViewById<Button>(R.id.subscribe)
    private val btnUnsubscribe = view.findViewById<Button>(R.id.unsubscribe)

    override fun bind2(item: SubscribeModel?) {
        bindText(titleView, item?.title)
        image.loadImage(item?.imageUrl)

        /**
         * Listeners are replaced on each bind, so a recycled holder reports the current item; with
         * a null item, taps do nothing.
         */
        btnSubscribe.setOnClickListener {
            item?.let {
                onSubscribeClick.invoke(it.showId, it.firebaseTopic, true)
            }
        }
        btnUnsubscribe.setOnClickListener {
            item?.let {
                onSubscribeClick.invoke(it.showId, it.firebaseTopic, false)
            }
        }

        /**
         * A null item counts as not subscribed, so the subscribe button is shown.
         */
        if (item?.isSubscribed == true) {
            // INVISIBLE keeps the button's space, so the row layout does not shift when the
            // buttons swap.
            btnSubscribe.visibility = View.INVISIBLE
            btnUnsubscribe.visible(animated = true)
        } else {
            btnSubscribe.visible(animated = true)
            btnUnsubscribe.invisible()
        }
    }
}
