/*
 * Builds a cold flow that, each time it is collected, collects the upstream nullable-list flow
 * through a MapNotNullCollector. Downstream therefore sees only the non-null lists, in their
 * original order.
 */
package com.evlario.sen.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import news.compose.NewsV2HomeComposeAdapter

/**
 * Passes on only the non-null lists of the upstream flow.
 */
fun Flow<List<NewsV2HomeComposeAdapter.HomeItem>?>.mapNotNullFlow(): Flow<List<NewsV2HomeComposeAdapter.HomeItem>> =
    object : Flow<List<NewsV2HomeComposeAdapter.HomeItem>> {
        override suspend fun collect(collector: FlowCollector<List<NewsV2HomeComposeAdapter.HomeItem>>) {
            this@mapNotNullFlow.collect(MapNotNullCollector(collector))
        }
    }
