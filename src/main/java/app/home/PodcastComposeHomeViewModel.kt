/*
 * Builds the podcast home screen as one ordered list of ComposeModel items and publishes it
 * through sectionsLiveData. Construction starts the work: init launches kickOff, which launches
 * setUpViewModel, which combines four DAO-backed flows for featured entries, subscribed episodes,
 * categories and region sections. Each time any of these flows emits, a fresh list is assembled
 * and posted. Fixed items (loading, ad, all-shows and empty-search cards) sit at set positions
 * around the flow results. The subscription flow also writes subscriptionItems and
 * lastSubscriptionItems as a side effect, and its later map step reads lastSubscriptionItems to
 * give each episode card a playlist queue.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.db.EntryDao
import app.db.EpisodeDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.db.ShowSectionDao
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioPlaylistNotificationData
import app.notification2.AudioPlaylistNotificationData as AudioPlaylistQueue
import app.playlist.PlaylistBuilder
import app.podcast.shows.ShowEpisode
import app.podcast.shows.ShowSection
import app.podcast.shows.computeProgress
import app.ui.ids.DrawableIds
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import podcast.home.PodcastHomeAdapter.CardModel
import podcast.home.PodcastHomeAdapter.ComposeModel
import podcast.home.PodcastHomeAdapter.PodcastShowCategory
import podcast.home.PodcastHomeAdapter.PodcastShowSection

open class PodcastComposeHomeViewModel(
    private val sectionDao: ShowSectionDao,
    private val showProfileDao: ShowProfileDao,
    private val categoryDao: EpisodeDao,
    private val showEpisodeDao: PodcastDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val featuredDao: EntryDao,
    private val regionHandler: SuggestionSource,
    private val podcastV2AdHelper: ListItemContract,
    private val playlistUseCase: PlaylistBuilder,
    private val showAds: Boolean?,
    private val categoriesExpanded: Boolean?,
    audioStateBroadcaster: PlayerListenerRegistry
) : AudioAwareCard(audioStateBroadcaster) {

    // Cached items
    var subscriptionItems: List<app.notification2.AudioNotificationData>? = null
    /**
     * A copy of subscriptionItems taken in the combine step of getSubscribedPodcastList and read
     * by the mapIndexed step that follows; while it is null, the cards get an empty queue.
     */
    var lastSubscriptionItems: List<app.notification2.AudioNotificationData>? = null

    /**
     * Starts as an empty list so observers have a value before the first combined emission; it is
     * then updated only with postValue from the collector in setUpViewModel.
     */
    val sectionsLiveData = MutableLiveData<List<ComposeModel>>(emptyList())

    init {
        viewModelScope.launch {
            kickOff()
        }
    }

    /**
     * Copies the five ad fields of podcastV2AdHelper into a new model on each call, and
     * setUpViewModel calls it on every combined emission.
     */
    open fun buildAdItem(): ComposeModel.AdComposeModel {
        return ComposeModel.AdComposeModel(
            CardModel.AdCardModel(
                BaseAdView.BaseAdModel(
                    podcastV2AdHelper.title,
                    podcastV2AdHelper.action,
                    podcastV2AdHelper.isPlayable,
                    podcastV2AdHelper.index,
                    podcastV2AdHelper.badgeRes
                )
            )
        )
    }

    open fun buildSearchItem(): ComposeModel.AllShowsComposeModel {
        return ComposeModel.AllShowsComposeModel(
            CardModel.AllShowsCardModel(
                placeholder = ""
            )
        )
    }

    /**
     * Fetches all profiles for the section's showIds in one DAO call, so cards follow the order
     * getShowInId returns.
     */
    suspend fun buildSectionCardsModel(section: ShowSection): ComposeModel.PodcastSectionComposeModel {
        val profiles = showProfileDao.getShowInId(section.showIds)

        return ComposeModel.PodcastSectionComposeModel(
            section.title, profiles.map {
                CardModel.PodcastSectionCardModel(
                    PodcastShowSection(
                        showId = it.showId, title = it.title, it.subtitle,
                        imageUrl = it.imageUrl
                    )
                )
            })
    }

    /**
     * An episode entry looks up a single episode by id, and a missing episode leaves the card with
     * an empty list. Any other entry takes only the first emission of the show's episode flow
     * through first(), so later episode changes reach the card only when featuredDao emits again.
     */
    open suspend fun getFeaturedPodcast(): Flow<ComposeModel.FeaturedComposeModel> {
        return featuredDao.getAll().map { entries ->
            entries.map { entry ->
                val episodes = mutableListOf<ShowEpisode>()
                if (entry.isEpisode()) {
                    val episode = showEpisodeDao.getById(entry.episodeId)
                    if (episode != null) {
                        episodes.clear()
                        episodes.add(episode)
                    }
                } else {
                    // Takes the show's current episode list once
                    showEpisodeDao.getByShowId(entry.showId)
                        .mapNotNull {
                            episodes.clear()
                            episodes.addAll(it)
                        }.first()
                }
                CardModel.FeaturedPodcastCardModel(entry, episodes)
            }
        }.map {
            ComposeModel.FeaturedComposeModel("Featured", it)
        }
    }

    /**
     * Both fetchSuggestions() and keyword are read once, when the flow is built, so a later region
     * change needs a new flow.
     */
    open suspend fun getSections(): Flow<List<ComposeModel.PodcastSectionComposeModel>> {
        return sectionDao.observeByRegionWithFallback(regionHandler.fetchSuggestions(), regionHandler.keyword)
            .map { sections ->
                sections.map {
                    buildSectionCardsModel(it)
                }
            }
    }

    /**
     * A null category name stays null in the first argument but becomes an empty string in the
     * last, and a null categoriesExpanded counts as false.
     */
    open fun getPodcastCategory(): Flow<ComposeModel.PodcastCategoryComposeModel> {
        return categoryDao.getAll().map { categories ->
            categories.map {
                CardModel.PodcastCategoryCardModel(
                    PodcastShowCategory(it.name, it.imageUrl, it.id, it.name ?: "")
                )
            }
        }.map { categories ->
            ComposeModel.PodcastCategoryComposeModel(
                title = "Categories",
                isImageBackground = categoriesExpanded ?: false,
                categories
            )
        }

    }

    open suspend fun getSubscribedPodcastList(): Flow<ComposeModel.MyEpisodeComposeModel> {
        // combine emits only after both the three-item page and the full subscription list have
        // emitted, then again whenever either changes.
        return subscriptionDao.getPage(3).combine(subscriptionDao.getAll()) { podcastList, subList ->

            val subscribedProfiles = subList.associateBy { it.showId }

            subscriptionItems = playlistUseCase.buildQueueFrom(
                podcastList,
                DrawableIds.defaultIconRes
            )

            lastSubscriptionItems = subscriptionItems?.toList()
            // Pairs each episode with its subscription by showId, null when none matches. The flag
            // after index == 0 is true for the last index or index 2: with two episodes only index
            // 1 is marked, with four both 2 and 3.
            podcastList.map { it to subscribedProfiles[it.episode.showId] }

        }.map { episodes ->
            episodes.mapIndexed { index, (episode, subscription) ->
                CardModel.MyEpisodeCardModel(
                    episode,
                    subscription,
                    index == 0,
                    episodes.size - 1 == index || index == 2,
                    AudioPlaylistQueue(lastSubscriptionItems ?: emptyList(), index),
                    computeProgress(episode, subscription)
                )
            }
        }.map { myEpisodeList ->
            ComposeModel.MyEpisodeComposeModel(
                title = "My Episodes",
                isSearch = false,
                myEpisodeCardList = myEpisodeList
            )
        }
    }

    open suspend fun setUpViewModel() {
        val podcast = getFeaturedPodcast()
        val mySubPodcastFlow = getSubscribedPodcastList()
        val categories = getPodcastCategory()
        val sections = getSections()

        // Nothing is posted until all four flows have emitted once; items then go in a fixed
        // order: loading, featured, my episodes, ad, categories, sections, all shows, empty
        // search.
        combine(podcast, mySubPodcastFlow, categories, sections) { featured, myEpisodes, categoryModel, sectionModels ->
            val items = ArrayList<ComposeModel>()
            items.add(ComposeModel.LoadingComposeModel())
            items.add(featured)
            items.add(myEpisodes)
            items.add(buildAdItem())
            items.add(categoryModel)
            items.addAll(sectionModels)
            items.add(buildSearchItem())
            items.addAll(
                listOf(
                    ComposeModel.SearchEmptyComposeModel(
                        CardModel.SearchEmptyCardModel(
                            placeholder = "Search for podcasts and Episodes"
                        )
                    )
                )
            )
            items
        }.collect {
            // postValue hands the list to the main thread, so the collecting coroutine need not
            // run there.
            sectionsLiveData.postValue(it)
        }
    }

    /**
     * Each call launches another collector that runs as long as the flows stay open and posts to
     * the same LiveData.
     */
    open fun kickOff() {
        viewModelScope.launch {
            setUpViewModel()
        }
    }

    fun release() {

    }

    /**
     * Reacts to the id change reported by AudioAwareCard by calling release.
     */
    override fun onIdChanged() {
        release()
    }
}
