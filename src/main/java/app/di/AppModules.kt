/*
 * Wires the app's dependency graph for Koin as four modules, which getModules returns together.
 * The persistence module builds one news database and hands out its DAOs, and the domain module
 * builds use cases and repositories on top of them. The view-model module assembles view models,
 * Compose adapters, ad settings and navigation that consume those. The network module builds
 * Retrofit clients for the news and stream APIs and the download worker. Koin resolves each get()
 * lazily by type or qualifier name, so a definition can depend on one registered in another
 * module.
 */
package app.di

import android.content.Context
import androidx.work.WorkerParameters
import app.beans.adIdRes
import app.beans.adsBackgroundColor
import app.beans.adsPlaceholderRes
import app.beans.camelCaseGson
import app.beans.adsEnabled
import app.news.ui.NewsHomeComposeAdapter
import app.newssearch.NewsSearchViewModel
import app.newssearch.NewsV2SearchAdapter
import app.newssearch.NewsV2SearchModelAdapter
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import news.NewsV2Grunt
import news.NewsV2Service
import news.compose.NewsAdComposeAdapter
import news.compose.NewsAdSpacing
import news.compose.NewsV2HomeComposeAdapter as NewsComposeAdapters
import news.compose.NewsV2HomeComposeAdapter
import news.compose.NewsOddsComposeAdapter
import news.compose.NewsV2LatestNewsComposeAdapter
import news.compose.NewsV2SectionComposeAdapter
import news.home.AdSlotConfig
import news.home.CategoryFeedSource
import news.home.HomeFeedBuilder
import news.home.SectionsByRegionUseCase
import news.home.TopNewsRepository
import news.home.TopNewsRepository2
import news.navigation.NewsListAdSettings
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListViewModel
import news.today.NewsV2TodayViewModel
import newshome.NewsV2HomeClickHandler
import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import app.news.navigation.NewsV2Navigator
import newshome.NewsV2HomeViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network.StreamApi
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

class AppModules {

    companion object

    @JvmField
    val persistenceModule = module {
        // Declared single, so one database exists per Koin container and every DAO factory below
        // reads from that same instance. The first get() of any DAO runs this build on the
        // resolving thread.
        single<NewsV2Database> {
            // Building the database suspends; block until it is ready.
            runBlocking {
                NewsV2Database.buildDatabase(
                    context = get(),
                    workerTracker = get(),
                )
            }
        }

        // Each factory returns one DAO property of the shared database and is bound to that
        // property's type, so get() of a DAO type finds it.
        factory {
            get<NewsV2Database>().headerDao
        }

        factory {
            get<NewsV2Database>().articleDao
        }

        factory {
            get<NewsV2Database>().sectionDao
        }

        factory {
            get<NewsV2Database>().downloadDao
        }
    }

    @JvmField
    val domainModule = module {
        // The constructor arguments are resolved positionally by their parameter types, so adding
        // a parameter needs a matching definition somewhere in the loaded modules.
        factory {
            SectionsByRegionUseCase(get(), get(), get())
        }

        factory {
            CategoryFeedSource(get())
        }

        factory {
            TopNewsRepository2(get(), get(), get())
        }

        factory {
            TopNewsRepository(get(), get(), get())
        }

        factory {
            HomeFeedBuilder(get(), get(), get())
        }
    }

