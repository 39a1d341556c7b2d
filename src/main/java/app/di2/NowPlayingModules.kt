/*
 * Registers Koin definitions for the now-playing feature in three modules: a domain module with
 * the download worker, repository, Retrofit API, refresh use case and notification updater; a data
 * module with time and poll helpers; and an audio-sheet module with view models and player pieces.
 * Each `get()` is resolved from the container when an instance is requested, so every type it
 * needs must be defined in some loaded module. `modules` hands all three over together for
 * loading.
 */
package app.di2

import androidx.work.WorkerParameters
import app.nowplaying.NowPlayingApi
import app.nowplaying.NowPlayingNotificationUpdater
import app.nowplaying.NowPlayingRepository
import app.nowplaying.PollResolver
import app.nowplaying.ShowTimeResolver
import app.nowplaying.TimeFormatter
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingDownloadWorker
import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.audio.PollVoteMerger
import ui.audio.PollsNotificationViewModel
import audioplayer.AudioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import player.AudioPlayerControl
import senone.SenSyncTracker
import senone.TodaySyncEditionResolver
import streaming.StreamManager
import subscription.SubscriptionRepository
import tracking.EventTracker
import warning.AudioWarningViewModel
import warning.LocationWarningViewModel

class NowPlayingModules {

    companion object

    val domainModule: Module = module {
        // The WorkerParameters come from the parameters passed at creation and are destructured
        // here, while the other four constructor arguments are looked up in the container.
        worker { (parameters: WorkerParameters) ->
            NowPlayingDownloadWorker(
                get(),
                parameters,
                get(),
                get(),
                get(),
            )
        }
        factory { NowPlayingRepository(get()) }
        // Because this is a factory, each resolution builds a new Retrofit instance and a new
        // single-thread executor, on which Retrofit callbacks run. The base URL is the String
        // bound under the qualifier "BEAN_BASE_URL_STATIC", and the Gson converter uses the
        // container's Gson.
        factory {
            val httpClient = get<OkHttpClient>()
            val r = Retrofit.Builder()
                .client(httpClient)
            r
                .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                .addConverterFactory(GsonConverterFactory.create(get()))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
                .create(NowPlayingApi::class.java)
        }
        factory {
            // The 600_000L value is fixed here instead of coming from the container.
            RefreshNowPlayingUseCase(
                get(),
                600_000L,
            )
        }

        factory {
            NowPlayingNotificationUpdater(
                get()
            )
        }
    }

    val dataModule: Module = module {
        // `single` gives every consumer one shared TimeFormatter, while the factories below create
        // a fresh instance on each request.
        single { TimeFormatter(get()) }
        factory { ShowTimeResolver(get()) }
        factory { PollResolver() }
        factory { PollVoteMerger() }
        factory { PollsNotificationViewModel(get(), get(), get(), get(), get()) }
    }

    /** The active audio sheet: its view models and the player, sync and tracking pieces it injects. */
    val activeAudioModule: Module = module {
        viewModel { AudioViewModel(get(), get(), get(), get()) }
        viewModel { AudioWarningViewModel() }
        viewModel { LocationWarningViewModel(get()) }
        factory { AudioPlayerControl(get()) }
        factory { TodaySyncEditionResolver() }
        factory { SenSyncTracker(get()) }
        // The SEN Sync picker of the sheet (AppModule's definition, which is not in the build).
        factory(definition = app.di2.DefaultStateFactory)
        factory { EventTracker(get()) }
        // One StreamManager is shared by everything that injects it.
        single { StreamManager() }
        factory { SubscriptionRepository() }
    }

    /**
     * The getter builds a new list on every read, but it holds the same three module instances
     * each time.
     */
    val modules: Collection<Module> get() = listOf(domainModule, dataModule, activeAudioModule)
}
