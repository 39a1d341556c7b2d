package app.today.di

import app.backup.TeamsBackupStore
import app.di2.AdsViewModelFactory
import app.di2.BlankPlaceholderFactory
import app.di2.BlankStateFactory
import app.di2.DefaultConfigFactory
import app.di2.FerdinandMiniPlayerViewModelFactory
import app.di2.GeoWarningDefinition
import app.di2.HomeDataFactory
import app.di2.MedalTallyDefinition
import app.di2.MigrationCardDefinition
import app.di2.NextMatchDefinition
import app.di2.PlayerDataFactory
import app.di2.PlayerStateFactory
import app.di2.SimpleConfigFactory
import app.di2.SimpleDataFactory
import app.di2.TodayPodcastsDefinition
import app.di2.UserGreetingsDefinition
import app.di2.VideoCardDefinition
import app.di2.VideoCardDefinitionFactory
import app.di2.WorldCupCountDownDefinition
import app.di2.WorldCupScoresDefinition
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerSurfaceControl
import app.today.NewsAndTeamsSyncer
import app.user.repository.AppContextHolder
import app.today.TodayGrunt
import app.usecase.NFYServiceUseCase
import com.evlario.sen.ui.newsForYou.NewsForYouViewModel
import com.evlario.sen.ui.newsForYou.TeamsSelectionComposeAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Today home and News For You beans. Needs from the app graph: AppDatabase and its DAOs,
 * FixtureDatabase's NextMatchDao, TodayFeedApi, NewsForYouApi, FerdinandPreferences,
 * FixtureConfiguration, the persistence grunts and the BEAN_FERDINAND_TODAY_REPOSITORY,
 * BEAN_NFY_TEAMSLIST_REPOSITORY and BEAN_NFY_NEWSLIST_REPOSITORY repositories.
 */
val todayModule: Module = module {
    factory {
        TodayGrunt(get(), get(), get(), get(), get(), get(), get(), get(),
            get(named("BEAN_FERDINAND_TODAY_REPOSITORY")))
    }
    factory {
        NewsAndTeamsSyncer(get(), get(named("BEAN_NFY_TEAMSLIST_REPOSITORY")),
            get(named("BEAN_NFY_NEWSLIST_REPOSITORY")))
    }
    factory {
        NFYServiceUseCase(get(named("BEAN_NFY_TEAMSLIST_REPOSITORY")),
            get(named("BEAN_NFY_NEWSLIST_REPOSITORY")), get(), get())
    }
    single { TeamsBackupStore(androidContext(), androidContext().packageName) }
    factory { TeamsSelectionComposeAdapter() }
    viewModel { NewsForYouViewModel(get(), get(), get(), get(), get()) }

    // The Today screen (FerdinandTodayFragment): its view model, use cases and the section views
    // TodayComposeAdapter draws, each a new instance per request; and the landing mini player.
    // The view model reads the playing podcast's position from the app's combined player.
    factory<PlayerControl> { get<PlayerSurfaceControl>() }
    // What the CRM attribute reports of a live-radio tap (UpdateAttributeServiceUseCase) hold on to.
    factory { AppContextHolder(androidContext()) }
    factory(definition = PlayerStateFactory)
    factory(definition = PlayerDataFactory)
    factory(definition = BlankStateFactory)
    factory(definition = BlankPlaceholderFactory)
    factory(definition = VideoCardDefinition)
    factory(definition = VideoCardDefinitionFactory)
    factory(definition = DefaultConfigFactory)
    factory(definition = TodayPodcastsDefinition)
    factory(definition = SimpleDataFactory)
    factory(definition = SimpleConfigFactory)
    factory(definition = WorldCupScoresDefinition)
    factory(definition = WorldCupCountDownDefinition)
    factory(definition = GeoWarningDefinition)
    factory(definition = NextMatchDefinition)
    factory(definition = UserGreetingsDefinition)
    factory(definition = MedalTallyDefinition)
    factory(definition = MigrationCardDefinition)
    factory(definition = HomeDataFactory)
    viewModel(definition = AdsViewModelFactory)
    viewModel(definition = FerdinandMiniPlayerViewModelFactory)
}
