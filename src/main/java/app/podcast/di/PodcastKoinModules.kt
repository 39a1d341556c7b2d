/*
 * Registers the podcast feature's dependencies with Koin in five modules, which allModules returns
 * together as one list. viewModelModule wires view models, list adapters and search helpers.
 * persistenceModule keeps one database instance and exposes its DAOs as factories. networkModule
 * builds the Gson-backed Retrofit client, the feed service, PodcastV2Grunt and two WorkManager
 * workers. Definitions find each other by type or by named qualifier, so a name such as
 * "BEAN_STREAM_AFTER_PLAYLIST" must match exactly between its declaration and every lookup, and
 * several definitions block the resolving thread with runBlocking.
 */
package app.podcast.di

import androidx.work.WorkerParameters
import app.dao.RadioStreamDao
import app.dao.RegionNormalizer
import app.home.PodcastComposeHomeViewModel
/* Out of the build for now (see viewModelModule).
import app.home.PodcastV2HomeViewModel
*/
import app.home.SuggestionSource
import app.notification2.AudioNotificationDataStreaming
import app.onboarding.suggestions.ShowProfileSubscriptionUseCase
import app.onboarding.suggestions.ShowProfileSubscriptionViewModel
import app.playable.PlayableItem
import app.playlist.PlaylistBuilder
import app.podcast.showprofile.PodcastDateFormatter
import app.podcast.showprofile.ShowProfileViewModel
import app.podcast.ui3.PodcastSearchViewModel as PodcastSearchResultsViewModel
import app.podcast.ui3.PodcastSearchService
import wellara.PodcastV2SubscriptionViewModel
import app.search.VoiceSearchHandler
import app.ui.ids.DrawableIds
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastV2Grunt
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.bardeen.feature.telvilia.domain.work.PodcastDownloadWorker
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscriptionListener
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import geo.GeoPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import podcast.featured.FeaturedPodcastV2ViewModel
import podcast.home.AdComposeAdapter
import podcast.home.AllShowsComposeAdapter
import podcast.home.PodcastCategoryModelAdapter
import podcast.home.PodcastFeaturedComposeAdapter
import podcast.home.PodcastHomeAdapter
import podcast.home.MyEpisodeComposeAdapter
import podcast.home.PodcastSectionModelAdapter
import podcast.network.PodcastFeedService
import podcast.search2.PodcastSearchModelAdapter
import podcast.search2.PodcastSearchViewModel
import podcast.search2.SearchModelAdapter
import podcast.showlist.ShowListViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.util.concurrent.Executors

/**
 * Each instance holds its modules as properties created at construction, and allModules and
 * getModules return those same Module objects.
 */
class PodcastV2KoinModules {

    val cacheModule = module {
        // Factory: every resolution gets a new PlaylistBuilder, so consumers never share playlist
        // state.
        factory { PlaylistBuilder() }
    }

