/*
 * Supplies a hub list fragment with its injected collaborators and screen settings by overriding
 * members that the base class reads. On resume it records a tracking event. Off the main thread,
 * it then reads the first settings value to find the hub's position among the tabs and posts that
 * index back on the fragment's lifecycle scope. The header it offers depends on the tab identifier
 * from the navigation arguments and on stored preferences, which are read synchronously. Header
 * clicks log a tracking title in the background and show the header's URL.
 */
package com.evlario.sen.ui.ralberio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.ralberio_hub.v1.ui.DordaTecV1ListHeader
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import app.base.AnalyticsTrackable
import ralberio.DordaTecListFragmentArgs
import ralberio.DordaTecNavigator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber
import navigation.Navigable
import navigation.ProgressState
import app.dordatec.compose.DordaTecComposeAdapter
import app.work.WorkSupervisor
import app.model.SectionModel
import app.analytics.AnalyticsManager
import app.persistence.unstructured.UnstructuredRepository
import geo.FerdinandPreferences as RalberioPreferences
import ralberio.hub.AbstractDordaTecV1Fragment
import ralberio.hub.ListItemClickHandler
import ralberio.hub.DordaTecV1ViewModel

class DordaTecListFragment : AbstractDordaTecV1Fragment(), AnalyticsTrackable {
    private val args: DordaTecListFragmentArgs by navArgs()
    private val tracker: AnalyticsManager by inject()
    private val preferences: RalberioPreferences by inject()
    private val toolbarViewModel: DordaTecV1ViewModel by viewModel()
    private val tabsRepository: DordaTecComposeAdapter by inject()
    private val headerViewModel: WorkSupervisor by inject()
    private val configViewModel: SectionModel by inject()
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY")
    )
    override var items: List<DordaTecComposeAdapter.ListItem> = emptyList()
    /**
     * Koin resolves this lazily with the fragment itself as parameter, and the click handler below
     * is built from this navigator, so reaching the handler resolves the navigator first.
     */
    private val navigation: DordaTecNavigator by inject { parametersOf(this@DordaTecListFragment) }
    private val toolbarViewModelHolder: ListItemClickHandler by inject { parametersOf(navigation) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        trackActivityCreated(requireActivity(), null, tracker::trackRalberio)
        try {
            // This scope is not tied to the fragment's lifecycle. Errors thrown inside the
            // coroutine reach the handler, while the surrounding catch only covers building and
            // launching it.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // Only the first emitted settings value is used. If the flow ends empty or has no
                // tab list, nothing is published. For tabs [news, ralberio-hub], the index is 1.
                settingsRepository.observe()
                    .firstOrNull()
                    ?.tabsList
                    ?.indexOfFirst { it.identifier == "ralberio-hub" }
                    ?.let { index ->
                        // Publish the hub's tab position (-1 when absent) on the fragment's scope.
                        lifecycleScope.launch {
                            ProgressState.progressValue.value = index
                        }
                    }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }

    override suspend fun enqueueDownload(): Unit {
        // Nothing to enqueue for this list.
    }

    override val listType: NewsListType? get() {
        return args.newsListType
    }

    override val listAdapter: DordaTecComposeAdapter get() {
        return tabsRepository
    }

    override val itemClickHandler: ListItemClickHandler get() {
        return toolbarViewModelHolder
    }

    override val repository: DordaTecV1ViewModel get() {
        return toolbarViewModel
    }

    override val workScheduler: WorkSupervisor get() {
        return headerViewModel
    }

    override fun onClickHeader(header: DordaTecV1ListHeader?): Unit {
        // Preferences are read on the IO dispatcher, and the tracking call runs only when a
        // tracking title is stored.
        CoroutineScope(Dispatchers.IO).launch {
            preferences.getTrackHubHeaderTrackingTitle()?.let(tracker::trackOddsNews)
        }

        // A null header or a header without a URL shows no message.
        header?.url?.let {
            showMessage(it)
        }
    }

    override val listHeader: DordaTecV1ListHeader? get() {
        // Blocks the calling thread until every preference read below has finished, so each access
        // to this property waits on storage.
        return runBlocking {
            // A null identifier also fails the type check, so the header is null unless both the
            // tab type and the stored flag allow it.
            if (tabIdentifier !is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier ||
                !preferences.getHasTrackHubHeader()
            ) {
                // Feature not enabled.
                return@runBlocking null
            }

            // The three values are read one after another, and each may be null when passed to the
            // header.
            val title = preferences.getTrackHubHeaderTitle()
            val trackingTitle = preferences.getTrackHubHeaderTrackingTitle()
            val url = preferences.getTrackHubHeaderUrl()
            DordaTecV1ListHeader(title, trackingTitle, url)
        }
    }

    override val analyticsTracker: Navigable? get() {
        // Null when the fragment is detached or the host activity does not implement Navigable.
        return (activity as? Navigable)
    }

    val tabIdentifier: BottomBarIdentifier?
        get() {
            // The tab identifier comes from the seasonType navigation argument.
            return args.seasonType
        }

    override suspend fun loadViewSuspend(): View? {
        // Yields null if the host is not a LandingActivity, has no nav controller or has no
        // current destination; requireActivity throws if the fragment is detached.
        val dordaTec = requireActivity() as? LandingActivity
        return dordaTec?.navController?.currentDestination?.let { destination ->
            dordaTec.getToolbarLayoutForCompose(
                requireContext(),
                destination,
                arguments
            )
        }
    }
}
