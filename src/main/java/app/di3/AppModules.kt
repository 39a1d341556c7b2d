/*
 * Declares the Koin modules that wire the audio player, its use cases and the audio view models.
 * playerModule builds the Stadium and Chromecast service binders and a CombinedPlayer from them,
 * then offers that one player under several player and broadcaster interfaces. dataModule chains
 * use cases from AudioStreamResolver down to DAOs and repositories, and viewModelModule hands the
 * combined player's interfaces to the view model. Many dependencies, such as Context,
 * FerdinandPreferences, the DAOs and the qualified UnstructuredRepository beans, are not defined
 * here, so another loaded module must supply them or Koin fails when it first resolves them.
 */
package app.di3

import app.audio3.ActiveAudioViewModel
import app.audio.adapter.LiveStreamDataAdapter
import app.audio.adapter.PlaybackResumeAdapter
import app.analytics.AnalyticsManager
import android.app.Application
import android.content.Context
import app.base.ApplicationContextHolder
import app.active.ActiveAudioButtonsViewModel
import app.cast.CastManager
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.background.service.IExoplayerViewController
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.domain.IAudioPlayerAndStateBroadcaster
import com.lormeria.fourier.domain.IAudioPlayerBaseInterface
import com.lormeria.fourier.domain.IAudioPlayerInterface
import com.lormeria.fourier.domain.IAudioStateBroadcaster
import geo.FerdinandPreferences
import geo.GeoPreferences
import app.db.EpisodeSearchDao
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import com.lormeria.sen.data.TodaySyncResponse
import audio.player2.CombinedPlayerServiceBinder as CombinedPlayer
import app.dao.RadioStreamDao
import app.user.repository.UserRepository
import stadium.datastore.FourierStadiumMetadataRepository
import stadium.datastore.FourierStadiumMetadataStore
import app.dao.SenOneConfigDao
import app.analytics3.SensicTracker
import app.audio.usecase.AudioAdobeAnalyticsUseCase
import app.audio.usecase.AudioAnalyticsUseCase
import app.audio.usecase.AudioRequireLoginUseCase
import app.audio.usecase.AudioStreamResolver
import app.audio.usecase.AvoidPlayingSameAudioUseCase
import app.audio.usecase.PlayAnyDataUseCase
import app.audio.usecase.PodcastOffsetPositionUseCase
import app.audio.usecase.RemoteChannelAuthUseCase
import xyz.bellalor.fourier.stadium.v2.background.StadiumPlayerServiceBinder

class AppModules {
    val playerModule = module {
        // Both Boolean factories differ only by qualifier. The lookups below rebuild the qualifier
        // with named() on the same string, so the strings must match exactly or Koin finds no
        // definition.
        val isCompactViewQualifier = named("IS_COMPACT_VIEW")
        factory(isCompactViewQualifier) { true }

        val chromeCastQualifier = named("IS_CHROMECAST_SUPPORTED_FOR_LIVE_STREAMS")
        // This is always false here, so forceCast is false for the Chromecast binder built in this
        // module.
        factory(chromeCastQualifier) { false }

        // The repository this needs is declared further down. Koin resolves definitions when they
        // are first requested, so their order inside the module does not matter.
        single {
            StadiumPlayerServiceBinder(
                get<Context>(),
                get<Boolean>(named("IS_COMPACT_VIEW")),
                get<FourierStadiumMetadataRepository>(),
            )
        }

        // castEnabled reads the IS_COMPACT_VIEW flag, so it receives true.
        single {
            ChromecastPlayerServiceBinder.getInstance(
                application = androidApplication(),
                castEnabled = get<Boolean>(named("IS_COMPACT_VIEW")),
                forceCast = get<Boolean>(
                    named("IS_CHROMECAST_SUPPORTED_FOR_LIVE_STREAMS")
                ),
            )
        }

        // The player service sends its states to the binder that bound it last, so the binder that
        // plays (whose listeners the combined player forwards) also fills the Fourier view slot.
        single {
            // The same Chromecast binder fills both Chromecast slots
            val chromecastBinder = ChromecastPlayerServiceBinder.getInstance(
                application = androidApplication(),
                castEnabled = get<Boolean>(named("IS_COMPACT_VIEW")),
                forceCast = get<Boolean>(
                    named("IS_CHROMECAST_SUPPORTED_FOR_LIVE_STREAMS")
                ),
            )
            // CombinedPlayer takes the Chromecast binder three times and the Stadium binder twice, in
            // this order; swapping arguments changes which binder backs each slot.
            CombinedPlayer(
                chromecastBinder,
                chromecastBinder,
                chromecastBinder,
                get<StadiumPlayerServiceBinder>(),
                get<StadiumPlayerServiceBinder>(),
            )
        }

        // This is a single, so it is built only when something first asks for it and is then
        // reused.
        single {
            FourierPlayerServiceBinder.getInstance(
                application = androidApplication()
            )
        }

        // These interface factories all return the one CombinedPlayer single, so every consumer of
        // these interfaces shares the same player. The cast throws ClassCastException at
        // resolution if CombinedPlayer lacks that interface.
        factory<IAudioPlayerBaseInterface> { get<CombinedPlayer>() as IAudioPlayerBaseInterface }

        factory<IAudioPlayerInterface> { get<CombinedPlayer>() as IAudioPlayerInterface }

        factory<IExoplayerViewController> { get<CombinedPlayer>() as IExoplayerViewController }

        factory<IAudioPlayerAndStateBroadcaster> {
            // Unlike its neighbours, this one resolves to the Chromecast binder single, not the
            // combined player.
            get<ChromecastPlayerServiceBinder>() as IAudioPlayerAndStateBroadcaster
        }

        factory<IAudioStateBroadcaster> { get<CombinedPlayer>() as IAudioStateBroadcaster }

        // Nothing else binds these; singles, so one DataStore serves the stadium metadata file
        // and one tracker holds the measurement session.
        single { FourierStadiumMetadataRepository(FourierStadiumMetadataStore(get()).getStadiumMetadataStore()) }

        single { SensicTracker(get()) }

        // A factory, so each injection gets a new CastManager.
        factory { CastManager() }
    }

