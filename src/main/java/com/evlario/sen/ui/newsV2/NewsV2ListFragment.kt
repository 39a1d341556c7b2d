/*
 * Shows a news list for one bottom-bar tab, configured by navigation arguments that give the tab
 * identifier (from seasonType) and an optional list type. Items come from the view model's getNews
 * for that pair, while grid news from the view model is pushed into the Compose adapter's
 * oddsEvents. On each resume it looks up this tab's index in the settings tab list and publishes
 * it to ProgressState, then records an analytics screen event chosen by identifier. The track-hub
 * identifier also gets a sea-green toolbar and a header whose contents are read from
 * FerdinandPreferences.
 */
package com.evlario.sen.ui.newsV2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsManager
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListHeader
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import core.CoreService
import newshome.NewsV2HomeClickHandler
import news.compose.NewsV2HomeComposeAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.Navigable
import navigation.ProgressState
import app.news.navigation.NewsV2ListFragmentArgs as NewsListFragmentArgs
import app.news.navigation.NewsV2Navigator as NewsListInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import geo.FerdinandPreferences
import app.persistence.unstructured.UnstructuredRepository
import app.news.ui.AbstractNewsListFragment
import timber.log.Timber
import app.base.AnalyticsTrackable
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListViewModel

class NewsV2ListFragment : AbstractNewsListFragment(), AnalyticsTrackable {

    override var toolbarColor: Int? = null
    override var toolbarTint: Color? = null

    // The toolbar is built by the landing activity for its current destination
    override suspend fun getToolbarView(): View? {
        var toolbarView: View? = null
        // A safe cast, so a host that is not a LandingActivity, or a controller with no current
        // destination, leaves the result null.
        val activity = requireActivity() as? LandingActivity
        activity?.navController?.currentDestination?.let { destination ->
            toolbarView = activity.getToolbarLayoutForCompose(requireContext(), destination, arguments)
        }
        return toolbarView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The View colour and the Compose Color are set from the same resource so both toolbar
        // forms match; any other identifier resets both to null.
        if (identifier == BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier) {
            toolbarColor = context.getColor(R.color.seaGreen)
            toolbarTint = Color(context.getColor(R.color.seaGreen))
        } else {
            toolbarColor = null
            toolbarTint = null
        }
    }

    private val args: NewsListFragmentArgs by navArgs()

    /**
     * The settings repository is selected by its name qualifier; onResume reads only its first
     * emission to get the tab list.
     */
    private val settings by inject<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))

    override val newsViewModel: NewsV2ListViewModel by viewModel()

    override val newsRepository: NewsV2HomeComposeAdapter by inject()
    override val navigator: AnalyticsManager by inject()
    private val coreService: CoreService by inject()
    private val ferdinand: FerdinandPreferences by inject()
    /**
     * The navigator receives this fragment as a parameter and is then handed to the click-handler
     * adapter created below.
     */
    private val headerInteractor: NewsListInteractor by inject {
        parametersOf(this)
    }

    override var items: List<NewsV2HomeComposeAdapter.HomeItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever takes no lifecycle owner, so emissions are copied into oddsEvents
        // regardless of this fragment's state.
        newsViewModel.getGridNewsLiveData().observeForever {
            newsRepository.oddsEvents.value = it
        }
    }

    override fun getItemsFlow() = newsViewModel.getNews(listType, identifier)

    override fun onResume() {
        super.onResume()
        try {
            // The lookup runs on the Default dispatcher. Failures inside the coroutine reach the
            // exception handler, while the catch below only covers errors raised while launching
            // it.
            CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, ex ->
                Timber.e(ex, "While updating selected tab index.")
            }).launch {
                // Select the bottom tab that belongs to this screen
                val tabIdentifier = if (identifier is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier) {
                    "track-hub"
                } else {
                    "news"
                }
                // If the first settings value or its tab list is null, no index is published.
                val settingsResponse = settings.observe().first()
                settingsResponse?.tabsList?.let { tabs ->
                    val tabIndex = tabs.indexOfFirst { it.identifier == tabIdentifier }
                    // The result is published from lifecycleScope, which runs on the main thread,
                    // rather than from the Default dispatcher.
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = tabIndex
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "While updating selected tab index.")
        }

        withActivity(requireActivity(), null) {
            // A null list type marks the home feed; this line only ever sets the flag to true.
            if (listType == null) {
                newsRepository.isHomeFeed.value = true
            }
            // The ralberio hub is tracked as a plain news screen. Unlisted identifiers fall back
            // to screenName.
            when (identifier) {
                is BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> navigator.trackNews(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.TradeNewsIdentifier -> navigator.trackNewsTrade(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier -> navigator.trackBigBash(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> navigator.trackTrackHubScreen(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier -> navigator.trackNews(requireActivity())
                else -> navigator.trackScreen(requireActivity(), screenName)
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the preference reads finish. The header exists
     * only when the identifier is track-hub and the has-header preference is true; otherwise the
     * result is null.
     */
    override fun getHeaderData() : NewsV2ListHeader? = runBlocking {
        if (identifier !is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier) return@runBlocking null

        if (!ferdinand.getHasTrackHubHeader()) return@runBlocking null

        return@runBlocking NewsV2ListHeader(ferdinand.getTrackHubHeaderTitle(), ferdinand.getTrackHubHeaderUrl(), ferdinand.getTrackHubHeaderIconUrl())
    }

    /**
     * The tracking title is optional; the URL is opened even when no event is tracked.
     */
    override val urlClickListener: (String, String?) -> Unit = { url, trackingTitle ->
        trackingTitle?.let(navigator::trackCustomEvent)
        openUrl(url)
    }
    override val listType: NewsListType?
        get() = args.newsListType
    override val adapter: NewsV2HomeClickHandler by inject {
        parametersOf(headerInteractor)
    }

    override fun onClickHeader(header: NewsV2ListHeader?) {
        // Tracking runs in the background and opening the URL does not wait for it; a null header
        // or url opens nothing.
        CoroutineScope(Dispatchers.Default).launch {
            ferdinand.getTrackHubHeaderTrackingTitle()?.let {
                navigator.trackHeaderClick(it)
            }
        }
        header?.run {
            url?.let { url ->
                openUrl(url)
            }
        }
    }

    override fun getNavigable(): Navigable? = activity as? Navigable

    val identifier: BottomBarIdentifier?
        get() = args.seasonType

    // Labeled tabs use their own name, other lists are named after their list type
    override val screenName: String
        get() = when {
            // A non-labeled or null identifier is named by list type, for example Category gives
            // "NewsCategory"; a null list type yields null, which becomes the empty string.
            identifier !is BottomBarIdentifier.LabeledIdentifier -> when (listType) {
                is NewsListType.AllNews -> BottomBarIdentifier.LabeledIdentifier.NewsIdentifier.name
                is NewsListType.Category -> "NewsCategory"
                is NewsListType.Section -> "NewsSection"
                else -> null
            }
            else -> identifier?.name
        } ?: ""
}
