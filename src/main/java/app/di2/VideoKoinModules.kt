/*
 * Wires the video feature into Koin as two modules: one for the database, DAOs, HTTP API,
 * persistor and download worker, and one for view models and list adapters. The database is built
 * once and shared, and every DAO binding reads from that instance. The UI bindings draw those
 * DAOs, plus qualified values from the Koin graph, into view models, while the adapters are
 * rebuilt on every request. Both modules are instance properties, so they must be read from a
 * constructed object through getModules.
 */
package app.di2

import androidx.work.WorkerParameters
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.lormeria.maxwell.feature.video.domain.persistence.VideoPersistor
import com.google.gson.Gson
import geo.FerdinandPreferences as AppPreferences
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import app.livevideo.LiveVideoViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.seeall.SeeAllExploreShowsAdapter
import app.seeall.SeeAllVideosModelAdapter
import app.seeall.VideoSeeAllAdapter
import app.livevideo.VideoSeeAllViewModel
import app.time.TimeRangeFormatter
import feed.video.VideoFeedApi
import videohome.AllVideosGridComposer
import videohome.ShowSectionUseCase
import videohome.ShowsModelAdapter
import videohome.VideoExploreShowsModelAdapter
import videohome.VideoFeaturedModelAdapter
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel
import videohome.VideoShowsSectionModelAdapter
import app.videosearch.SearchModelAdapter
import app.videosearch.VideoSearchModelAdapter
import app.videosearch.VideoSearchViewModel
import eltetor.AllVideosShowProfileModelAdapter
import eltetor.ShowElteTorModelAdapter
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

class VideoKoinModules {

  companion object

  /**
   * Returns the same two module objects on every call, because both were built once when this
   * instance was constructed.
   */
  fun getModules(): List<Module> {
    return listOf(networkAndPersistenceModule, uiModule)
  }

  val networkAndPersistenceModule = module {
    // Koin creates this lazily on first request. Any DAO resolution below can therefore block
    // whichever thread first asks for one while the database is built.
    single {
      // Blocks until the database has been built.
      runBlocking {
        VideoDatabase.factory(
            context = get(),
            loader = get(),
            workerTracker = get()
        )
      }
    }

    // A factory, so each resolution creates a fresh loader for the bundled asset path. Here only
    // the database's construction requests it.
    factory { VideoDatabase.OfflineDataLoader(get(), "offlineAssetCache/video.json") }

    // Each DAO request resolves the shared database first, so the first DAO resolved pays the
    // database's construction cost.
    factory { get<VideoDatabase>().showProfileDao() }
    factory { get<VideoDatabase>().episodeDao() }
    factory { get<VideoDatabase>().showSectionDao() }
    factory { get<VideoDatabase>().featuredVideoDao() }
    factory { get<VideoDatabase>().showDao() }
    factory { get<VideoDatabase>().todayFeaturedDao() }

    // The qualifier keeps this client apart from any other Retrofit binding. Being a factory, each
    // resolution builds a new Retrofit and a new single-thread executor, on which asynchronous
    // callbacks are delivered.
    factory(named("BEAN_VIDEO_RETROFIT_GSON")) {
      Retrofit.Builder()
          .client(get<OkHttpClient>())
          .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
          .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
          .callbackExecutor(Executors.newSingleThreadExecutor())
          .build()
    }

    // Each resolution creates a new API proxy from a newly built Retrofit.
    factory {
      get<Retrofit>(named("BEAN_VIDEO_RETROFIT_GSON")).create(VideoFeedApi::class.java)
    }

    // All seven arguments are matched by type, so their order must follow the constructor's
    // parameter types.
    factory {
      VideoPersistor(
          get(),
          get(),
          get(),
          get(),
          get(),
          get(),
          get()
      )
    }

    // WorkManager supplies the WorkerParameters as a Koin parameter, destructured here. The other
    // dependencies come from the graph.
    worker { (workerParams: WorkerParameters) ->
      VideoDownloadWorker(
          context = get(),
          videoApiService = get(),
          videoGrunt = get(),
          params = workerParams,
          workerTracker = get()
      )
    }

    factory { TimeRangeFormatter(get()) }
  }

