/*
 * Inflates list_item_onboard_subscribe for each row and gives every SubscribeViewHolder the same
 * onSubscribeClick, so all subscribe and unsubscribe taps reach one handler.
 */
package com.lormeria.bardeen.feature.telvilia.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import recycler.BaseListAdapter
import res.R

class SubscribeAdapter(
        private val onSubscribeClick: (showId: Long, firebaseTopic: String?, subscribe: Boolean) -> Boolean
) : BaseListAdapter<SubscribeViewHolder.SubscribeModel, SubscribeViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
		val layout = R.layout.list_item_onboard_subscribe
		// Passing false lets parent supply the layout params without attaching the row yet.
		val itemView = LayoutInflater.from(parent.context)
				.inflate(layout, parent, false)
		return SubscribeViewHolder(
				itemView,
				onSubscribeClick
		)
	}
}