    @JvmField
    val viewModelModule = module {
        // topLatestLimit is 6 and sectionLimit is 5.
        viewModel {
            // The two limits are fixed here rather than resolved, so changing them means editing
            // this call.
            NewsV2HomeViewModel(
                sectionsByRegionUseCase = get(),
                adsUseCase = get(),
                categoriesUseCase = get(),
                newsV2TopLatestUseCase = get(),
                topLatestLimit = 6,
                sectionLimit = 5
            )
        }

        viewModel {
            NewsSearchViewModel(
                articleDao = get(),
                allArticlesUseCase = get(),
            )
        }

        // NewsComposeAdapters is an import alias of NewsV2HomeComposeAdapter, so this definition
        // is bound to that type.
        factory {
            NewsComposeAdapters(get(), get(), get(), get(), get(), get())
        }

        factory {
            NewsAdSpacing()
        }
        factory {
            NewsV2LatestNewsComposeAdapter()
        }
        factory {
            NewsV2SectionComposeAdapter()
        }
        factory {
            NewsOddsComposeAdapter()
        }
        factory {
            NewsV2SearchAdapter()
        }
        factory {
            NewsV2SearchModelAdapter(get())
        }
        factory {
            NewsAdComposeAdapter()
        }
        factory {
            // AdSlotConfig, NewsHomeComposeAdapter and NewsListAdSettings all read the same four
            // app.beans values when each instance is created, so an ad setting is changed in one
            // place for all three.
            AdSlotConfig(
                adNetworkPublisherId = adIdRes,
                adsEnabled = adsEnabled,
                adsPlaceHolderImageRes = adsPlaceholderRes,
                defaultBgColor = adsBackgroundColor,
            )
        }
        factory {
            NewsHomeComposeAdapter(
                adNetworkPublisherId = adIdRes,
                adsEnabled = adsEnabled,
                adsPlaceHolderImageRes = adsPlaceholderRes,
                defaultBgColor = adsBackgroundColor
            )
        }

        // The navigator must be passed with parametersOf when resolving. A plain get() with no
        // parameters fails here.
        // The news screens' navigator, acting from the fragment passed with parametersOf.
        factory { (fragment: Fragment) -> NewsV2Navigator(get(), FragmentNavigatorExecutor(fragment), get()) }

        // The navigator is not in the graph; a caller must pass it with parametersOf, and the
        // handler is typed explicitly as NewsV2HomeClickHandler.
        factory<NewsV2HomeClickHandler> { (navigator: NewsV2HomeClickHandler.Navigator) ->
            NewsV2HomeClickHandler(
                navigator = navigator
            )
        }

        viewModel {
            // The seventh argument is looked up by the qualifier name, so an unqualified
            // definition of the same type is not used for it.
            NewsV2ListViewModel(get(), get(), get(), get(), get(), get(), get(named("BEAN_ODDS_V2_REPOSITORY")), get())
        }
        factory<NewsListAdSettings> {
            NewsListAdSettings(
                adsUnitId = adIdRes,
                enableAds = adsEnabled,
                defaultPlaceholderRes = adsPlaceholderRes,
                defaultBgColor = adsBackgroundColor,
            )
        }

        viewModel {
            NewsV2TodayViewModel(
                todayUseCase = get(),
            )
        }
    }

    @JvmField
    val networkModule = module {
        // The definition is registered under a name, and NewsV2Service asks for it by that name.
        // Because it is a factory, each resolution builds a new Retrofit with a new single-thread
        // executor that runs Call.enqueue callbacks.
        factory(named("BEAN_NEWSV2_RETROFIT_GSON")) {
            Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                .addConverterFactory(GsonConverterFactory.create(camelCaseGson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }
        // Each NewsV2Service resolution also builds a fresh named Retrofit, since both are
        // factories.
        factory<NewsV2Service> {
            get<Retrofit>(
                named("BEAN_NEWSV2_RETROFIT_GSON")
            ).create(NewsV2Service::class.java)
        }
        // Koin's worker factory supplies WorkerParameters when WorkManager creates the job, and
        // the other arguments are resolved by type.
        worker { (workerParams: WorkerParameters) ->
            NewsV2DownloadWorker(
                get<Context>(),
                get<NewsV2Service>(),
                get<NewsV2Grunt>(),
                workerParams,
                get()
            )
        }
        // NewsV2Grunt is built fresh for each worker from five dependencies resolved by type.
        factory<NewsV2Grunt> {
            NewsV2Grunt(get(), get(), get(), get(), get())
        }
        // The static settings and seasonal-tab feeds, on the same host as the news feed; the
        // settings and seasonal news workers and ServiceHolder take it.
        factory<StreamApi> {
            // This Retrofit is built inline and not registered on its own. It sets no callback
            // executor, so enqueue callbacks use Retrofit's Android default, the main thread.
            Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(StreamApi::class.java)
        }
    }

    /**
     * Definitions are only resolved when requested, so the cross-module references work whatever
     * the order of this list.
     */
    fun getModules(): List<Module> {
        return listOf(
            networkModule,
            persistenceModule,
            domainModule,
            viewModelModule,
        )
    }
}
