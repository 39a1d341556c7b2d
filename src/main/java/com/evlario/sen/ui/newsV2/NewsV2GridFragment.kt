/*
 * Shows a grid of news parcels whose source is picked once in onCreate from the navigation
 * arguments: the ralberio hub tab, the NFY list type, or any other list type. Each loader fills
 * listViewModel.newsItems, which the inherited grid code is expected to render through gridHost.
 * On every resume the screen looks up its own tab in the stored settings, publishes that tab's
 * position to ProgressState, and sends an analytics event chosen by the bottom-bar identifier.
 * getScreenName turns the same two arguments into a label, which also serves as the fallback
 * screen name for analytics.
 */
package com.evlario.sen.ui.newsV2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.AdSize
import app.analytics.AnalyticsManager
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import features.FeatureService
import ui.news.gridlist.NewsGridListComposeAdapter
import gridlist.NewsGridListFragment
import gridlist.NewsGridListViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.news.navigation.ContentUpdatingNavigator
import app.news.navigation.NavigatorAdapter
import app.news.navigation.NewsV2GridFragmentArgs as NewsGridFragmentArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.persistence.unstructured.UnstructuredRepository
import ralberio.hub.DordaTecV1ViewModel
import app.dordatec.compose.DordaTecComposeAdapter
import app.sync.SyncPolicy
import timber.log.Timber
import app.base.AnalyticsTrackable
import navigation.Navigable
import navigation.ProgressState
import app.usecase.NFYServiceUseCase
import xyz.bellalor.maxwell.feature.news.unstructured.domain.persistence.NewsListParcel.NewsParcel

class NewsV2GridFragment : NewsGridListFragment(), AnalyticsTrackable {
    /**
     * Read-only arguments from navigation; newsListType and bottomBarIdentifier re-read them on
     * each access rather than caching them.
     */
    val navArgs: NewsGridFragmentArgs by navArgs()
    override val analyticsTracker: Navigable?
        get() = activity as? Navigable

    override val analytics: AnalyticsManager by inject()

    private val featureFlag: FeatureService by inject()
    private val config: SyncPolicy by inject()
    private val settingsStore: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

    val newsViewModel: NewsV2ListViewModel by viewModel()
    internal val tabViewModel: DordaTecV1ViewModel by viewModel()

    /**
     * The fragment itself is passed as the injection parameter, so the adapter is built around
     * this screen.
     */
    override val newsSource: NavigatorAdapter by inject { parametersOf(this) }
    /**
     * This reads newsSource above when it is injected. Both are lazy, so the order of
     * declaration does not matter for initialisation.
     */
    override val newsTracker: ContentUpdatingNavigator by inject { parametersOf(newsSource) }

    override val listViewModel: NewsGridListViewModel by viewModel()
    override val gridHost: NewsGridListComposeAdapter by inject()
    /**
     * Starts empty; nothing in this class assigns it.
     */
    override var items: List<NewsGridListComposeAdapter.NewsGridItem> = listOf()

    val newsListType: NewsListType?
        get() = navArgs.newsListType

    val bottomBarIdentifier: BottomBarIdentifier?
        get() = navArgs.seasonType

    /**
     * Exactly one loader runs per creation, for example a DordaTec tab with TopNews goes to
     * getRalbeRioData, no tab with NFY goes to getNFYNewsList, and no tab with Category goes to
     * getNewsList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ralberio hub tab wins over the list type, so an NFY list shown under that tab still
        // loads through getGridRalbeRio.
        if (bottomBarIdentifier == BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier) {
            getRalbeRioData()
        } else {
            if (newsListType == NewsListType.NFY) {
                getNFYNewsList()
            } else {
                getNewsList()
            }
        }

    }

    fun getRalbeRioData() {
        // The collection is bound to the fragment's lifecycle and keeps replacing newsItems for as
        // long as the flow emits.
        lifecycleScope.launch {
            getGridRalbeRio()?.collect {
                listViewModel.newsItems.value = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Publishes the position of this screen's tab in the remote tab list.
        try {
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, error ->
                Timber.e(error, "While updating selected tab index.")
            }).launch {
                // The match key is "track-hub" for the track hub tab and "news" for every other
                // identifier, including a null one.
                val isTracked = bottomBarIdentifier is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier
                // Only the current stored settings are read; later changes are not observed. Null
                // settings or a null tab list skip the update.
                val settings = settingsStore.observe().firstOrNull()
                settings?.tabsList?.let { tabsList ->
                    val index = tabsList.indexOfFirst {
                        // If no tab carries the key, indexOfFirst gives -1 and that value is
                        // published.
                        it.identifier == if (isTracked) "track-hub" else "news"
                    }
                    // The value is set from lifecycleScope, which runs on the main dispatcher,
                    // rather than from the IO scope that did the lookup.
                    lifecycleScope.launch {
                        ProgressState.progressValue.value = index
                    }
                }
            }
        } catch (error: Exception) {
            Timber.e(error, "While updating selected tab index.")
        }
        launchWithActivity(requireActivity(), null) {
            // The DordaTec tab is reported with the same news event as the news tab. Identifiers
            // not listed here fall back to getScreenName, which may be an empty string.
            when (bottomBarIdentifier) {
                is BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> analytics.trackNews(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.TradeNewsIdentifier -> analytics.trackNewsTrade(
                    activity = requireActivity()
                )
                is BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier -> analytics.trackBigBash(requireActivity())
                is BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> analytics.trackScreenFromResource(
                    activity = requireActivity()
                )
                is BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier -> analytics.trackNews(requireActivity())
                else -> analytics.trackScreen(activity = requireActivity(), screenName = getScreenName())
            }
        }
    }

    /**
     * Returns null when the host is not a LandingActivity or the nav controller has no current
     * destination. Otherwise it asks the activity for a toolbar built for the current destination
     * and this fragment's arguments.
     */
    override suspend fun getToolbarView(): View? {
        var toolbarView: View? = null
        val landingActivity = requireActivity() as? LandingActivity
        landingActivity?.navController?.currentDestination?.let { destination ->
            toolbarView = landingActivity.getToolbarLayoutForCompose(requireContext(), destination, arguments)
        }
        return toolbarView
    }

