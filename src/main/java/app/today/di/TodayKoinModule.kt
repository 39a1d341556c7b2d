package app.today.di

import app.backup.TeamsBackupStore
import app.today.NewsAndTeamsSyncer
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
 * Today home (C1) and News For You (E6) beans. Needs from the app graph: AppDatabase and its DAOs,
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
}
