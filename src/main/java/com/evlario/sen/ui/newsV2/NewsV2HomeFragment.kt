/*
 * Supplies the inherited news-tabs screen with its collaborators, each injected lazily by Koin and
 * handed back through the getter overrides. On each resume it logs the news screen and publishes
 * the position of the "news" tab, read from the stored settings, to ProgressState.
 * runDownloadWorker enqueues the news download as unique work and suspends while observing it. The
 * list returned by getNewsItems is only what updateNewsItems last stored.
 */
package com.evlario.sen.ui.newsV2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.workmanager.news.NewsDownloadWorker
import app.base.AnalyticsTrackable
import navigation.Navigable
import navigation.ProgressState
import app.news.navigation.NewsV2Navigator as ContentRepository
import app.analytics.AnalyticsManager as ActivityHelper
import news.compose.NewsV2HomeComposeAdapter as SectionAdapter
import app.persistence.unstructured.UnstructuredRepository as SettingsStore
import geo.FerdinandPreferences as TabStore
import geo.getFavoriteSportCode as sportCodeFlow
import newshome.AbstractNewsV2HomeFragment as BaseTabsFragment
import newshome.NewsV2HomeClickHandler as TabsClickHandler
import newshome.NewsV2HomeViewModel as TabsViewModel
import app.work.WorkSupervisor as WorkHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsV2HomeFragment: BaseTabsFragment(), AnalyticsTrackable {

    private val homeViewModel: TabsViewModel by viewModel()
    private val newsRepository: SectionAdapter by inject()
    /**
     * Koin receives this fragment as the parameter. The click handler below receives this
     * repository, so resolving the handler also resolves this one.
     */
    private val contentRepository: ContentRepository by inject {
        parametersOf(this)
    }
    private val newsViewModel: TabsClickHandler by inject {
        parametersOf(contentRepository)
    }
    private val workHelper: WorkHelper by inject()

    private val screenTracker: ActivityHelper by inject()
    private val tabStore: TabStore by inject()

    private val settingsStore: SettingsStore<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

    /**
     * Stays empty until updateNewsItems is called. Each call replaces the whole list.
     */
    private var tabItems: List<SectionAdapter.HomeItem> = emptyList()
    /**
     * The enum constant's name string, which is also used as the screen name when tracking.
     */
    private val newsTabName = BottomBarIdentifier.LabeledIdentifier.NewsIdentifier.name

    override fun onResume() {
        super.onResume()

        // The screen-tracking call runs inside the lambda handed to trackActivityCreated, with the
        // news tab name as the screen name.
        trackActivityCreated(requireActivity(), null) {
            getActivityHelper().trackScreen(requireActivity(), getNewsTabName())
        }

        try {
            // Failures inside the coroutine reach the CoroutineExceptionHandler. The surrounding
            // catch only sees exceptions thrown while starting the launch.
            CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // Takes only the first emitted settings value. If the settings or their tabsList
                // are null, nothing is published.
                settingsStore.observe().first()?.tabsList?.let {
                    // indexOfFirst returns -1 when no tab has the identifier "news". For example,
                    // tabs [home, news, video] give 1, and [home, video] give -1, which is still
                    // published.
                    val currentTabIndexNews = it.indexOfFirst { remoteTab ->
                        remoteTab.identifier == "news"
                    }
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = currentTabIndexNews
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }

    override suspend fun getToolbarView(): View? {
        val activity = requireActivity()
        // A toolbar is built only when the host is LandingActivity and its nav controller has a
        // current destination. In every other case the method returns null.
        val layout = if (activity is LandingActivity) {
            activity.navController?.currentDestination?.let { toolbarData ->
                activity.getToolbarLayoutForCompose(
                    requireContext(),
                    toolbarData,
                    arguments
                )
            }
        } else {
            null
        }

        return layout
    }

    override fun getTabViewModel(): TabsViewModel {
        return homeViewModel
    }

    override fun getSectionAdapter(): SectionAdapter {
        return newsRepository
    }

    override fun getNewsItems(): List<SectionAdapter.HomeItem> {
        return tabItems
    }

    override fun getNewsClickHandler(): TabsClickHandler {
        return newsViewModel
    }

    override fun getSportCode(): Flow<String?> {
        return tabStore.sportCodeFlow()
    }

    override fun getActivityHelper(): ActivityHelper {
        return screenTracker
    }

    override fun getNewsTabName(): String {
        return newsTabName
    }

    override fun getWorkManager(): WorkHelper {
        return workHelper
    }

    override val analyticsTracker: Navigable? get() {
        // Null when the hosting activity does not implement Navigable or the fragment is
        // detached.
        return activity as? Navigable
    }

    override suspend fun runDownloadWorker() {
        val helper = getWorkManager()
        val inputData = Data.Builder().build()
        val constraints = helper.networkRequiredConstraint
        // The unique name comes from the worker class and its empty input data. The same name is
        // then used for the delay check and for enqueueing.
        val workName = helper.tracker.uniqueName(NewsDownloadWorker::class.java, inputData)
        // 300000 ms = 5 minutes
        if (helper.tracker.awaitDelay(workName, 300000L)) {
            try {
                val request = OneTimeWorkRequest.Builder(NewsDownloadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
                // With ExistingWorkPolicy.KEEP, WorkManager ignores this request while unfinished
                // work with the same name already exists.
                helper.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
                // Suspends until the work reaches the state the helper waits for, so callers of
                // runDownloadWorker resume after the download rather than right after enqueueing.
                helper.observeWork(helper.workManager.getWorkInfoByIdLiveData(request.id))
            } catch (e: Exception) {
                Timber.e(e, "Error running worker %s", NewsDownloadWorker::class.java.simpleName)
                // Failures are logged and swallowed; runDownloadWorker returns normally either way.
                WorkInfo.State.ENQUEUED
            }
        }
    }

    override fun updateNewsItems(items: List<SectionAdapter.HomeItem>) {
        // Replaces the stored list that getNewsItems returns.
        tabItems = items
    }
}
