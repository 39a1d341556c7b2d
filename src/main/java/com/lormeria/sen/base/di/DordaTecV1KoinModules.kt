/*
 * Wires the DordaTec hub's Koin dependency graph into four modules: persistence, network (Retrofit
 * API, download worker, grunt), domain (ad use cases, repositories, mappers) and view model with
 * its Compose adapters. Every `get()` is resolved only when an instance is created, so definitions
 * in one module can depend on definitions in another. The database is the only shared instance,
 * and its DAOs are read from it.
 */
package com.lormeria.sen.base.di

import androidx.work.WorkerParameters
import app.beans.adIdRes
import app.beans.adsBackgroundColor
import app.beans.adsPlaceholderRes
import app.beans.camelCaseGson
import app.beans.adsEnabled
import app.ralberio.ArticleItemMapper
import app.ralberio.ArticleRepository
import app.ralberio.SectionRepository
import app.ralberio.DordaTecAdsUseCase
import app.ralberio.DordaTecAdsUseCaseVariantA
import app.ralberio.DordaTecAdsUseCaseVariantB
import app.ralberio.ShowProfilesMapper
import app.ralberio.network.DordaTecApi
import app.ralberio.network.DordaTecV1Grunt
import app.dordatec.compose.AdComposeAdapter
import app.dordatec.compose.LatestNewsComposeAdapter
import app.dordatec.compose.PodcastsSectionComposeAdapter
import app.dordatec.compose.DordaTecComposeAdapter
import app.dordatec.compose.DordaTecSectionAdapter
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db.DordaTecV1Database
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ralberio.hub.ListItemClickHandler
import ralberio.hub.DordaTecV1ViewModel
import java.util.concurrent.Executors
import app.di2.SettingsPresenterFactory
import app.model.RegionSectionModel
import app.model.SectionModel
import ralberio.DordaTecNavigator

class DordaTecV1KoinModules {

    val persistenceModule = module {

        // Built once and then reused, because this is a `single`. `runBlocking` blocks whichever
        // thread first resolves the database or any DAO until `buildDatabase` returns.
        single { runBlocking { DordaTecV1Database.buildDatabase(get(), scheduler = get()) } }

        // Each DAO request makes a new call on the shared database singleton, so the DAOs never
        // open a second database.
        factory { get<DordaTecV1Database>().exploreShowDao() }
        factory { get<DordaTecV1Database>().sponsorImageDao() }
        factory { get<DordaTecV1Database>().listHeaderDao() }
        factory { get<DordaTecV1Database>().featuredVideoDao() }
    }

    val networkModule = module {

        // Because this is a factory, each resolution builds a new Retrofit with its own
        // single-thread callback executor. The qualifier keeps it apart from any unnamed Retrofit,
        // and its base URL comes from the String named `BEAN_BASE_URL_STATIC`.
        factory(qualifier = named("BEAN_RALBERIO_HUB_V1_RETROFIT_GSON")) {
            Retrofit.Builder()
                .client(get()).baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                .addConverterFactory(GsonConverterFactory.create(camelCaseGson))
                .callbackExecutor(Executors.newSingleThreadExecutor()).build()
        }

        // The qualifier string must match the one on the Retrofit definition above exactly, or
        // resolving `DordaTecApi` fails with a missing-definition error.
        factory {
            get<Retrofit>(
                named("BEAN_RALBERIO_HUB_V1_RETROFIT_GSON"),
            ).create(DordaTecApi::class.java)
        }

        // `WorkerParameters` is passed in as a Koin parameter when the worker is created. The
        // remaining four arguments are resolved from the graph by their constructor types.
        worker { (workerParams: WorkerParameters) ->
            DordaTecV1DownloadWorker(get(), get(), get(), workerParams, get())
        }
        factory { DordaTecV1Grunt(get(), get(), get(), get(), get()) }
    }

    val domainModule = module {

        // use case
        factory {
            // All three ad use cases are built from the same four `app.beans` values, so changing
            // ad configuration there affects every variant.
            DordaTecAdsUseCase(
                adId = adIdRes,
                isAdsEnabled = adsEnabled,
                placeholderRes = adsPlaceholderRes,
                placeholderBackgroundColor = adsBackgroundColor,
            )
        }
        factory {
            DordaTecAdsUseCaseVariantA(
                adId = adIdRes,
                isAdsEnabled = adsEnabled,
                placeholderRes = adsPlaceholderRes,
                placeholderBackgroundColor = adsBackgroundColor,
            )
        }
        factory {
            DordaTecAdsUseCaseVariantB(
                adId = adIdRes,
                isAdsEnabled = adsEnabled,
                placeholderRes = adsPlaceholderRes,
                placeholderBackgroundColor = adsBackgroundColor,
            )
        }

        //services
        factory { SectionRepository(get(), get(), get()) }
        factory { ArticleRepository(get(), get(), get()) }

        factory { ArticleItemMapper(get(), get()) }
        factory { ShowProfilesMapper() }
        // Bound only under `SectionModel`, so asking Koin for `RegionSectionModel` directly finds
        // no definition.
        factory<SectionModel> { RegionSectionModel(get()) }
    }

    val viewModelModule = module {

        // Callers must supply a `Navigator` through `parametersOf`, and a plain `get()` without it
        // fails.
        factory { (listener: ListItemClickHandler.Navigator) -> ListItemClickHandler(listener) }
        // The hub's navigator, built on the fragment passed as parameter.
        factory<DordaTecNavigator>(definition = SettingsPresenterFactory())
        // The ten constructor arguments are resolved by type. The view model is kept by its
        // `ViewModelStore` owner across configuration changes.
        viewModel {
            DordaTecV1ViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // compose
        factory { DordaTecComposeAdapter(get(), get(), get(), get()) }
        // These adapters take no dependencies, so each resolution simply creates a fresh instance.
        factory { AdComposeAdapter() }
        factory { LatestNewsComposeAdapter() }
        factory { PodcastsSectionComposeAdapter() }
        factory { DordaTecSectionAdapter() }
    }

    /**
     * All four modules are returned for loading together. Because resolution is lazy, their order
     * does not affect lookups.
     */
    fun getModules() = listOf(networkModule, persistenceModule, domainModule, viewModelModule)

    companion object
}
