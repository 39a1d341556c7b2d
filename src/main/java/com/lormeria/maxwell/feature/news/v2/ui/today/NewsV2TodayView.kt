/*
 * Shows a list of home items as a vertical Compose column inside a classic View, and the adapter
 * draws each item. bind stores the items, the adapter and the click handler in Compose state.
 * Content reads that same state, so every bind call makes the column recompose with the new
 * values.
 */
package com.lormeria.maxwell.feature.news.v2.ui.today

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import newshome.NewsV2HomeClickHandler
import news.compose.NewsV2HomeComposeAdapter

open class NewsV2TodayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val model = mutableStateOf<List<NewsV2HomeComposeAdapter.HomeItem>?>(null)
    private val adapter = mutableStateOf<NewsV2HomeComposeAdapter?>(null)
    private val controller = mutableStateOf<NewsV2HomeClickHandler?>(null)

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Nothing is drawn until model holds a list, and a null adapter skips every item. The
            // index passed on is the item's position in the list, for example 0 for the first
            // entry.
            model.value?.forEachIndexed { index, item ->
                val homeItem = item
                adapter.value?.composeItem(
                    item = homeItem,
                    navigator = controller.value!!,
                    index = index
                )
            }

        }
    }

    open fun bind(
        homeItem: List<NewsV2HomeComposeAdapter.HomeItem>?,
        homeAdapter: NewsV2HomeComposeAdapter,
        controller: NewsV2HomeClickHandler
    ) {
        // Passing null for the items empties the column but keeps the adapter and the handler that
        // were stored.
        model.value = homeItem
        adapter.value = homeAdapter
        this.controller.value = controller
    }

}