    /**
     * A labeled bottom-bar identifier takes priority and supplies its own name. Otherwise the list
     * type picks the label: AllNews borrows the news identifier's name, TopNews gives "News", and
     * an NFY list or no list type ends as "".
     */
    override fun getScreenName(): String {
        return (if (bottomBarIdentifier is BottomBarIdentifier.LabeledIdentifier)
            bottomBarIdentifier?.name
        else if (newsListType is NewsListType.AllNews)
            BottomBarIdentifier.LabeledIdentifier.NewsIdentifier.name
        else if (newsListType is NewsListType.Category)
            "NewsCategory"
        else if (newsListType is NewsListType.Section)
            "NewsSection"
        else if (newsListType is NewsListType.TopNews)
            "News"
        else if (newsListType is NewsListType.TopVideos)
            "Videos"
        else
            null) ?: ""
    }

    fun getGridRalbeRio(): Flow<List<NewsParcel>>? {
        // With no list type there is nothing to load, so null is returned and getRalbeRioData
        // collects nothing.
        val type = newsListType ?: return null
        // The when branches on newsListType but passes the local type, which is already non-null.
        // Every type other than AllNews, TopNews and TopVideos yields a null flow and so a null
        // result.
        val flow: Flow<List<DordaTecComposeAdapter.ListItem>>? =
            when (newsListType) {
                is NewsListType.AllNews -> {
                    tabViewModel.getNewsArticles(type)
                }
                is NewsListType.TopNews -> {
                    tabViewModel.getNewsArticles(type)
                }
                is NewsListType.TopVideos -> {
                    tabViewModel.getNewsArticles(type)
                }
                else -> null
            }
        // News cards and banner/MREC ads become parcels; anything else is dropped.
        return flow?.map {
            it.mapNotNull { item ->
                when (item) {
                    is DordaTecComposeAdapter.ListItem.LatestNewsCardItem -> {
                        // The model id is passed as both of the first two arguments, and the tag
                        // and its colour become the featured headline fields.
                        NewsParcel(
                            item.model.id,
                            item.model.id,
                            item.model.dateTime,
                            item.model.title,
                            item.model.image,
                            url = item.model.url,
                            featuredHeadline = item.model.tag,
                            featuredColor = item.model.tagColor
                        )
                    }
                    is DordaTecComposeAdapter.ListItem.AdItem -> {
                        // Ad parcels keep only the ad unit id and a marker string, "ad" for
                        // banners and "ad-MREC" for medium rectangles. The grid can tell ad slots
                        // from articles by that marker.
                        when (item.adModel.adSize) {
                            AdSize.BANNER -> {
                                NewsParcel(item.adModel.adUnitId, null, null, null, null, "ad", null, null, null, null, null)
                            }
                            AdSize.MEDIUM_RECTANGLE -> {
                                NewsParcel(item.adModel.adUnitId, null, null, null, null, "ad-MREC", null, null, null, null, null)
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    else -> null
                }
            }
        }
    }

    private val newsRepository: NFYServiceUseCase by inject()

    fun getNFYNewsList() {
        lifecycleScope.launch {
            // Only the first emission is used; the list is not refreshed when the use case later
            // emits again.
            val sponseData = newsRepository.observeNewsForYou().firstOrNull()
            // If the response, its data or newsResponse is null, newsItems is set to null rather
            // than an empty list. Entries may be null, and then they give parcels whose fields are
            // all null.
            listViewModel.newsItems.value = sponseData?.data?.newsResponse?.let {
                // Content id fills both id slots, and the colour is taken from the light variant
                // of the universal colour.
                it.map { response ->
                    NewsParcel(
                        response?.contentID,
                        response?.contentID,
                        response?.datetime,
                        response?.headline,
                        response?.image,
                        url = response?.url,
                        featuredHeadline = response?.featuredHeadline,
                        featuredColor = response?.featuredUniversalColor?.light
                    )
                }
            }
        }
    }

    fun getNewsList() {
        // With no list type nothing is loaded and newsItems keeps its previous value.
        val newsListKey = newsListType ?: return
        lifecycleScope.launch {
            // Each emission from the view model replaces the whole list; the collection is bound
            // to the fragment's lifecycle.
            newsViewModel.getGridNews(
                newsListKey
            ).collect {
                listViewModel.newsItems.value = it
            }
        }
    }
}