    val dataModule = module {
        // GeoPreferences is served by the FerdinandPreferences instance, which must be defined in
        // another module.
        factory<GeoPreferences> { get<FerdinandPreferences>() as GeoPreferences }

        // Resolving this walks the whole chain: PlaybackResumeAdapter, PlayAnyDataUseCase and
        // their own dependencies. Because most links are factories, each resolution builds a fresh
        // graph that reuses only the singles.
        factory {
            AudioStreamResolver(
                get<PlaybackResumeAdapter>(),
                get<PlayAnyDataUseCase>(),
            )
        }

        factory {
            PlaybackResumeAdapter(
                get<PodcastOffsetPositionUseCase>(),
                get<LiveStreamDataAdapter>(),
                get<RadioStreamDao>(),
            )
        }

        factory {
            PlayAnyDataUseCase(
                get<AudioAnalyticsUseCase>(),
                get<AudioRequireLoginUseCase>(),
                get<AvoidPlayingSameAudioUseCase>(),
                get<SenOneConfigDao>(),
                get<UserRepository>(),
                get<UnstructuredRepository<SenStadiumStreamMetadataResponse>>(named("BEAN_SEN_STADIUM_STREAM_METADATA_REPOSITORY")),
            )
        }

        // As a single, one instance is shared by every PlayAnyDataUseCase, and its broadcaster is
        // the CombinedPlayer from the interface factory above.
        single { AvoidPlayingSameAudioUseCase(get<IAudioStateBroadcaster>()) }

        factory { AudioRequireLoginUseCase(get<RemoteChannelAuthUseCase>()) }

        // This takes the concrete CombinedPlayer, not one of its interfaces.
        factory {
            AudioAnalyticsUseCase(
                get<CombinedPlayer>(),
                get<AudioAdobeAnalyticsUseCase>(),
            )
        }

        factory { PodcastOffsetPositionUseCase(get<EpisodeSearchDao>()) }

        factory {
            LiveStreamDataAdapter(
                get<GeoPreferences>(),
                get<NowPlayingRepository>(),
                get<ShowTimeResolver>(),
            )
        }

        factory {
            AudioAdobeAnalyticsUseCase(
                get<FerdinandPreferences>(),
                get<AnalyticsManager>(),
                get<ApplicationContextHolder>(),
                get<NowPlayingRepository>(),
                get<ShowTimeResolver>(),
                get<SensicTracker>(),
                get<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY")),
            )
        }
    }

    /**
     * Loading this module adds no definitions.
     */
    val noopModuleC = module {
        //This module has no implementation at the moment
    }
    /**
     * viewModel definitions are created through Koin's ViewModel support, so each owner keeps its
     * instance across configuration changes.
     */
    val viewModelModule = module {
        viewModel { ActiveAudioButtonsViewModel(get<FerdinandPreferences>()) }

        viewModel {
            // The broadcaster and the view controller both resolve to the same CombinedPlayer.
            ActiveAudioViewModel(
                get<Application>(),
                get<IAudioStateBroadcaster>(),
                get<IExoplayerViewController>(),
            )
        }
    }

    val noopModuleD = module {
        //This module has no implementation at the moment
    }

    /**
     * No type-and-qualifier pair is defined twice across these modules, so the list order does not
     * decide which definition wins.
     */
    fun allModules() = listOf(
        playerModule, dataModule, noopModuleD, viewModelModule, noopModuleC
    )

    companion object
}
