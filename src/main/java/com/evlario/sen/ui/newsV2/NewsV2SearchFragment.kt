/*
 * A search screen that gets its adapter, view models, click handler and settings store from Koin,
 * and reads whether search is enabled from its navigation arguments. It logs a news-search event
 * whenever its view is created. On each resume it reads the current settings once, off the main
 * thread, and writes the news tab's position into a shared progress value. The click handler needs
 * the news navigator, which is built with this fragment.
 */
package com.evlario.sen.ui.newsV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import app.news.navigation.NewsV2Navigator as NewsRepository
import app.news.navigation.SearchArgs
import app.newssearch.AbstractNewsSearchFragment
import app.newssearch.NewsSearchViewModel
import app.newssearch.NewsV2SearchModelAdapter
import app.persistence.unstructured.UnstructuredRepository
import app.search.VoiceSearchHandler
import com.lormeria.sen.data.model.server.SettingsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import newshome.NewsV2HomeClickHandler
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NewsV2SearchFragment : AbstractNewsSearchFragment(), AnalyticsTrackable {
    private val searchController by inject<AnalyticsManager>()
    override val query: String = ""
    private val navArgs: SearchArgs by navArgs()
    override val adapter: NewsV2SearchModelAdapter by inject()
    override val searchModel: NewsSearchViewModel by viewModel()
    override val viewModel: VoiceSearchHandler by inject()
    /**
     * Delegates from inject resolve lazily, so the navigator declared below is created only when
     * config is first read.
     */
    override val config: NewsV2HomeClickHandler by inject {
        parametersOf(newsRepository)
    }
    override val isSearchEnabled: Boolean by lazy { navArgs.searchEnabled }
    /**
     * The qualifier selects the settings repository bound under that name rather than any other
     * repository of the same type.
     */
    private val settingsResource: UnstructuredRepository<SettingsResponse> by inject(qualifier = named("BEAN_SETTINGS_REPOSITORY"))
    private val newsRepository by inject<NewsRepository>{
        parametersOf(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        searchController.trackNewsSearch()
        return view
    }

    override fun onResume() {
        super.onResume()
        // This catch only sees errors thrown while starting the coroutine; failures inside it
        // reach the exception handler instead.
        try {
            // Publish the position of the "news" tab (-1 if absent) from the current settings
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
                Timber.e(ex, "While updating selected tab index.")
            }).launch {
                // first() takes just the current settings and stops collecting, so later changes
                // are ignored until the next resume.
                val tabs = settingsResource.observe().first()
                tabs?.tabsList?.also {
                    // For tabs identified as "home" then "news", this gives 1.
                    val newsIndex = it.indexOfFirst { it.identifier == "news" }
                    // The value is written from the lifecycle scope, which runs on the main thread
                    // and is cancelled with the fragment.
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = newsIndex
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex,"While updating selected tab index.")
        }
    }

    override fun onClickCancel() {
        endTracking()
    }

    /**
     * Re-evaluated on every read, so it is null while the host activity is not Navigable or is
     * missing.
     */
    override val analyticsTracker: Navigable?
        get() = (activity as? Navigable)
}
