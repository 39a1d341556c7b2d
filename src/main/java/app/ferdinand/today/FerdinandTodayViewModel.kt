/*
 * Builds the Today page's list of section UI models, keeps it in LiveData, tracks the audio that
 * is playing and saves podcast progress. kickOff reads the region and combines three flows: the
 * region's section order, the Listen Live stream flow and the non-null Today response. For each
 * section id it calls a get*Data builder, and every combined emission rewrites
 * sectionItemsLiveData. Listen Live passes through hand-written Flow wrappers: streams sorted by
 * safe insertion count, then mapped to cards with their now-playing channel and show, then paged,
 * then wrapped in one ListenLiveModel. Player state changes from PlayStateViewModel update the
 * audio LiveData, start or stop a job that writes podcast position every ten seconds, and drive
 * the tracker.
 */
package app.ferdinand.today

import app.today.compose.TodayComposeAdapter
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount
import com.evlario.sen.today.domain.FerdinandTodayResponse
import geo.NewsSource
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.google.android.gms.ads.AdSize.BANNER
import com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
import com.lormeria.sen.data.model.TodaySections
import app.dao.RegionNormalizer.getLowercaseName as regionName
import app.today.compose.TodayComposeAdapter.TodayCardModel.GamblingHelpCardModel
import app.today.compose.TodayComposeAdapter.TodayCardModel.SenzMigrationCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import app.today.compose.TodayComposeAdapter.TodayUiModel.GamblingHelpModel
import app.today.compose.TodayComposeAdapter.TodayUiModel.UserGreetingsTodayModel
import app.today.compose.TodayComposeAdapter.TodayCardModel
import com.google.android.gms.ads.AdSize as AdPlacement
import app.analytics3.SensicTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.playable.PlayableItem as AudioExtra
import app.playable.getMediaId
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.today.domain.FerdinandTodayTitleResponse
import app.dao.RadioStreamDao
import app.dao.SafeInsertionCountDao as RadioStreamsSafeInsertionCountDao
import app.dao.TodaySectionsDao
import app.dao.RegionNormalizer.getTsmName as normalizeRegion
import app.podcast.shows.EpisodeState
import app.fixture.format.FixtureDateFormatterUtil
import flowutil.safeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.geolocation.AustralianState as LocationState
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerListenerRegistry
import app.usecase.NFYServiceUseCase
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.playback2.PlayStateViewModel
import app.playback.PlaybackState
import app.db.EpisodeSearchDao
import geo.FerdinandPreferences
import app.persistence.unstructured.UnstructuredRepository
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeParseException
import kotlinx.coroutines.CoroutineStart

/**
 * ViewModel for the Ferdinand Today page.
 *
 * Loads the Today sections, maps them into UI models exposed through LiveData
 * and keeps the playback position of podcasts persisted while they play.
 *
 * @param audioStateBroadcaster Registry for player state changes.
 * @param adEnabled Flag indicating if ads should be shown.
 */