    val viewModelModule = module {
        // As a factory, this re-reads the geo state and the stream DAO on every resolution and
        // blocks the calling thread until both runBlocking sections finish. It is looked up by the
        // "BEAN_STREAM_AFTER_PLAYLIST" name, so renaming it means changing every get(named(...))
        // site that uses that name.
        factory<AudioNotificationDataStreaming>(named("BEAN_STREAM_AFTER_PLAYLIST")) {
            // inject() returns Lazy, so the preferences and the DAO are only resolved when .value
            // is first read inside runBlocking.
            val deferredDomainPreferences: Lazy<GeoPreferences> = inject()
            val deferredRadioStreamDao: Lazy<RadioStreamDao> = inject()

            val radioStream = runBlocking {
                val location = deferredDomainPreferences.value.getCurrentState()
                // first() takes only the flow's first emission, and firstOrNull() then gives null
                // for a null emission or an empty list, which leads to the empty fallback below.
                deferredRadioStreamDao.value.getStreamsByCountry(location.state.code).first()?.firstOrNull()
            }

            val notificationData = runBlocking {
                if (radioStream == null) return@runBlocking null
                // A geo-based domain prefers cleanStreamURL, and otherwise streamURL is preferred;
                // a null or blank preferred URL falls back to the other one. For example, with geo
                // on, cleanStreamURL "" and streamURL "u", the result is "u"; if both are null or
                // blank, audioUrl ends up empty or blank.
                val streamURL = if (deferredDomainPreferences.value.isDomainByGeo()) {
                    if ((radioStream.cleanStreamURL ?: "").isNotBlank()) radioStream.cleanStreamURL else radioStream.streamURL
                } else {
                    if ((radioStream.streamURL ?: "").isNotBlank()) radioStream.streamURL
                    else radioStream.cleanStreamURL
                }
                // Marked live with duration -1, with the stream wrapped as PlayableItem.Channel in
                // extra; a missing description or image becomes an empty string.
                AudioNotificationDataStreaming(
                    notificationIconRes = DrawableIds.defaultIconRes,
                    title = radioStream.name,
                    subtitle = radioStream.description ?: "",
                    audioUrl = streamURL ?: "",
                    imgUrl = radioStream.image ?: "",
                    isAudioLive = true,
                    duration = -1L,
                    extra = PlayableItem.Channel(radioStream)
                )
            }

            // Empty, non-playable data when no stream was found
            notificationData ?: AudioNotificationDataStreaming(
                notificationIconRes = DrawableIds.defaultIconRes,
                title = "",
                subtitle = "",
                audioUrl =  "",
                imgUrl =  "",
                isAudioLive = false,
                duration = -1L,
                extra = null
            )
        }

        viewModel {
            FeaturedPodcastV2ViewModel(
                dao = get(),
                regionHandler = get(),
                playlistUseCase = get(),
                radioStreamDao = get(),
                ferdinandPreferences = get(),
                subscriptionDao = get(),
            )
        }

        factory<SuggestionSource>{
            // The get inside fetchSuggestions uses the enclosing Koin scope at call time, so each
            // fetch reads the current geo state rather than the state at creation.
            object : SuggestionSource {
                override val keyword: String
                    get() = "primary"

                override suspend fun fetchSuggestions(): String {
                    val currentState = get<GeoPreferences>().getCurrentState()
                    return RegionNormalizer.getTsmName(currentState.state)
                }
            }
        }

        /* Out of the build until the home and search classes compile (they need TodayItem and the
           compose cards); register again then.
        viewModel {

            PodcastV2HomeViewModel(
                keyValueRepository = get(),
                bookmarkRepository = get(),
                locationRepository = get(),
                subscriptionRepository = get(),
                sectionOrderDao = get(),
                cacheDao = get(),
                suggestionSource = get(),
                listItemContract = get(),
                playlistBuilder = get(),
                audioNotificationDataStreaming = get(named("BEAN_STREAM_AFTER_PLAYLIST")),
                playerListenerRegistry = get()
            )
        }
        */

        viewModel {
            // Arguments are positional, so their order must match the constructor: nine values
            // resolved by type, then the literals false and true as the tenth and eleventh, then
            // one more resolved value.
            PodcastComposeHomeViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                false,
                true,
                get()
            )
        }

