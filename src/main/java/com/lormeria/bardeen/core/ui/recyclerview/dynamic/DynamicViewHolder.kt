/*
 * Holds one FrameLayout and remembers the last model it built, so binding can skip work. bind
 * compares the incoming model with that one through the adapter's DiffCallback. Equal models leave
 * the view alone, and models of the same type that are both recyclable bind onto the existing
 * view. Anything else clears the container and builds a new view.
 */
package com.lormeria.bardeen.core.ui.recyclerview.dynamic

import android.view.View
import android.widget.FrameLayout
import timber.log.Timber
import recycler.BaseViewHolder

open class DynamicViewHolder(private val container: FrameLayout, private val diffUtil: DynamicRecyclerAdapter.DiffCallback) : BaseViewHolder<BardeenDynamicRecyclerViewModel<out View>>(container) {

    // Keep the current model
    private var currentModel: BardeenDynamicRecyclerViewModel<out View>? = null

    // Reuses, rebinds or rebuilds the view depending on how the new model compares to the current one
    override fun bind(uiModel: BardeenDynamicRecyclerViewModel<out View>?) {
        // Copied into a local so the mutable property can be smart-cast after the null check.
        val currentModel = this.currentModel
        // The first bind, or any null model, goes straight to a full build.
        if (uiModel == null || currentModel == null) {
            buildAndBindView(uiModel)
            return
        }

        if (diffUtil.areItemsTheSame(currentModel, uiModel)) {
            // currentModel is left unchanged here, since the new model equals it.
            noBindNoBuild(uiModel)
            return
        }

        if (diffUtil.areContentsTheSame(currentModel, uiModel) && currentModel.isRecyclable() && uiModel.isRecyclable()) {
            bindWithoutBuild(uiModel)
            return
        }

        buildAndBindView(uiModel)
    }

    open fun noBindNoBuild(uiModel: BardeenDynamicRecyclerViewModel<out View>?) {
        Timber.d("Today optimization 1: Same model item and contents! Bind reuse %s %s", bindingAdapterPosition, uiModel?.javaClass?.simpleName)
    }

    open fun bindWithoutBuild(uiModel: BardeenDynamicRecyclerViewModel<out View>?) {
        Timber.d("Today optimization 2: build reuse but no bind reuse for %s - %s (new model is %s)", bindingAdapterPosition, itemViewType, uiModel?.javaClass?.simpleName)
        // The new model receives the previous model so it can bind onto the existing view, and
        // only then becomes currentModel.
        uiModel?.bindSharedView(currentModel?.asModel())
        currentModel = uiModel
    }

    open fun buildAndBindView(uiModel: BardeenDynamicRecyclerViewModel<out View>?) {
        Timber.d("Today optimization 3: build bind no reuse for %s - %s (new model is %s)", bindingAdapterPosition, itemViewType, uiModel?.javaClass?.simpleName)
        currentModel = uiModel
        // Drops the old view before building a new one; a null model leaves the container empty
        // and keeps its current layout params.
        container.removeAllViews()
        uiModel?.apply {
            // createAndBindView may return null, which leaves the container empty.
            createAndBindView(container.context)?.let(container::addView)
        }
        uiModel?.getLayoutParams()?.let { container.layoutParams = it }
    }
}
