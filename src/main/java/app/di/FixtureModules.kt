/*
 * Wires the fixture feature into Koin as three modules: screen view models and repositories,
 * background workers, and the fixture database with its DAOs. Koin resolves each definition only
 * when something requests it, so definitions in one module can depend on definitions in another or
 * in modules elsewhere. The odds V2 repository is bound under the qualifier
 * "BEAN_ODDS_V2_REPOSITORY". The V2 download worker and both odds-aware view models fetch it
 * through that qualifier. The database is one singleton, and every DAO is taken from it.
 */
package app.di

import androidx.work.WorkerParameters
import app.fixtures.api.FixtureOddsApi
import app.fixtures.api.FixturesNewsApi
import fixture.detail.broadcast.BroadcastDataSource
import fixture.detail.broadcast.BroadcastImageRepository
import fixture.detail.broadcast.FixtureDetailBroadcastViewModel
import app.fixture.config.FixtureConfiguration
import com.lormeria.bardeen.feature.fixture.domain.data.FixtureOddsWorkerObserver
import com.lormeria.bardeen.feature.fixture.domain.data.db.FixtureDatabase
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.BrariTixDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureOddsDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureOddsV2DownloadWorker
import app.sync.SyncPolicy
import app.fixture.FixtureDao
import braritix.AbstractFixtureDetailNewsViewModel
import app.fixture.format.FixtureDateFormatterUtil
import app.fixture.format.FixtureDetailOddsViewModel
import app.fixture.format.FixtureDetailTeamsViewModel
import fixture.pager.FixturePagerViewModel
import fixture.worker.FixtureNextMatchGrunt
import fixture.worker.FixtureOddsGrunt
import fixture.list.FixtureAdapterFactory
import fixture.list.FixtureModel
import fixture.list.FixturePagerListAdapter
import fixture.list.FixturePagerListViewModel
import fixture.list.RoundCache
import app.network.ApiClientFactory
import app.fixture.news.NewsItemMapper
import feature.fixture.nextmatch.AbstractNextMatchBroadcastRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recycler.ItemDiffCallback
import app.fixture.broadcast.FixtureBroadcastRepositoryImpl
import retrofit2.Retrofit
import app.time2.AndroidClockFormat
import app.time2.ClockFormat
import tracking.WorkerTracker
import app.persistence.unstructured.UnstructuredRepository
import app.nextmatch.NextMatchBroadcastRepository
import app.nextmatch.NextMatchBroadcastUseCase

class FixtureModules {

    // Built on each access, so the module properties below are already initialized.
    val modules get() = listOf(fixtureModule, workerModule, databaseModule)

    /**
     * The date patterns are read once, when the companion is first loaded. Every FixtureModules
     * instance and every resolution of the DatePatterns factory then hands out that same object.
     */
    companion object {
        private val dateFormatterConfig = FixtureDateFormatterUtil.DatePatterns.get()
    }

