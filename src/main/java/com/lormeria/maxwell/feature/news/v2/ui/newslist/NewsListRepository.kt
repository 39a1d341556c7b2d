package com.lormeria.maxwell.feature.news.v2.ui.newslist

import kotlinx.coroutines.flow.Flow
import news.compose.NewsV2HomeComposeAdapter

/** Source of the items of a news list, one flow per list type. */
interface NewsListRepository {
    fun getNews(newsListType: NewsListType): Flow<List<NewsV2HomeComposeAdapter.HomeItem>>
}
