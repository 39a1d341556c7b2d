package com.evlario.sen.ui

import kotlinx.coroutines.flow.FlowCollector
import news.compose.NewsV2HomeComposeAdapter

/**
 * Forwards each non-null list to [collector] and drops null values.
 */
class MapNotNullCollector(
   private val collector: FlowCollector<List<NewsV2HomeComposeAdapter.HomeItem>>
) : FlowCollector<List<NewsV2HomeComposeAdapter.HomeItem>?> {
    /**
     * An empty list is not null, so it is forwarded and clears the shown list.
     */
    override suspend fun emit(value: List<NewsV2HomeComposeAdapter.HomeItem>?) {
        if (value != null) collector.emit(value)
    }
}