    /**
     * factory builds a new object on every get, while single keeps one instance per Koin
     * container. That difference decides which of these objects share state.
     */
    val fixtureModule = module {
        viewModel {
            FixtureDetailTeamsViewModel(
                get<FixtureDao>(),
                get(),
            )
        }
        viewModel { FixturePagerViewModel(get(), get()) }

        // This view model is registered under its abstract type, so callers must request
        // AbstractFixtureDetailNewsViewModel. NewsItemMapper is not registered under its own type.
        viewModel<AbstractFixtureDetailNewsViewModel> {
            NewsItemMapper(get(), get())
        }

        viewModel {
            FixtureDetailBroadcastViewModel(get())
        }

        viewModel {
            // The qualifier string must match the one on the UnstructuredRepository definition
            // exactly. Otherwise resolution fails at runtime when the view model is created.
            FixtureDetailOddsViewModel(get(), get(), get(named("BEAN_ODDS_V2_REPOSITORY")))
        }

        viewModel {
            NextMatchBroadcastUseCase(get(), get(), get(), get())
        }


        factory {
            BroadcastDataSource(get(), get(), get())
        }

        factory {
            FixtureBroadcastRepositoryImpl(get(), get(), get(), get())
        }

        // The broadcast repository is also served under its image repository type.
        factory<BroadcastImageRepository> { get<FixtureBroadcastRepositoryImpl>() }

        // A new API proxy is created from the shared Retrofit instance on each resolution.
        factory<FixtureOddsApi> {
            get<Retrofit>().create(FixtureOddsApi::class.java)
        }

        factory<FixturesNewsApi> {
            // A separate Retrofit is built through ApiClientFactory on every resolution, so this
            // API does not share the default Retrofit configuration.
            val kotlinxRetrofit = get<ApiClientFactory>().createDynamicFeedRetrofit(get())
            kotlinxRetrofit.create(FixturesNewsApi::class.java)
        }

        factory<ClockFormat> { AndroidClockFormat(get()) }

        factory {
            FixtureDateFormatterUtil(get(), get<ClockFormat>(), get())
        }

        // The factory always returns the companion's single instance, so it behaves like a shared
        // value.
        factory<FixtureDateFormatterUtil.DatePatterns> {
            dateFormatterConfig
        }


        factory {
            // Like the odds view model, this takes the odds V2 repository through the named
            // qualifier.
            FixturePagerListViewModel(get(), get(), get(), get(), get(), get(named("BEAN_ODDS_V2_REPOSITORY")))
        }

        // Being single, one RoundCache holds its contents for every consumer for the container's
        // lifetime.
        single() { RoundCache() }
        // The qualifier "FixtureListDiffUtil" must match the one used for diffUtil in the adapter
        // factory below.
        factory<ItemDiffCallback<FixtureModel>>(named("FixtureListDiffUtil")) { FixturePagerListAdapter.DiffCallback() }

        // This singleton resolves its arguments only once, on first creation. So it keeps the
        // first FixturePagerListViewModel the factory produced, even though that view model is a
        // factory definition.
        single() {
            FixtureAdapterFactory(
                fixtureDateFormatter = get(),
                diffUtil = get(named("FixtureListDiffUtil")),
                fixtureConfiguration = get(),
                fixturePagerListState = get(),
                workSupervisor = get(),
                fixturePagerListViewModel = get()
            )
        }

        single() { FixtureConfiguration(get()) }

        // The configuration singleton is also served under its interface.
        single<SyncPolicy> { get<FixtureConfiguration>() }

        single() {
            FixtureOddsWorkerObserver(get(), get())
        }

        // These grunts are fresh on each request and are passed into FixtureOddsDownloadWorker in
        // the worker module.
        factory() { FixtureOddsGrunt(get(), get()) }
        factory() { FixtureNextMatchGrunt(get(), get()) }

        factory<AbstractNextMatchBroadcastRepository> {
            NextMatchBroadcastRepository(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

    val workerModule = module {
        // The worker factory supplies WorkerParameters as a definition parameter when it creates
        // the worker. The other constructor arguments come from the graph.
        worker { (params: WorkerParameters) ->
            FixtureDownloadWorker(
                applicationContext = get(),
                fixtureApiService = get(),
                fixtureDao = get(),
                brariTixDao = get(),
                db = get(),
                workSupervisor = get(),
                workerParams = params,
                workerTracker = get()
            )
        }
        worker { (params: WorkerParameters) ->
            BrariTixDownloadWorker(
                applicationContext = get(),
                fixtureDynamicApiService = get(),
                brariTixDao = get(),
                fixtureDao = get(),
                workerParams = params,
                workerTracker = get()
            )
        }

        worker { (params: WorkerParameters) ->
            FixtureOddsDownloadWorker(
                applicationContext = get(),
                fixtureApiService = get(),
                oddsGrunt = get(),
                nextMatchGrunt = get(),
                workerParams = params,
                workerTracker = get()
            )
        }
        worker { (params: WorkerParameters) ->
            FixtureOddsV2DownloadWorker(
                context = get(),
                params = params,
                workerTracker = get<WorkerTracker>(),
                fixtureApiService = get(),
                unstructuredRepository = get(named("BEAN_ODDS_V2_REPOSITORY"))
            )
        }

        // Entries are keyed by the response class's canonical name. Every holder of this qualifier
        // therefore reads and writes the same stored item: the V2 worker and the odds view models.
        factory(named("BEAN_ODDS_V2_REPOSITORY")) { UnstructuredRepository(
            unstructuredDao = get(),
            clazz = FixtureOddsV2Response::class.java,
            key = FixtureOddsV2Response::class.java.canonicalName.toString()
        ) }
    }

    val databaseModule = module {
        // The database is built once, and its two arguments are resolved from the graph at that
        // time.
        single { FixtureDatabase.buildDatabase(get(),get()) }
        // Each DAO request goes through the single database instance, so all DAOs share it.
        factory { get<FixtureDatabase>().activeMatchDao() }
        factory { get<FixtureDatabase>().broadcastDao() }
        factory { get<FixtureDatabase>().matchDao() }
        factory { get<FixtureDatabase>().nextMatchOddsDao() }
    }

}