  val uiModule = module {
    // The width is in the same units the adapters expect. The ratio is 16/9, about 1.778 as a
    // float.
    factory(named("BEAN_CARD_WIDTH_VIDEO")) { 150.0f }
    factory(named("BEAN_ASPECT_RATIO_IMAGE_HEIGHT_VIDEO")) { 16.0f / 9 }

    // The preferences are fetched only when the first runBlocking read touches lazy.value. Both
    // reads share that instance and block the creating thread until each completes.
    viewModel {
      val lazyAppPreferences = lazy { get<AppPreferences>() }

      VideoHomeViewModel(
          regionCodeId = runBlocking {
            lazyAppPreferences.value.getCurrentState().state.regionCode
          },
          regionId = runBlocking { lazyAppPreferences.value.getLastVideoVisitEpochSeconds() },
          pageSize = get(named("BEAN_NAME_AD_ID_RES")),
          autoPlay = get(named("BEAN_NAME_ADS_ENABLED")),
          videoFeaturedDao = get(),
          showVideoDao = get(),
          exploreShowSectionDao = get(),
          showProfileDao = get(),
          videoShowSectionDao = get(),
          featuredLimit = get(named("BEAN_NAME_ADS_BACKGROUND_COLOR")),
          maxShows = get(named("BEAN_NAME_ADS_PLACEHOLDER")),
          thumbnailWidth = get<Float>(qualifier = named("BEAN_CARD_WIDTH_VIDEO")),
          thumbnailRatioMin = null,
          thumbnailRatioMax = get(named("BEAN_ASPECT_RATIO_IMAGE_HEIGHT_VIDEO")),
          gridColumns = 3
      )
    }

    viewModel {
      ElteTorViewModel(
          showVideoDao = get(),
          showProfileDao = get(),
          pageSize = get(named("BEAN_NAME_AD_ID_RES")),
          isSubscribed = get(named("BEAN_NAME_ADS_ENABLED"))
      )
    }

    viewModel {
      // The positional arguments are resolved by type in constructor order, so reordering
      // the parameters may change what gets injected.
      LiveVideoViewModel(
          get(),
          get(),
          get()
      )
    }

    factory { VideoSeeAllAdapter(get(), get()) }

    // The see-all screen's view model: a section's, all, catch-up or explore-show lists, and the
    // sports hub's and track hub's video lists with ad cards (placed as on the news home).
    viewModel {
      // getOrNull yields null instead of throwing when those two types have no binding. The
      // literal offsets and sizes are fixed here rather than injected.
      VideoSeeAllViewModel(get(), get(), get(), get(), get(), getOrNull(), getOrNull(), get(),
          adsEnabled = get(named("BEAN_NAME_ADS_ENABLED")), adSlotIndex = get(named("BEAN_NAME_AD_ID_RES")),
          adBucketSize = get(named("BEAN_NAME_ADS_PLACEHOLDER")), pageOffset = 3, pageSize = 5)
    }

    factory {
      ShowSectionUseCase(
          showVideoDao = get(),
          videoShowSectionDao = get()
      )
    }

    factory { SeeAllExploreShowsAdapter() }
    // The fixed height of 72 is applied to every see-all thumbnail this adapter produces.
    factory { SeeAllVideosModelAdapter(thumbnailHeight = 72.0f) }
    factory { ShowElteTorModelAdapter(dateHelper = get()) }
    factory { AllVideosShowProfileModelAdapter() }
    // Both named arguments are resolved by their declared types from the adapter factories above,
    // so a fresh instance of each is built.
    factory { ElteTorAdapter(allVideosModelAdapter = get(), showElteTorModelAdapter = get()) }
    factory { ShowsModelAdapter() }
    factory { AllVideosGridComposer() }
    factory { VideoFeaturedModelAdapter() }
    factory { VideoShowsSectionModelAdapter() }
    factory { VideoExploreShowsModelAdapter() }
    // Arguments are resolved by parameter type, so each of the five adapters needs its own binding
    // in this module.
    factory { VideoHomeAdapter(get(), get(), get(), get(), get()) }
    factory { SearchModelAdapter() }
    // Every search adapter gets its own VideoHomeAdapter, which in turn builds five fresh
    // sub-adapters.
    factory { VideoSearchModelAdapter(videoHomeAdapter = get()) }
    // Only the two DAOs are injected, each pulled from the shared database.
    viewModel {
      VideoSearchViewModel(
          showProfileDao = get(),
          showVideoDao = get()
      )
    }
  }
}