        viewModel {
            PodcastSearchViewModel(
                episodeDao = get(),
                showProfileDao = get(),
                playlistUseCase = get()
            )
        }
        factory {
            // Six positional dependencies plus searchModelAdapter are resolved by type; the
            // adapter factories that follow give a new instance on each resolution.
            PodcastHomeAdapter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                searchModelAdapter = get()
            )
        }

        factory { PodcastSectionModelAdapter() }

        factory { PodcastCategoryModelAdapter() }

        factory { MyEpisodeComposeAdapter() }

        factory { AdComposeAdapter() }

        factory { PodcastFeaturedComposeAdapter() }

        factory { SearchModelAdapter() }

        factory {
            // Its single dependency is resolved by type.
            PodcastSearchModelAdapter(
                get()
            )
        }

        factory { AllShowsComposeAdapter() }

        viewModel {
            // This is the aliased app.podcast.ui3 class, separate from the podcast.search2
            // PodcastSearchViewModel registered above; the import alias keeps the two names apart.
            PodcastSearchResultsViewModel(
                suggestionProvider = get(),
                audioStateBroadcaster = get()
            )
        }

        // single: one VoiceSearchHandler is shared by every consumer for the lifetime of the Koin
        // container.
        single { VoiceSearchHandler() }

        factory {
            PodcastSearchService(
                episodeDao = get(),
                showProfileDao = get()
            )
        }

        factory {
            PodcastDateFormatter(get())
        }

        // Registered under the ShowProfileViewModel type, so lookups for that type receive a
        // ShowProfileSubscriptionUseCase; audioManager receives the named stream notification data
        // defined above.
        viewModel<ShowProfileViewModel> {
            ShowProfileSubscriptionUseCase(
                profileDao = get(),
                subscriptionDao = get(),
                dateHelper = get(),
                audioStateBroadcaster = get(),
                playlistUseCase = get(),
                audioManager = get(named("BEAN_STREAM_AFTER_PLAYLIST")),
                abstractPushNotificationManager = get(),
                pushNotificationBackupPreferences = get(),
                podcastV2ShowsBackupPreferences = get()
            )
        }

        viewModel {
            // currentItem2 receives the same named stream notification data, rebuilt for this view
            // model because that definition is a factory.
            PodcastV2SubscriptionViewModel(
                context = get(),
                subscriptionDao = get(),
                playlistUseCase = get(),
                currentItem2 = get(named("BEAN_STREAM_AFTER_PLAYLIST")),
                audioStateBroadcaster = get()
            )
        }

        viewModel {
            ShowListViewModel(
                categoryDao = get(),
                showProfileDao = get()
            )
        }

        // Registered as SubscriptionListener, so view model lookups for that type get a
        // ShowProfileSubscriptionViewModel.
        viewModel<SubscriptionListener> {
            ShowProfileSubscriptionViewModel(
                showProfileDao = get(),
                subscriptionDao = get(),
                onboardingSuggestionDao = get(),
                regionHandler = get(),
                abstractPushNotificationManager = get(),
                pushNotificationBackupPreferences = get(),
                podcastV2ShowsBackupPreferences = get()
            )
        }
    }

    val persistenceModule = module {
        // single: the database is built once, on first resolution, inside runBlocking around the
        // suspend factory, and that first caller's thread waits until it returns; its three
        // arguments are resolved by type.
        single { runBlocking { PodcastsV2Database.factory(get(), get(), get()) } }

        // Factory: a new loader on each resolution, always given the same relative asset path
        // string.
        factory { PodcastsV2Database.OfflineDataLoader(get(), "offlineAssetCache/podcasts.json") }

        // These DAO definitions are factories, but each reads a property of the single database,
        // so every DAO comes from the same database instance.
        factory { get<PodcastsV2Database>().podcastV2Dao }

        factory { get<PodcastsV2Database>().episodeSearchDao }

        factory { get<PodcastsV2Database>().podcastDao }

        factory { get<PodcastsV2Database>().keyValueDao }

        factory { get<PodcastsV2Database>().entryDao }

        factory { get<PodcastsV2Database>().showSectionDao }

        factory { get<PodcastsV2Database>().onboardingSuggestionDao }

        factory { get<PodcastsV2Database>().episodeDao }

        factory { get<PodcastsV2Database>().todayFeaturedPodcastV2Dao }
    }

    /**
     * Declares nothing; loading it adds no bindings.
     */
    val emptyModule = module {
    }

    val networkModule = module {
        factory {
            // LOWER_CASE_WITH_UNDERSCORES maps a field such as showName to the JSON key show_name;
            // this unnamed Gson binding is the one the Retrofit converter below resolves.
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        }

        factory(qualifier = named("BEAN_TELVILIA_RETROFIT_GSON")) {
            // Each resolution builds a new Retrofit with its own single-thread callback executor.
            // The OkHttpClient is resolved by type, and the base URL comes from the string named
            // "BEAN_BASE_URL_STATIC", which Retrofit rejects with IllegalArgumentException unless
            // it ends in '/'.
            Retrofit.Builder()
                .client(get())
                .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                .addConverterFactory(GsonConverterFactory.create(get()))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        // Retrofit's reified create extension builds a PodcastFeedService proxy from the named
        // Retrofit, so each resolution also builds a fresh Retrofit.
        factory { get<Retrofit>(named("BEAN_TELVILIA_RETROFIT_GSON")).create<PodcastFeedService>() }

        factory {
            PodcastV2Grunt(
                context = get(),
                podcastsV2Database = get(),
                showProfileDao = get(),
                showEpisodeDao = get(),
                showSectionDao = get(),
                showCategoryDao = get(),
                featuredDao = get(),
                todayFeaturedPodcastV2Dao = get(),
                suggestionDao = get()
            )
        }

        // Koin's worker DSL supplies WorkerParameters as the definition parameter when WorkManager
        // creates the worker, and the other arguments are resolved by type, so their positions
        // must match each constructor.
        worker { (parameters: WorkerParameters) -> PodcastsV2DownloadWorker(get(), get(), get(), parameters, get()) }
        worker { (parameters: WorkerParameters) -> PodcastDownloadWorker(get(), parameters, get()) }
    }

    /**
     * The list order is the order in which the modules are handed to Koin.
     */
    fun allModules(): List<Module> =
        listOf(cacheModule, viewModelModule, persistenceModule, networkModule, emptyModule)

    /** The name the app-wide aggregator calls. */
    fun getModules(): List<Module> = allModules()

    companion object
}

/** The name the app-wide aggregator (app/di2/KoinModule.kt) uses for these modules. */
typealias PodcastKoinModules = PodcastV2KoinModules
