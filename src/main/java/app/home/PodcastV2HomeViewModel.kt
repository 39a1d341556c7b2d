/*
 * Builds the podcast home screen as one stream of recycler models: search helper, featured pager,
 * ad, a "continue listening" card, categories, region sections and a footer. setup launches a
 * coroutine on Dispatchers.Default. It turns each DAO query into a Flow, joins them in mergeFlows
 * and posts every combined list to sectionsLiveData. The first read of sectionsLiveData starts
 * setup when no job exists, and onIdChanged restarts it. While the subscribed episode flow emits,
 * it also rewrites primarySections and secondarySections, which the per-card playlist notification
 * data then reads.
 */
package app.home

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio2.AudioSource
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.LazyClickConfig
import app.common.R
import app.db.EntryDao
import app.db.EpisodeDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.db.ShowSectionDao
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playlist.PlaylistBuilder
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.FeaturedEntry
import app.podcast.shows.ShowSection
import app.podcast.shows.Subscription
import app.podcast.showprofile.toPlayerItem
import app.res.PodcastCard
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber
import ui.dynamic.BardeenDynamicAdModel
import ui.dynamic.DynamicRecyclerModel

/**
 * subscribedFlag picks how each continue-listening card gets its audio data: true builds a queue
 * through buildQueueFrom, while false or null gives a playlist position inside secondarySections.
 */
