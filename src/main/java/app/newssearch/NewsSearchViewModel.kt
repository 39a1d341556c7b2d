/*
 * Runs a keyword search over locally stored articles and publishes the results as home-feed items
 * through `keywordResults`. `setKeyword` starts a coroutine that collects `searchArticles`. That
 * search merges three DAO queries for the trimmed keyword and removes duplicates. Each merged list
 * is turned into one feed item by `HomeFeedBuilder`, and a "News" header is put in front of it.
 */
package app.newssearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao2.PodcastDataSource
import app.news.cache.ArticleEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import news.home.HomeFeedBuilder

class NewsSearchViewModel(
    val articleDao: PodcastDataSource,
    private val allArticlesUseCase: HomeFeedBuilder,
) : ViewModel() {

    /**
     * Holds the collection for the current keyword so the next `setKeyword` call can stop it.
     */
    private var searchJob: Job? = null
    /**
     * Starts as an empty list, and a null keyword leaves it at whatever it last held.
     */
    val keywordResults: MutableLiveData<List<HomeItem>> = MutableLiveData(emptyList())

    init {
        setKeyword(null)
    }

    fun setKeyword(keyword: CharSequence?) {
        // Cancelling first stops an older, slower search from overwriting results for the newer
        // keyword.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // No keyword: a flow that emits nothing
            (keyword?.toString()?.let { searchArticles(it) } ?: flowOf<List<ArticleEntity>>())
                .map { articleEntities ->
                    mutableListOf<HomeItem>().apply {
                        // The list always holds exactly this one item, even when no articles
                        // matched, so the header below is still prepended.
                        add(allArticlesUseCase.buildFeed(articleEntities))
                    }
                }
                .map { feedItems ->
                    feedItems.prependHeader("News")
                }
                .collect {
                    keywordResults.value = it
                }
        }
    }

    private fun List<HomeItem>.prependHeader(icon: String): List<HomeItem> {
        // only render header when some news with that header
        if (isEmpty()) {
            return this
        }
        // Copies into a mutable list so the header can go at index 0 and the receiver is left
        // unchanged.
        val mutableList = toMutableList()
        mutableList.add(0, HomeItem.HeaderItem(icon, false))
        return mutableList
    }

    private fun searchArticles(keyword: String?): Flow<List<ArticleEntity>> {
        return if (keyword != null) {
            val trimmedKeyword = keyword.trim()
            // `combine` emits only after all three DAO flows have emitted once, and then again
            // whenever any of them changes.
            combine(
                articleDao.observeById(trimmedKeyword),
                articleDao.observeByQuery(trimmedKeyword),
                articleDao.observeByTag(trimmedKeyword),
            ) { articleIdResult, articleQueryResult, articlesTagResult ->
                // Dedupe article results
                val articles = mutableSetOf<ArticleEntity>()
                // `mutableSetOf` keeps insertion order, so ID matches come first, then query and
                // tag matches; an equal entity returned by more than one query appears once.
                articles.addAll(articleIdResult)
                articles.addAll(articleQueryResult)
                articles.addAll(articlesTagResult)
                articles.toList()
            }
        } else {
            flowOf(emptyList())
        }
    }

}