class FerdinandTodayViewModel(
    audioStateBroadcaster: PlayerListenerRegistry,
    private val adEnabled: Boolean,
    private val adFormat: Int,
    private val adRefreshCount: Int,
    /**
     * Preferences holding the user's region and Today page flags.
     */
    private val ferdinandPreferences: FerdinandPreferences,
    /**
     * Use case for location based radio station sorting.
     */
    private val radioStreamLocationSortUseCase: RadioStreamLocationSortUseCase,
    /**
     * DAO for Today section configuration (order, titles).
     */
    private val todaySectionsDao: TodaySectionsDao,
    /**
     * DAO for local radio stream information.
     */
    private val radioStreamDao: RadioStreamDao,
    private val radioStreamsSafeInsertionCountDao: RadioStreamsSafeInsertionCountDao,
    private val nowPlayingRepository: NowPlayingRepository,
    private val nowPlayingStreamUseCase: ShowTimeResolver,
    private val sensicTracker: SensicTracker,
    /**
     * Core use case for Ferdinand Today content retrieval.
     */
    private val ferdinandTodayUseCase: FerdinandTodayUseCase,
    /**
     * Repository for Ferdinand Today service data.
     */
    private val todayRepository: UnstructuredRepository<FerdinandTodayResponse>,
    /**
     * Repository for accessing fixture odds data.
     */
    private val fixtureOddsV2Repository: UnstructuredRepository<FixtureOddsV2Response>,
    private val fixtureDateFormatter: FixtureDateFormatterUtil,
    private val userRepository: UserRepository,
    private val userProfileRepository: UserProfileRepository,
    /**
     * Use case for News For You feeds.
     */
    private val nFYServiceUseCase: NFYServiceUseCase,
    /**
     * Maximum number of items to display in the News For You section.
     */
    private val newsForYouMaxItems: Int,
    private val settingsRepository: UnstructuredRepository<SettingsResponse>,
    private val subscriptionDao: EpisodeSearchDao,
    /**
     * Handles the integration with external audio playback services.
     */
    private val mediaPlayer: PlayerControl
) : PlayStateViewModel(audioStateBroadcaster) {

    /**
     * Collector that writes each emitted list into sectionItemsLiveData exactly as received, null
     * included.
     */
    private inner class ListStateCollector: FlowCollector<List<TodayComposeAdapter.TodayUiModel>?> {
        override suspend fun emit(itemState: List<TodayComposeAdapter.TodayUiModel>?) {
            publishItems(itemState)
        }

        /**
         * LiveData.setValue must run on the main thread, so whatever collects into this collector
         * has to run on the main dispatcher.
         */
        suspend fun publishItems(itemState: List<TodayComposeAdapter.TodayUiModel>?) {
            sectionItemsLiveData.value = itemState
        }
    }

    /**
     * Cold flow: each collect subscribes to upstream again and sends every emission through a
     * ChunkedCollector with the same page size.
     */
    private class ChunkedFlow(private val upstream: Flow<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>, private val count: Int) :
        Flow<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>> {
        override suspend fun collect(collector: FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>) {
            upstream.collect(ChunkedCollector(collector, count))
        }
    }

    // Splits the cards into groups of at most `count` entries
    private class ChunkedCollector(private val downstream: FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>, private val count: Int) : FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>> {
        override suspend fun emit(models: List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>) {
            // Paging example: with 7 cards and count 3, chunked gives pages of 3, 3 and 1 cards.
            // Kotlin's chunked throws IllegalArgumentException when count is zero or negative, so
            // the row-count preference has to be positive.
            downstream.emit(models.filterNotNull().chunked(count))
        }
    }

    /**
     * Wraps an upstream of nullable fixture odds responses so that collectors receive only the
     * non-null ones.
     */
    private class NextMatchFlow(private val upstream: Flow<FixtureOddsV2Response?>) : Flow<FixtureOddsV2Response> {
        override suspend fun collect(collector: FlowCollector<FixtureOddsV2Response>) {
            upstream.collect(NextMatchCollector(collector))
        }
    }

    private class NextMatchCollector(private val downstream: FlowCollector<FixtureOddsV2Response>) : FlowCollector<FixtureOddsV2Response?> {
        override suspend fun emit(response: FixtureOddsV2Response?) {
            // Null responses are skipped silently; nothing is emitted for them, and the downstream
            // simply waits for the next value.
            if(response != null) downstream.emit(response)
        }
    }


    /**
     * Turns each list of pages into a single ListenLiveModel, using the section title that was
     * captured when the flow was built.
     */
    private class LiveStreamsFlow(private val upstream: Flow<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>, private val title: String?, private val viewModel:FerdinandTodayViewModel) : Flow<TodayComposeAdapter.TodayUiModel.ListenLiveModel> {
        override suspend fun collect(collector: FlowCollector<TodayComposeAdapter.TodayUiModel.ListenLiveModel>) {
            upstream.collect(LiveStreamsCollector(collector, title, viewModel))
        }
    }

    private class LiveStreamsCollector(private val downstream: FlowCollector<TodayComposeAdapter.TodayUiModel.ListenLiveModel>, private val title: String?, private val viewModel:FerdinandTodayViewModel) : FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>> {
        override suspend fun emit(streams: List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>) {

            // When the section name is null a fixed default title is used. The flag is true only
            // when the user's current state is OTHER. It is read again on every emission, so a
            // state change shows up with the next page list, not when the flow is built.
            downstream.emit(TodayComposeAdapter.TodayUiModel.ListenLiveModel(title ?: "Listen to SEN", viewModel.ferdinandPreferences.getCurrentState().state == AustralianState.OTHER, streams))
        }
    }

    /**
     * Cold flow that maps each list of radio streams to ListenLiveCardModels through a
     * StreamResponseCollector.
     */
    private class StreamResponsesFlow(private val upstream: Flow<List<RadioStream>>, private val viewModel: FerdinandTodayViewModel) : Flow<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>> {
        override suspend fun collect(collector: FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>) {
            upstream.collect(StreamResponseCollector(collector, viewModel))
        }
    }

    private class StreamResponseCollector(
        private val downstream: FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>,
        private val viewModel: FerdinandTodayViewModel) : FlowCollector<List<RadioStream>> {

        override suspend fun emit(streams: List<RadioStream>) {

            // Every stream waits on first() of the non-null Today response flow. Until a Today
            // response has been stored, no Listen Live cards are emitted, which in turn holds back
            // kickOff's combine. Streams are handled one at a time, so the response is looked up
            // once per stream.
            downstream.emit(streams.map { stream ->

                val nowPlayingChannel = viewModel.ferdinandTodayUseCase.getNowPlayingChannel(
                    stream.id, viewModel.accessTodayResponseFlow().first())

                // The current show is looked up only when a now-playing channel was found;
                // otherwise the card gets null for both.
                val nowPlayingShow = nowPlayingChannel?.let { channel ->
                    viewModel.ferdinandTodayUseCase.getCurrentShow(channel)
                }

                TodayComposeAdapter.TodayCardModel.ListenLiveCardModel(stream, nowPlayingChannel, nowPlayingShow)
            })
        }
    }

    /**
     * Sorts the streams by location through the sort use case. When no safe insertion count row
     * exists for the key, the fixed value 100000 is passed instead.
     */
    private suspend fun invokeTyped(
        items: List<RadioStream>,
        params: RadioStreamsSafeInsertionCount?,
    ): List<RadioStream> = radioStreamSorter.getSortedRadioStreams(
        items,
        params?.safeInsertionCount ?: 100000
    )

    /**
     * Looks in the first section that has both news and a topNewsByRegion map, chooses a key in
     * that map and looks up the entry under it.
     */
    private suspend fun applyTodayNews(response: FerdinandTodayResponse?, regionInfo: LocationRegion) {
        val primaryKey = "primary"

        response?.todaySectionResponses?.firstOrNull { it?.news != null && it.topNewsByRegion != null }
            ?.let { newsSection ->

            val newsSource = ferdinandPreferences.getTopNews()

            // Local news prefers the user's state, otherwise the chosen source, otherwise the primary entry
            var prioritisedKey = newsSection.topNewsByRegion?.keys?.let { keys ->

                when {
                    // LOCAL wins only when the user's state code is a key. Otherwise the next
                    // branch is tried with the source's own code, and that includes LOCAL when its
                    // state is missing. If neither matches, the key is "primary".
                    newsSource == NewsSource.LOCAL && keys.contains(regionInfo.state.code) -> {

                            regionInfo.state.code
                    }
                     keys.contains(newsSource.code) -> {
                        newsSource.code
                    }
                    else -> primaryKey
                }
            } ?: primaryKey

            // getValue throws NoSuchElementException for a missing key, so the takeIf check keeps
            // the lookup to maps that hold the chosen key.
            newsSection.topNewsByRegion.takeIf {
                it?.containsKey(prioritisedKey) == true
            }?.let { it.getValue(prioritisedKey) }
        }
    }

    /**
     * Same lookup as for news, but for videos, and without any news-source preference: the key is
     * the region's state code when the map has it, otherwise "primary".
     */
    private fun applyTodayVideos(response: FerdinandTodayResponse?, regionInfo: LocationRegion) {
        val primaryKey = "primary"

        response?.todaySectionResponses?.firstOrNull { it?.videos != null && it.topVideosByRegion != null }
            ?.let { videoSection ->

                val prioritisedKey = videoSection.topVideosByRegion?.keys
                    ?.let { topVideoKeys ->
                        regionInfo.state.code.takeIf {
                            // Example: with the keys "primary" and the user's state code, the
                            // state code is used. For a state that is not a key, "primary" is
                            // used. A null key set also falls back to "primary".
                            topVideoKeys.contains(it)
                        } ?: primaryKey
                    } ?: primaryKey

                videoSection.topVideosByRegion.takeIf {
                    it?.containsKey(prioritisedKey) == true
                }?.let { it.getValue(prioritisedKey) }
            }
    }

	/**
	 * Builds the section list the same way kickOff does, through the invoke* aliases, and then
	 * adds the gambling help, empty, scores, migration and greeting models around it.
	 */
	inner class KickOffContinuation2 {
		suspend fun kickOff(
			location: LocationRegion,
			sections: List<TodaySections>,
			listenLive: TodayUiModel.ListenLiveModel?,
			response: FerdinandTodayResponse
		): List<TodayUiModel> {
			// Each section's model is first collected in danglingItems, and only then added to
			// items; every later addition is placed relative to that list.
			val items = mutableListOf<TodayUiModel>()

			val danglingItems = mutableListOf<TodayUiModel>()
			var worldCupSectionPresent = false

			sections.forEach {
				// Both "ad" ids pass an explicit size here. Medal tally receives the section id as
				// its navigator. "wc-scores" only sets a flag here, and its model is placed at the
				// top further down.
				val item = when (it.sectionId) {
					"listen-live" -> listenLive
					"watch-live" -> invokeWatchLiveData(location, response)
					"videos" -> invokeTodayVideosData(location, response)
					"podcasts" -> invokeTodayPodcastsData(location, response)
					"countdown" -> invokeWorldCupCountdownData(location, response)
					"match-day" -> invokeNextMatchData(location, response)
					"news" -> invokeTodayNewsData(location, response)
					"newsForYou" -> invokeTodayNewsForYouData(location, response)
					"breaking" -> invokeBreakingNewsData(location, response)
					"ad" -> invokeBuildAdConfig(it.sectionName, BANNER)
					"ad_MREC" -> invokeBuildAdConfig(it.sectionName, MEDIUM_RECTANGLE)
					"medal-tally" -> invokeMedalTallySectionModel(location, response, it.sectionId)
					"wc-scores" -> {
						worldCupSectionPresent = true
						null
					}
					else -> null
				}
				// Sections whose builder returns null are left out, so they leave no empty slot in
				// the list.
				if (item != null) {
					danglingItems.add(item)
				}
			}
			items.addAll(danglingItems)

			// Gambling help is added only when the IP preference reports AU and the current state
			// is not NZ. If the first settings emission is null, no card is added.
			if (getFerdinandPreferences().getIsIpFromAUPreference() && getFerdinandPreferences().getCurrentState().state != AustralianState.NZ) {
				getSettingsRepo().getSettings().first()?.let {
					items.add(
						GamblingHelpModel(
							GamblingHelpCardModel(wageringTaglineResponse = it.wageringTagline)
						)
					)
				}
			}

			// When the domain is not chosen by geo, an EmptyModel is placed first, ahead of the
			// sections.
			if (!getFerdinandPreferences().isDomainByGeo()) {
				items.add(0, TodayUiModel.EmptyModel)
			}

			// The scores model needs both a "wc-scores" section and a location whose state title
			// differs from OTHER's. A null model adds nothing.
			if (worldCupSectionPresent && location.state.title != AustralianState.OTHER.title) {
				invokeWorldCupScoresData(location, response)?.let {
					items.add(0, it)
				}
			}

			// The migration banner is only shown for New Zealand
			if (getFerdinandPreferences().getCurrentState().state == AustralianState.NZ ||
				currentRegion.value.equals(regionName(AustralianState.NZ), ignoreCase = true)
			) {
				// Either check can match: the current state is NZ, or currentRegion equals NZ's
				// lowercase name ignoring case. The banner also needs settings, senzMigration and
				// a non-null banner.
				getSettingsRepo().getSettings().first()?.senzMigration?.let { senzMigration ->
					if (senzMigration.banner != null) {
						items.add(0, TodayUiModel.SenzMigrationModel(
							SenzMigrationCardModel(senzMigration)
						))
					}
				}
			}

			// Greeting
			val greetingResponse = getTodayTitleResponse(response) ?: return items

			// If there is no title response, the list is returned early without a greeting. A
			// login value that is false or null gives the anonymous text, and a missing text
			// becomes "".
			if (getUserProfileRepo().isLoggedIn().first() != true) {
				items.add(0, UserGreetingsTodayModel(todayGreetings = greetingResponse.anonymous ?: ""))
			} else {
				val authenticated = greetingResponse.authenticated ?: ""
				// A two-word name puts only its first word in place of the placeholder. An empty
				// or null name splits to a single "", so the placeholder is removed.
				val userName = getUserProfileRepo().getNameFlow().first() ?: ""
				// Replace the user placeholder with the first word of the user's name
				items.add(0,
					UserGreetingsTodayModel(
						todayGreetings = authenticated.replace("!#USER#!", userName.split(" ").first())
					)
				)
			}
			// Because each insertion uses index 0, the final order is greeting, migration banner,
			// scores, EmptyModel, the sections in their configured order, and gambling help last.
			return items
		}

	}


    /**
     * Job responsible for periodic podcast position persistence.
     */
    private var persistenceJob: Job? = null

    /**
     * Job responsible for initiating background reload operations.
     */
    private var reloadJob: Job? = null

    /**
     * Counter to track play events within the current session to manage Sensic tracking.
     */
    private var playingStartCount = 0

    /**
     * Live data providing the mapped UI model items for the Today page adapter.
     */
    private val sectionItemsLiveData: MutableLiveData<List<TodayUiModel>> =
        MutableLiveData(emptyList())

    /**
     * Live data tracking the id of the currently playing audio.
     */
    private val currentPodcastIdLiveData: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Exposed through getSectionTitleLiveData and liveTitle.
     */
    private val currentSectionTitleLiveData: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Live data tracking the currently playing audio item.
     */
    private val currentAudioLiveData: MutableLiveData<AudioNotificationDataStreaming?> =
        MutableLiveData(null)

    /**
     * Exposed through getFixtureOddsEventsLiveData.
     */
    private val fixtureOddsEventsLiveData: MutableLiveData<List<FixtureOddsV2EventResponse>?> =
        MutableLiveData(null)

    /**
     * Exposed through getFixtureOddsResultsLiveData.
     */
    private val fixtureOddsResultsLiveData: MutableLiveData<List<FixtureOddsV2EventResponse>?> =
        MutableLiveData(null)

    /**
     * Interval in milliseconds used for saving podcast playback progress.
     */
    private val persistIntervalMs: Long = 10_000L

    // Declared before init: the first kick-off runs from init and sets it.
    private val currentRegion = MutableLiveData<String?>(null)

    /**
     * The job is kept in reloadJob so that reload can cancel this first load before it starts
     * another.
     */
    init {
        /**
         * Initial load of all Today page sections and data.
         */
        reloadJob = viewModelScope.launch {
            // kickOff stays suspended in collect for as long as its source flows are open, so this
            // job keeps running and keeps updating the list.
            kickOff()
        }
    }

    /**
     * Parses a date string and formats its timestamp with the fixture date formatter.
     */
    private suspend fun parsePositionDelay(duration: String?): String? {
        // The input is an ISO-8601 instant. A null or unparsable string gives null instead of
        // throwing. Only whole epoch seconds go to the formatter, so any fraction of a second is
        // dropped.
        return duration
            ?.let { try { Instant.parse(it) } catch (e: DateTimeParseException) { null } }
            ?.let { fixtureDateFormatter.formatDate(it.epochSecond) }
    }

    /**
     * Wraps the ad settings into a UI model for a specific section.
     */
    private fun buildAdConfig(sectionKey: String?, model: AdPlacement?): TodayUiModel.AdModel {
        // A null section key becomes "today" and a null size becomes BANNER. The constructor's ad
        // values and the adEnabled flag are passed through unchanged.
        return TodayUiModel.AdModel(
            BaseAdView.BaseAdModel(
                sectionName = sectionKey ?: "today",
                adSize = model ?: BANNER,
                isShow = adEnabled,
                adIdRes = adFormat,
                adPlaceholderRes = adRefreshCount
            )
        )
    }

    /**
     * Retrieves and structures Breaking News section data.
     */
    private suspend fun getBreakingNewsData(
        selectedRegion: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.BreakingNewsModel? {
        todaySectionsDao.getTodaySection(selectedRegion.state.code, "breaking").first()?.sectionName
        // The use case chooses the breaking item for the region; when it returns null, no breaking
        // news section is shown.
        val breakingNewsResponse = ferdinandTodayUseCase.getBreakingNewsItem(selectedRegion, response)
        return breakingNewsResponse?.let {
            TodayUiModel.BreakingNewsModel(
                newsCardModel = TodayCardModel.BreakingNewsCardModel(
                    newsItem = it
                )
            )
        }
    }

    /**
     * Builds the Listen Live radio stations flow for the region.
     */
    private suspend fun getListenLiveRadioStreams(region: LocationRegion): Flow<TodayUiModel.ListenLiveModel> {
        // The section title comes from the local section configuration for the region's state
        // code, and may be null.
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "listen-live").first()?.sectionName
        // This row count becomes the page size for ChunkedFlow, which is what sets how many stream
        // cards go on each page.
        val listenLiveLimit = ferdinandPreferences.getRowCountLiveStreams()
        val safeInsertCountFlow =
            radioStreamsSafeInsertionCountDao.getSafeInsertionCount(region.subRegionId ?: region.state.code)
        // combine sorts the streams again whenever either the stream list or the safe insertion
        // count emits, after both have emitted at least once.
        val listenLiveFlowResponse = combine(
            radioStreamDao.getStreamsByRegionAndLanguage(
                normalizeRegion(region.state),
                region.subRegionId ?: region.state.code
            ),
            safeInsertCountFlow
        ) { streams, safeCount ->
            invokeTyped(streams, safeCount)
        }
        // The pages are cut after location sorting, so with 3 rows the first page holds the three
        // best-sorted streams.
        return LiveStreamsFlow(ChunkedFlow(StreamResponsesFlow(listenLiveFlowResponse, this), listenLiveLimit), nameResponse, this)
    }

    /**
     * Prepares the Medal Tally section data for the user's location.
     */
    private suspend fun getMedalTallySectionModel(
        region: LocationRegion,
        todayResponse: FerdinandTodayResponse?,
        navigator: String?,
    ): TodayUiModel.MedalTallySectionModel? {
        // The navigator and the looked-up title are passed to the use case as they are; a null
        // title is allowed.
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "medal-tally").first()?.sectionName
        return ferdinandTodayUseCase.getMedalTallySectionModel(region, todayResponse, navigator, nameResponse)
    }

    /**
     * Builds the next matches section with their fixture odds.
     */
    private suspend fun getNextMatchData(
        region: LocationRegion,
        todayResponse: FerdinandTodayResponse?
    ): TodayUiModel.MatchDayModel? {
        // The section title is looked up under the region key when the response has a title for it
        val titleKey = todayResponse?.todaySectionResponses
            ?.firstOrNull { it?.title != null }
            ?.title
            ?.let { title -> if (title.containsKey(region.state.code)) region.state.code else "primary" }
            ?: "primary"
        // Unlike most sections, the title row is looked up under titleKey, so a region without its
        // own title entry uses the "primary" row.
        val nameResponse = todaySectionsDao.getTodaySection(titleKey, "match-day").first()?.sectionName
        // When no section carries matchDayNextMatches, there is no match day section at all.
        val nextMatches = todayResponse?.todaySectionResponses
            ?.firstOrNull { it?.matchDayNextMatches != null }
            ?.matchDayNextMatches
            ?: return null
        // Matches are shown only when the list is not empty, the domain is chosen by geo and the
        // region is not NZ.
        val matches = if (
            nextMatches.isNotEmpty() &&
            ferdinandPreferences.isDomainByGeo() &&
            ferdinandPreferences.getRegion().state != LocationState.NZ
        ) {
            nextMatches
        } else {
            null
        }
        if (matches == null) return null
        // The title falls back to "". fetchFixtureOdds suspends until the odds repository emits,
        // so this section can hold up the list.
        return TodayUiModel.MatchDayModel(nameResponse ?: "", fetchFixtureOdds(matches))
    }

    /**
     * Builds the Top News section.
     */
    private suspend fun getTodayNewsData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.NewsModel? {
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "news").first()?.sectionName
        if (ferdinandPreferences.isDomainByGeo()) {
            ferdinandPreferences.getRegion().state
        }
        // The news dates are updated in a separate coroutine, so building the section does not
        // wait for it. Each date is formatted through parsePositionDelay.
        viewModelScope.launch {
            ferdinandTodayUseCase.updateNewsDates(region, response) { date -> parsePositionDelay(date) }
        }
        // The user's access identifiers are passed in so the use case can choose which top news to
        // return.
        val topNews = ferdinandTodayUseCase.getTopNews(region, response, ferdinandPreferences.getUserInfo())
        return topNews?.let {
            TodayUiModel.NewsModel(nameResponse ?: "Top News", it)
        }
    }

    /**
     * Retrieves personalised news recommendations (NFY).
     */
    private suspend fun getTodayNewsForYouData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.NewsForYouModel? {
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "newsForYou").first()?.sectionName
        // The blacklist is taken from the first section response that has one; the other sections
        // are not checked.
        val sectionItems = response?.todaySectionResponses?.firstOrNull {
            it?.regionBlacklist != null
        }
        val regionBlacklist = sectionItems?.regionBlacklist
        if (regionBlacklist != null) {
            if (regionBlacklist.contains(region.state.code)) {
                // A region on the blacklist hides the whole section.
                return null // Region is blacklisted, do not show the section
            }
        }
        // Only the first emission of the News For You feed is used for each rebuild of the list.
        val newsFeedResponse = nFYServiceUseCase.observeNewsForYou().first()
        // Example: with 12 articles and a maximum of 5, subList(0, 5) keeps the first five; with 3
        // articles all 3 are kept. A null feed gives a null card list, yet the model is still
        // returned.
        val newestFeedArticles =
            newsFeedResponse?.data?.newsResponse?.subList(
                0,
                if (newsFeedResponse.data?.newsResponse?.size ?: 0 > newsForYouMaxItems) {
                    newsForYouMaxItems
                } else {
                    newsFeedResponse.data?.newsResponse?.size ?: 0
                }
            )
        return TodayUiModel.NewsForYouModel(
            nameResponse ?: "News For You",
            newestFeedArticles?.map { TodayCardModel.NewsNFYCardModel(it) }
        )
    }

    /**
     * Gathers podcast items for the "Catch Up" section.
     */
    private suspend fun getTodayPodcastsData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.PodcastModel? {
        // A null podcast list from the use case means no Catch Up section.
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "podcasts").first()?.sectionName
        val catchUpPlayables =
            ferdinandTodayUseCase.getTodayPodcasts(region, response)
        return catchUpPlayables?.let {
            TodayUiModel.PodcastModel(nameResponse ?: "Catch Up", it)
        }
    }

    /**
     * Exposes the Ferdinand Today raw response flow.
     */
    private fun getTodayResponseFlow(): Flow<FerdinandTodayResponse> =
        todayRepository.observe().filterNotNull()

    /**
     * Exposes the section ordering and titles from the local persistence layer.
     */
    fun getTodaySectionsFlow(region: LocationRegion): Flow<List<TodaySections>> =
        todaySectionsDao.getTodaySections(region.state.code)

    /**
     * Persists the position of the current podcast before new audio is played.
     */
    override fun bindPlayer(audio: AudioNotificationData?) {
        // The position is saved before super.bindPlayer swaps the audio, so it is the outgoing
        // item's position that gets stored.
        persistPodcastContentPositionAsync()
        super.bindPlayer(audio)
    }

    private fun getTodayTitle(response: FerdinandTodayResponse?): FerdinandTodayTitleResponse? =
        ferdinandTodayUseCase.getTodayTitle(response)

    /**
     * Builds the Top Videos section.
     */
    private suspend fun getTodayVideosData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.VideosModel? {
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "videos").first()?.sectionName
        if (ferdinandPreferences.isDomainByGeo()) {
            ferdinandPreferences.getRegion().state
        }
        // The video region key selection is launched in its own coroutine, and the section does
        // not wait for it.
        viewModelScope.launch {
            prefetchVideos(region, response)
        }
        val topVideos = ferdinandTodayUseCase.getTopVideos(region, response)
        return topVideos?.let {
            TodayUiModel.VideosModel(nameResponse ?: "Top Videos", it)
        }
    }

    /**
     * Builds the Watch Live section from the featured videos.
     */
    private suspend fun getWatchLiveData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.WatchLiveModel? {
        // The title is looked up per region; it falls back to "Watch Live" when missing.
        val nameResponse = todaySectionsDao.getTodaySection(region.state.code, "watch-live").first()?.sectionName
        val featuredVideos = ferdinandTodayUseCase.getWatchLive(region, response)
        // A null or empty featured list hides the section rather than showing an empty row.
        if (featuredVideos.isNullOrEmpty()) return null
        return TodayUiModel.WatchLiveModel(
            nameResponse ?: "Watch Live",
            featuredVideos.map { TodayCardModel.WatchLiveCardModel(it) }
        )
    }

    /**
     * Builds the World Cup countdown section.
     */
    private suspend fun getWorldCupCountdownData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.WorldCupCountdownModel? {
        // The section title is looked up under the region key when the response has a title for it
        val titleKey = response?.todaySectionResponses
            ?.firstOrNull { it?.title != null }
            ?.title
            ?.let { title -> if (title.containsKey(region.state.code)) region.state.code else "primary" }
            ?: "primary"
        // The title uses the same region-or-primary key as match day; when it is missing, a fixed
        // default title is used.
        val nameResponse = todaySectionsDao.getTodaySection(titleKey, "countdown").first()?.sectionName
        val countdown = ferdinandTodayUseCase.getWorldCupCountdown(region, response)
        return countdown?.let {
            TodayUiModel.WorldCupCountdownModel(nameResponse ?: "FIFA World Cup\u2122 Countdown", it)
        }
    }

    /**
     * Builds the World Cup scores section.
     */
    private suspend fun getWorldCupScoresData(
        region: LocationRegion,
        response: FerdinandTodayResponse?
    ): TodayUiModel.WorldCupScoresModel? {
        // The section title is looked up under the region key when the response has a title for it
        val titleKey = response?.todaySectionResponses
            ?.firstOrNull { it?.title != null }
            ?.title
            ?.let { title -> if (title.containsKey(region.state.code)) region.state.code else "primary" }
            ?: "primary"
        // The title uses the same region-or-primary key; when it is missing, a fixed default title
        // is used.
        val nameResponse = todaySectionsDao.getTodaySection(titleKey, "wc-scores").first()?.sectionName
        val scores = ferdinandTodayUseCase.getWorldCupScores(region, response)
        return scores?.let {
            TodayUiModel.WorldCupScoresModel(nameResponse ?: "FIFA World Cup\u2122", it)
        }
    }

    /**
     * Triggers the loading of sections and keeps the section list updated.
     */
    private suspend fun kickOff() {
        // The region is read once per kickOff, so a region change takes effect only after reload
        // starts a new load.
        val region = ferdinandPreferences.getRegion()
        // This lowercase name is what KickOffContinuation2 compares against when it checks for NZ.
        currentRegion.value = regionName(region.state)
        val state = getPlaybackState()
        // If audio is already buffering, preparing or playing when the load starts, the audio
        // LiveData is filled from it; otherwise all three holders are cleared.
        if (state == FourierPlayerState.PlayerState.Buffering ||
            state == FourierPlayerState.PlayerState.PreparingPlay ||
            state == FourierPlayerState.PlayerState.Playing
        ) {
            updateAudioLiveData()
        } else {
            currentPodcastIdLiveData.value = null
            currentAudioLiveData.value = null
            PlaybackState.get().value = null
        }

        // The cached Today response is dropped once
        if (!ferdinandPreferences.isTodayCacheCleared()) {
            // Null responses are filtered out of getTodayResponseFlow, so after this clear the
            // combine waits until a fresh response is stored.
            todayRepository.put(null)
            ferdinandPreferences.setTodayCacheCleared(true)
        }

        // combine emits only after all three sources have produced a value. After that, any change
        // in one of them rebuilds every section.
        val todaySectionsFlow = getTodaySectionsFlow(region)
        val listenLiveFlow = getListenLiveRadioStreams(region)
        val sectionItemsFlow = combine(
            todaySectionsFlow,
            listenLiveFlow,
            getTodayResponseFlow()
        ) { sections, listenLive, todayResponse ->
            val items = mutableListOf<TodayUiModel>()
            for (section in sections) {
                // Models follow the order of the configured sections. Unknown ids and null models
                // are skipped. Both "ad" and a null size end up as BANNER.
                val item: TodayUiModel? = when (section.sectionId) {
                    "breaking" -> getBreakingNewsData(region, todayResponse)
                    "listen-live" -> listenLive
                    "medal-tally" -> getMedalTallySectionModel(region, todayResponse, null)
                    "match-day" -> getNextMatchData(region, todayResponse)
                    "news" -> getTodayNewsData(region, todayResponse)
                    "newsForYou" -> getTodayNewsForYouData(region, todayResponse)
                    "podcasts" -> getTodayPodcastsData(region, todayResponse)
                    "videos" -> getTodayVideosData(region, todayResponse)
                    "watch-live" -> getWatchLiveData(region, todayResponse)
                    "countdown" -> getWorldCupCountdownData(region, todayResponse)
                    "wc-scores" -> getWorldCupScoresData(region, todayResponse)
                    "ad" -> buildAdConfig(section.sectionName, null)
                    "ad_MREC" -> buildAdConfig(section.sectionName, MEDIUM_RECTANGLE)
                    else -> null
                }
                item?.let { items.add(it) }
            }
            items
        }
        // This runs in viewModelScope on the main dispatcher, which setValue on
        // sectionItemsLiveData requires.
        sectionItemsFlow.collect { items ->
            sectionItemsLiveData.value = items
        }
    }

    /**
     * Loads the fixture odds events for the given keys.
     */
    private suspend fun fetchFixtureOdds(sportKey: List<String>): List<FixtureOddsV2EventResponse> {
        // A null response gives an empty event list. The events kept are those whose eventID is in
        // sportKey: for keys a and b and events a and c, only a remains. They keep the response's
        // order, not the order of the keys.
        val oddsFlow = fixtureOddsV2Repository.observe()
        return safeFlow(
            oddsFlow
                .map { response -> response.events.orEmpty() }
                .map { events -> events.filter { event -> event.id in sportKey } }
        ).first()
    }

    /**
     * Persists the playback position of the current audio.
     */
    private suspend fun persistCurrentPosition() {
        // The current audio is read at each call, so the periodic job always saves whatever item
        // is playing at that moment.
        updateAndPersistContentPosition(getAudioData().value)
    }

    /**
     * Reacts to player state transitions to manage audio data persistence and UI updates.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // super runs first so that the base class has updated the audio data before it is read
        // below.
        super.stateChangeListener(playerState)
        if (playerState == FourierPlayerState.PlayerState.Buffering ||
            playerState == FourierPlayerState.PlayerState.PreparingPlay ||
            playerState == FourierPlayerState.PlayerState.Playing
        ) {
            // Each playing-type state restarts the persistence job; for example, Buffering
            // followed by Playing saves once for each and resets the ten-second timer.
            updateAudioLiveData()
            startPersistenceJob()
        } else {
            currentPodcastIdLiveData.value = null
            currentAudioLiveData.value = null
            PlaybackState.get().value = null
            // Any other state clears the playback holders, cancels the periodic job and makes one
            // final write.
            stopJobAndPersist()
        }

        if (playerState == FourierPlayerState.PlayerState.Playing && sensicTracker.isEnabled()) {
            // The first Playing after a stop only counts. Later Playing states call resume.
            // Example: Playing (count becomes 1), Paused (trackPause), Playing (resume), Stop
            // (stop, count back to 0).
            if (playingStartCount > 0) {
                sensicTracker.resume()
            } else {
                playingStartCount ++
            }
        }

        if (playerState == FourierPlayerState.PlayerState.Paused && sensicTracker.isEnabled()) {
            // trackPause is a suspend call, so it is launched in viewModelScope instead of
            // blocking the listener.
            viewModelScope.launch {
                sensicTracker.trackPause()
            }
        }

        if (playerState == FourierPlayerState.PlayerState.Stop && sensicTracker.isEnabled()) {
            sensicTracker.stop()
            // Resetting the count means the next Playing after a stop counts again instead of
            // calling resume.
            playingStartCount = 0
        }
    }

    /**
     * Persists the position of the current podcast in the background.
     */
    private fun persistPodcastContentPositionAsync() {
        // The audio is captured now, before the caller changes it.
        val current = getAudioData().value
        // UNDISPATCHED starts the body at once on the calling thread until its first suspension.
        // The scope is not viewModelScope, so clearing the ViewModel does not cancel the write.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            updateAndPersistContentPosition(current)
        }
    }

    /**
     * Persists the [EpisodeState] to the local database.
     */
    private suspend fun savePodcastPosition(podcastItem: EpisodeState) {
        // Writes the episode state row through the DAO; this is the only write path in this class.
        subscriptionDao.insertSummary(podcastItem)
    }

    /**
     * Synchronizes the LiveData with the currently active playable item.
     */
    private fun updateAudioLiveData() {
        // With no audio data, the LiveData holders keep their previous values.
        val audioData = getAudioData().value ?: return
        if (audioData is AudioNotificationDataStreaming) {
            currentPodcastIdLiveData.value = audioData.getMediaId()
            currentAudioLiveData.value = audioData
            PlaybackState.get().value = audioData
        } else if (audioData is AudioPlaylistNotificationData) {
            if (audioData.currentItem is AudioNotificationDataStreaming) {
                val extra = audioData.extra
                if (extra is AudioExtra.Podcast) {
                    currentPodcastIdLiveData.value =
                        (audioData.extra as AudioExtra.Podcast).podcast.listenState.id.toString()
                    currentAudioLiveData.value =
                        audioData.currentItem as? AudioNotificationDataStreaming

                    PlaybackState.get().value =
                        audioData.currentItem as? AudioNotificationDataStreaming
                } else if (extra is PodcastV2AudioNotificationExtra) {
                    currentPodcastIdLiveData.value =
                        (audioData.extra as PodcastV2AudioNotificationExtra).listenState.id.toString()
                    currentAudioLiveData.value =
                        audioData.currentItem as? AudioNotificationDataStreaming

                    PlaybackState.get().value =
                        audioData.currentItem as? AudioNotificationDataStreaming
                }
            }
        }
    }

    /**
     * Reloads all "Today" content.
     */
    fun reload() {
        reloadJob?.cancel()
        // The kickOff coroutine is the job itself, so cancelling reloadJob stops the collector
        // started by the earlier load before a new one begins.
        reloadJob = viewModelScope.launch {
            kickOff()
        }
    }

    /**
     * Initializes or refreshes the background job responsible for saving current playback progress.
     */
    @Synchronized
    private fun startPersistenceJob() {
        // This method and stopJobAndPersist are synchronized, so a cancel and the assignment that
        // follows cannot interleave between threads.
        persistenceJob?.cancel()
        persistenceJob = viewModelScope.launch(Dispatchers.IO) {
            persistCurrentPosition()
            // The loop writes once at once and then every persistIntervalMs (10 000 ms). It ends
            // only through cancellation, which delay responds to.
            while (true) {
                delay(persistIntervalMs)
                persistCurrentPosition()
            }
        }
    }

    /**
     * Stops the persistence job and performs a final write of the position data.
     */
    @Synchronized
    private fun stopJobAndPersist() {
        // The current audio is captured before the final write is launched, so a later audio
        // change cannot alter which item gets saved.
        persistenceJob?.cancel()
        val current = getAudioData().value
        viewModelScope.launch {
            updateAndPersistContentPosition(current)
        }
    }

    /**
     * Only podcast audio is written, whether it is a single stream or the current streaming item
     * of a playlist, and whether the extra is the AudioExtra.Podcast wrapper or a TelviLia extra.
     * All other audio returns without touching the DAO.
     */
    private suspend fun updateAndPersistContentPosition(
        audio: AudioNotificationData?,
    ) {
        var podcastExtra: PodcastV2AudioNotificationExtra? = null
        var isPodcast = false
        // The playlist case is checked first and looks at the playlist's current extra; a single
        // stream looks at its own extra.
        if (audio is AudioPlaylistNotificationData) {
            if (audio.currentItem is AudioNotificationDataStreaming) {
                val extra = audio.extra
                if (extra is AudioExtra.Podcast) {
                    podcastExtra = (audio.extra as AudioExtra.Podcast).podcast
                    isPodcast = true
                } else if (extra is PodcastV2AudioNotificationExtra) {
                    podcastExtra = audio.extra as PodcastV2AudioNotificationExtra
                    isPodcast = true
                }
            }
        } else if (audio is AudioNotificationDataStreaming) {
            val extra = audio.extra
            if (extra is AudioExtra.Podcast) {
                podcastExtra = (audio.extra as AudioExtra.Podcast).podcast
                isPodcast = true
            } else if (extra is PodcastV2AudioNotificationExtra) {
                podcastExtra = audio.extra as PodcastV2AudioNotificationExtra
                isPodcast = true
            }
        }

        if (!isPodcast) return

        // A position of zero returns early, so it never overwrites progress that is already
        // stored.
        val positionMillis = mediaPlayer.getCurrentPosition()
        if (positionMillis == 0L) return

        // Example: a position of 95 000 ms gives a copy with progressMs 95000 and updateTimeMs set
        // to the current epoch milliseconds.
        val updatedPodcast = podcastExtra?.listenState?.copy(
            progressMs = positionMillis,
            updateTimeMs = Instant.now().toEpochMilli()
        )
        updatedPodcast?.let {
            savePodcastPosition(it)
        }
    }

    /**
     * These getters return the mutable holders themselves, so callers can write to them as well as
     * observe them.
     */
    fun getFixtureOddsResultsLiveData(): MutableLiveData<List<FixtureOddsV2EventResponse>?> = fixtureOddsResultsLiveData

    fun getAudioLiveData(): MutableLiveData<AudioNotificationDataStreaming?> = currentAudioLiveData

    fun getPodcastIdLiveData(): MutableLiveData<String?> = currentPodcastIdLiveData

    fun getSectionTitleLiveData(): MutableLiveData<String?> = currentSectionTitleLiveData

    fun getSectionItemsLiveData(): MutableLiveData<List<TodayUiModel>> = sectionItemsLiveData

    fun getFixtureOddsEventsLiveData(): MutableLiveData<List<FixtureOddsV2EventResponse>?> = fixtureOddsEventsLiveData

    // The kick-off continuation, the stream collectors and the Today screen read these under
    // the names below.
    val cardModels: MutableLiveData<List<TodayUiModel>> get() = sectionItemsLiveData
    /**
     * liveTitle returns the section title holder.
     */
    val liveTitle: MutableLiveData<String?> get() = currentSectionTitleLiveData
    /**
     * region returns the current audio holder and not any location value.
     */
    val region: MutableLiveData<AudioNotificationDataStreaming?> get() = currentAudioLiveData
    /**
     * Alias used by invokeTyped when it sorts streams.
     */
    private val radioStreamSorter get() = radioStreamLocationSortUseCase
    /**
     * The stream collectors read the Today response through this alias.
     */
    private fun accessTodayResponseFlow() = getTodayResponseFlow()
    private fun getFerdinandPreferences() = ferdinandPreferences
    private fun getSettingsRepo() = settingsRepository
    private fun getUserProfileRepo() = userProfileRepository
    private fun getTodayTitleResponse(response: FerdinandTodayResponse?) = getTodayTitle(response)
    private suspend fun invokeWatchLiveData(region: LocationRegion, response: FerdinandTodayResponse?) = getWatchLiveData(region, response)
    private suspend fun invokeTodayVideosData(region: LocationRegion, response: FerdinandTodayResponse?) = getTodayVideosData(region, response)
    private suspend fun invokeTodayPodcastsData(region: LocationRegion, response: FerdinandTodayResponse?) = getTodayPodcastsData(region, response)
    private suspend fun invokeWorldCupCountdownData(region: LocationRegion, response: FerdinandTodayResponse?) = getWorldCupCountdownData(region, response)
    private suspend fun invokeWorldCupScoresData(region: LocationRegion, response: FerdinandTodayResponse?) = getWorldCupScoresData(region, response)
    private suspend fun invokeNextMatchData(region: LocationRegion, response: FerdinandTodayResponse?) = getNextMatchData(region, response)
    private suspend fun invokeTodayNewsData(region: LocationRegion, response: FerdinandTodayResponse?) = getTodayNewsData(region, response)
    private suspend fun invokeTodayNewsForYouData(region: LocationRegion, response: FerdinandTodayResponse?) = getTodayNewsForYouData(region, response)
    private suspend fun invokeBreakingNewsData(region: LocationRegion, response: FerdinandTodayResponse?) = getBreakingNewsData(region, response)
    private suspend fun invokeMedalTallySectionModel(region: LocationRegion, response: FerdinandTodayResponse?, navigator: String?) =
        getMedalTallySectionModel(region, response, navigator)
    private suspend fun invokeBuildAdConfig(sectionKey: String?, adSize: AdPlacement) = buildAdConfig(sectionKey, adSize)
    /**
     * The audio data held by the PlayStateViewModel base class.
     */
    private fun getAudioData() = audioNotificationLiveData
    /**
     * The player state held by the PlayStateViewModel base class, read once at the start of
     * kickOff.
     */
    private fun getPlaybackState() = playerState
    /**
     * Runs the video region key selection, with the arguments in the order applyTodayVideos takes
     * them.
     */
    private fun prefetchVideos(region: LocationRegion, response: FerdinandTodayResponse?) = applyTodayVideos(response, region)
    internal suspend fun parseDate(date: String?) = parsePositionDelay(date)
    internal fun loadData() = reload()
}

