package com.lormeria.bardeen.core.ui.recyclerview.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BardeenDynamicRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Becomes true once the first staged fill has finished; after that, lists are submitted
     * directly.
     */
    private var loaded = false

    private var fillJob: Job? = null

    private val adapter: DynamicRecyclerAdapter = DynamicRecyclerAdapter()

    private val layoutManager = SmoothLinearLayoutManager()

    init {
        setAdapter(adapter)
        layoutManager.recycleChildrenOnDetach = true
        setLayoutManager(layoutManager)
        // Runs at construction, before any item decoration is added.
        invalidateItemDecorations()
        if (isInEditMode) {
            DynamicPreviews.preview(this)
        }
    }

    fun setUiModel(uiModel: List<BardeenDynamicRecyclerViewModel<out View>>?) {
        if (loaded) {
            adapter.submitList(uiModel)
        } else {
            // This coroutine is not tied to the view's lifecycle, so it keeps running after
            // detach. A second call made before it finishes cancels it and starts another staged fill.
            fillJob?.cancel()
            fillJob = CoroutineScope(Dispatchers.Main).launch {
                // Feed the items in one at a time, 100 ms apart, before the full list is submitted.
                layoutManager.smoothScrollEnabled = true
                // A null list skips the staged fill and is then submitted as null.
                uiModel?.size?.let { size ->
                    (1..size).forEach { index ->
                        adapter.submitList(uiModel?.subList(0, index))
                        delay(100)
                    }
                }
                layoutManager.smoothScrollEnabled = false
                loaded = true
                adapter.submitList(uiModel) // FINAL ONE!
            }
        }
    }

    companion object

    /**
     * Inner class so it can use the outer view's context.
     */
    inner class SmoothLinearLayoutManager : LinearLayoutManager(context) {

        var smoothScrollEnabled = true

        // While enabled, lays out far beyond the visible area.
        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            if (state.itemCount >= 0 && smoothScrollEnabled) {
                // Sets the extra space after the visible area to the item count plus 12000 pixels,
                // for example 12010 for 10 items. The itemCount >= 0 check always passes.
                extraLayoutSpace[1] = state.itemCount + 6000 * 2
            }
        }
    }
}