open class PodcastV2HomeViewModel(
    private val sectionDao: ShowSectionDao,
    private val showProfileDao: ShowProfileDao,
    private val categoryDao: EpisodeDao,
    private val showEpisodeDao: PodcastDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val featuredDao: EntryDao,
    private val regionHandler: SuggestionSource,
    private val podcastV2AdHelper: ListItemContract,
    private val playlistUseCase: PlaylistBuilder,
    private val startupSection: AudioNotificationDataStreaming?,
    private val subscribedFlag: Boolean? = false,
    audioStateBroadcaster: PlayerListenerRegistry,
) : AudioAwareCard(audioStateBroadcaster) {
    /**
     * Holds null until the first combined list is posted.
     */
    private val _sectionsLiveData = MutableLiveData<List<DynamicRecyclerModel<out View>>?>(null)

    /**
     * Both lists are rewritten on every emission of the subscribed episode flow; secondarySections
     * is a copy of primarySections with startupSection appended when that is non-null.
     */
    var primarySections: List<AudioNotificationDataStreaming>? = null
    var secondarySections: MutableList<AudioNotificationDataStreaming>? = null

    private var setupJob: Job? = null

    /**
     * Reading this property has a side effect: while no setup job exists, it starts one through
     * onIdChanged.
     */
    val sectionsLiveData: MutableLiveData<List<DynamicRecyclerModel<out View>>?>
        get() {
            if (setupJob == null) {
                onIdChanged()
            }
            return _sectionsLiveData
        }

    /**
     * Serves as the click handler for most carousels and supplies the spanCount passed when
     * building player items.
     */
    val logger = LazyClickConfig(PodcastV2HomeViewModel::class.java)

    /**
     * The ad model is built once per setup and is not a flow, so every combined list reuses the
     * same instance.
     */
    private fun buildFeaturedModel(): DynamicRecyclerModel<out View> {
        return BardeenDynamicAdModel(
            BaseAdView.BaseAdModel(
                sectionName = podcastV2AdHelper.title,
                adSize = podcastV2AdHelper.action,
                isShow = podcastV2AdHelper.isPlayable,
                adIdRes = podcastV2AdHelper.index,
                adPlaceholderRes = podcastV2AdHelper.badgeRes,
            )
        ).asModel()
    }

    /**
     * Each emission of featured entries becomes one PagerCarouselItem; loadEpisodeState is a
     * suspend call that runs inside the flow's map stage for every entry.
     */
    private fun buildFeaturedFlow(): Flow<PagerCarouselItem> =
        featuredDao.getAll()
            .map {
                it.map { model ->
                    PagerCarouselItem.PagerModel(
                        episodeId = model.episodeId,
                        contentUrl = loadEpisodeState(model),
                        showId = model.showId,
                        subtitle = model.subtitle,
                        title = model.title,
                        imgUrl = model.imageUrl,
                        label = model.label,
                        labelBackgroundColor = try {
                            Color.parseColor(model.labelBackgroundColor)
                        } catch (e: Throwable) {
                            Color.DKGRAY
                        },
                    )
                }
            }
            .map { PagerCarouselItem(it, logger.onItemClick) }

    private fun buildFeaturedNotNull(): ButtonItem =
        ButtonItem(logger)

    private fun newHelper(): SeeAllItem {
        return SeeAllItem(logger, true)
    }

    /**
     * Returns null when the episode row is missing, but only logs when the id is positive, so ids
     * of zero or below give null quietly. A found episode is paired with its latest state from
     * subscriptionDao.
     */
    open suspend fun loadEpisodeState(entry: FeaturedEntry): AudioSource.Audio? {
        val model = showEpisodeDao.getById(entry.episodeId)
        if (model == null && entry.episodeId > 0) {
            Timber.i("Cannot find any episode with id %s", entry.episodeId)
        }

        return model?.let {
            it.toPlayerItem(logger.spanCount, subscriptionDao.getLatest(entry.episodeId))
        }
    }

    /**
     * Open so that subclasses can change how an episode and its stored state become a playable
     * item.
     */
    open fun buildPlayerItem(episodeWithState: EpisodeWithState): AudioSource.Audio {
        return episodeWithState.episode.toPlayerItem(logger.spanCount, episodeWithState.state)
    }

    /**
     * Category names that are null are passed through as null for the label, but as an empty
     * string for the last argument.
     */
    private fun buildPodcastCategory(): Flow<CarouselModel> {
        return categoryDao.getAll()
            .map {
                it.map {
                    TodayItem.PodcastCategoryItem(
                        it.name,
                        it.imageUrl,
                        it.id,
                        it.name ?: "",
                    )
                }
            }
            .map {
                CarouselModel(
                    list = it,
                    titleRes = R.string.text_podcast_categories,
                    carouselClickHelper = logger,
                    onSeeAllClickedPayload = null,
                )
            }
    }

    /**
     * Runs one DAO query per section to load the shows listed in showIds, and keeps the order that
     * query returns.
     */
    private suspend fun buildSectionCard(section: ShowSection): CarouselModel {
        val shows = showProfileDao.getShowInId(section.showIds)
        val items = shows.map { show ->
            TodayItem.PodcastSectionItem(
                show.title,
                show.subtitle,
                show.imageUrl,
                show.showId,
            )
        }
        return buildSectionModel(section.title, items)
    }

    private fun buildSectionModel(
        title: String,
        carouselModelItems: List<TodayItem.PodcastSectionItem>,
    ): CarouselModel {
        return CarouselModel(
            list = carouselModelItems,
            titleRes = null,
            title = title,
            carouselClickHelper = logger,
            onSeeAllClickedPayload = null,
        )
    }

    /**
     * The region is fetched once, before the flow is returned, so a later region change takes
     * effect only when setup runs again; the DAO falls back to the default region.
     */
    private suspend fun buildSections(): Flow<List<CarouselModel>> {
        val regionId = regionHandler.fetchSuggestions()
        val defaultRegionId = regionHandler.keyword
        return sectionDao.observeByRegionWithFallback(regionId, defaultRegionId)
            .map { it.map { section -> buildSectionCard(section) } }
    }

    /**
     * firstImg controls top padding and lastItem hides the divider; for three cards, card 0 has no
     * top padding and card 2 has no divider. isPlaying compares the episode id with currentId.
     */
    private fun buildTodayItem(
        it: EpisodeWithState,
        subscription: Subscription?,
        firstImg: Boolean,
        lastItem: Boolean,
        audioData: AudioNotificationData,
    ): TodayItem {
        val model = it.episode
        val id = model.id.toString()

        val podcastModelCard = PodcastCard.PodcastModelCard(
            id = model.id.toString(),
            showId = model.showId.toString(),
            title = it.episode.title ?: "",
            showName = model.showName ?: "",
            imageUrl = model.imageUrl ?: "",
            datetime = model.datetime ?: 0L,
            length = model.length,
            url = model.url ?: "",
            unplayedPercentageProgress = computeProgress(it, subscription),
            isPlaying = model.id == currentId,
            showDivider = !lastItem,
            showTopPadding = !firstImg,
            showSmallTopPadding = true,
            audioNotificationData = audioData,
        )
        return TodayItem.PodcastVerticalItem(
            id,
            podcastModelCard,
            buildPlayerItem(it),
        )
    }

    /**
     * Joins the three most recent episodes with the subscription list. Each episode is paired with
     * its show's subscription by showId, and the pair is null when the user has no subscription to
     * that show.
     */
    private fun buildSubscribedPodcastList(): Flow<DynamicRecyclerModel<out View>> {
        val clickHelper = HomeIntentHandler(DynamicRecyclerModel::class.java).apply {
            bind(logger)
        }
        // Keeps the latest recent episodes so the next map stage can build a queue from the full
        // list.
        var episodes: List<EpisodeWithState> = emptyList()
        return subscriptionDao.getPage(3)
            .combine(subscriptionDao.getAll()) { recentEps, subscribedShows ->
                episodes = recentEps
                val episodeMap = subscribedShows.associateBy { it.showId }
                primarySections = playlistUseCase.buildPlaylist(recentEps, logger.spanCount)

                secondarySections = primarySections?.toMutableList()
                startupSection?.let {
                    secondarySections?.add(it)
                }

                recentEps.map { it to episodeMap[it.episode.showId] }
            }
            .map {
                it.mapIndexed { index, pair ->
                    val firstItem = index == 0
                    // An item counts as last when it is the final one or sits at index 2, which
                    // matches the three-card cap below. With five episodes, index 2 is marked
                    // last, and indices 3 and 4 are built but then dropped by subList.
                    val lastItem = (it.size - 1) == index || index == 2

                    if (subscribedFlag == true)
                        buildTodayItem(
                            pair.first,
                            pair.second,
                            firstItem,
                            lastItem,
                            playlistUseCase.buildQueueFrom(episodes, index, startupSection, clickHelper.spanCount),
                        )
                    else
                        buildTodayItem(
                            pair.first,
                            pair.second,
                            firstItem,
                            lastItem,
                            AudioPlaylistNotificationData(secondarySections ?: emptyList(), index),
                        )
                }
            }.map {
                // An empty result still emits a PlaceholderCard, so combine in mergeFlows keeps
                // getting a value from this flow.
                if (it.isNotEmpty()) {
                    CarouselModel(
                        list = if (it.size > 3) it.subList(0, 3) else it,
                        titleRes = R.string.text_continue_listening,
                        isVertical = true,
                        carouselClickHelper = clickHelper,
                        onSeeAllClickedPayload = ClickAction.ClickAlternateAction,
                    )
                } else {
                    PlaceholderCard()
                }
            }
    }

    /**
     * combine emits only after each of the four flows has emitted at least once, and then again on
     * every later change. With featured entries the ad comes straight after the pager; without
     * them it follows the episodes card.
     */
    open fun mergeFlows(
        searchModel: DynamicRecyclerModel<out View>,
        pagerFlow: Flow<DynamicRecyclerModel<out View>>,
        subscrEpisodesFlow: Flow<DynamicRecyclerModel<out View>>,
        categoriesFlow: Flow<DynamicRecyclerModel<out View>>,
        sectionsFlow: Flow<List<DynamicRecyclerModel<out View>>>,
        adModel: DynamicRecyclerModel<out View>,
        footerModel: DynamicRecyclerModel<out View>,
        hasFeatured: Boolean,
    ): Flow<List<DynamicRecyclerModel<out View>>> {
        return combine(
            pagerFlow,
            subscrEpisodesFlow,
            categoriesFlow,
            sectionsFlow,
        ) { pagerCard, episodesCard, categories, sections ->
            if(hasFeatured) {
                listOf(searchModel, pagerCard, adModel, episodesCard, categories) + sections + footerModel
            }
            else {
                listOf(searchModel, pagerCard, episodesCard, adModel, categories) + sections + footerModel
            }
        }
    }

    fun setup() {
        // Cancels any earlier run, so only one collection posts lists at a time.
        setupJob?.cancel()
        setupJob = viewModelScope.launch(Dispatchers.Default) {
            val pagerFlow = buildFeaturedFlow()
            // Collects the pager flow once to decide hasFeatured, which then stays fixed for this
            // run; the featured query runs again when combine collects the same flow.
            val firstPagerList = pagerFlow.firstOrNull()
            val hasFeatured = firstPagerList?.list?.isNotEmpty() ?: false
            // These unchecked casts let the concrete models and flows fit the common
            // DynamicRecyclerModel type that mergeFlows expects.
            val searchModel = newHelper() as DynamicRecyclerModel<out View>
            val pagerCard = pagerFlow as Flow<DynamicRecyclerModel<out View>>
            val subscrEpisodesFlow = buildSubscribedPodcastList()
            val categoriesFlow = buildPodcastCategory() as Flow<DynamicRecyclerModel<out View>>
            val sectionFlow = buildSections() as Flow<List<DynamicRecyclerModel<out View>>>
            val adModel = buildFeaturedModel()
            val footerModel = buildFeaturedNotNull() as DynamicRecyclerModel<out View>

            mergeFlows(
                searchModel,
                pagerCard,
                subscrEpisodesFlow,
                categoriesFlow,
                sectionFlow,
                adModel,
                footerModel,
                hasFeatured,
            )
                .collect { list ->
                    sectionsLiveData.postValue(list)
                }
        }
    }

    /**
     * Content-URL payloads are wrapped in ClickMyEpisodePayload before they reach the base click
     * handler; every other payload is passed on unchanged.
     */
    class HomeIntentHandler(debugId: Class<*>) : LazyClickConfig(debugId) {
        private val homeItemClick: (ClickPayload) -> Unit = {
            super.onItemClick.invoke(
                when (it) {
                    is ClickPayloadContentUrl -> {
                        ClickMyEpisodePayload(it.payload)
                    }

                    else -> {
                        it
                    }
                },
            )
        }

        /**
         * Overriding the getter makes every caller of onItemClick go through the wrapping lambda.
         */
        override val onItemClick: (ClickPayload) -> Unit
            get() = homeItemClick

        data class ClickMyEpisodePayload(
            val audioSource: AudioSource?,
        ) : ClickPayload()
    }

    /**
     * Any id change rebuilds the whole home list from scratch.
     */
    override fun onIdChanged() {
        setup()
    }

    companion object {
        /**
         * The call is fully qualified because an unqualified name here would resolve to this
         * member and call itself.
         */
        fun computeProgress(episodeWithState: EpisodeWithState, subscription: Subscription?): Float? =
            app.podcast.shows.computeProgress(episodeWithState, subscription)
    }
}