// The names the merged versions of the view model call, over the preferences, repositories and
// models they stand for.
private suspend fun FerdinandPreferences.getRegion() = getCurrentState()
/**
 * Used by getTodayNewsData as the user info passed to getTopNews.
 */
private suspend fun FerdinandPreferences.getUserInfo() = getAccessIdentifiers()
// The same once-only flag as TodayDownloadWorker's: whichever runs first drops the old cached response.
private suspend fun FerdinandPreferences.isTodayCacheCleared() = getIsTodayV5New()
/**
 * Writing true means later kickOff calls skip the cache clear.
 */
private suspend fun FerdinandPreferences.setTodayCacheCleared(value: Boolean) = setIsTodayV5New(value)
/**
 * Settings are read as the first value of the repository's observe flow.
 */
private fun UnstructuredRepository<SettingsResponse>.getSettings() = observe()
/**
 * Formats whole epoch seconds into a fixture list card header day.
 */
private suspend fun FixtureDateFormatterUtil.formatDate(epochSecond: Long) = buildFixtureListCardHeaderDay(epochSecond)
/**
 * The nullable receiver turns a null response into null events, which fetchFixtureOdds then treats
 * as empty.
 */
private val FixtureOddsV2Response?.events get() = this?.oddsByEventID
private val FixtureOddsV2EventResponse.id get() = eventID
/**
 * The shared media holder that the playback state code writes into alongside the current audio
 * LiveData.
 */
private fun PlaybackState.get() = currentMedia
/**
 * A playlist's extra is the extra of its current item.
 */
private val AudioPlaylistNotificationData.extra get() = currentExtra
