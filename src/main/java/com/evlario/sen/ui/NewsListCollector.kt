/*
 * Flow collector that renders each emitted list of home items into the fragment's newsV2List,
 * using the fragment's compose adapter and click handler.
 */
package com.evlario.sen.ui

import kotlinx.coroutines.flow.FlowCollector
import news.compose.NewsV2HomeComposeAdapter

/**
 * Shows every list of news items it receives in the fragment's news list.
 */
class NewsListCollector(
   private val fragment: FeaturedFragment
) : FlowCollector<List<NewsV2HomeComposeAdapter.HomeItem>> {

    override suspend fun emit(value: List<NewsV2HomeComposeAdapter.HomeItem>) {
        updateList(value)
    } 
    
    /**
     * The adapter and click handler are read from the fragment on every call, not captured when
     * the collector is built.
     */
    suspend fun updateList(list: List<NewsV2HomeComposeAdapter.HomeItem>) {
        fragment.binding.newsV2List.bind(
            homeItem = list,
            homeAdapter = fragment.newsV2HomeComposeAdapter,
            controller = fragment.newsV2HomeClickHandler
        )
    }

}
