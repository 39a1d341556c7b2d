/*
 * Composes TodayComposeAdapter from fifteen section adapters and views, each resolved from the
 * Koin scope and passed positionally. Factories here construct several of these types:
 * ListenLiveComposeAdapter in BlankStateFactory, WatchLiveComposeAdapter in
 * BlankPlaceholderFactory, TodayNewsComposeAdapter in VideoCardDefinitionFactory,
 * TodayNewsForYouComposeAdapter in DefaultConfigFactory, GamblingHelpComposedView in
 * SimpleDataFactory and BreakingNewsComposedView in SimpleConfigFactory.
 */
package app.di2

import app.today.compose.ListenLiveComposeAdapter as BlankStateComposeView
import app.today.compose.BreakingNewsComposedView
import app.today.compose.GamblingHelpComposedView
import app.today.compose.GeoWarningComposeView
import app.today.compose.MedalTallySectionComposeAdapter
import app.today.compose.NextMatchComposeView
import app.today.compose.SenzMigrationCardComposeAdapter
import app.today.compose.TodayComposeAdapter
import app.today.compose.TodayNewsComposeAdapter
import app.today.compose.TodayNewsForYouComposeAdapter
import app.today.compose.TodayPodcastsComposeAdapter
import app.today.compose.TodayVideosComposeAdapter
import app.today.compose.UserGreetingsTodayComposedView as UserGreetingsTodayView
import app.today.compose.WatchLiveComposeAdapter
import app.today.compose.WorldCupCountDownComposeView
import app.today.compose.WorldCupScoresComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The aliases BlankStateComposeView and UserGreetingsTodayView only rename
 * ListenLiveComposeAdapter and UserGreetingsTodayComposedView locally, and lookup still uses the
 * real classes. A type with no scope definition makes this lambda throw when it runs, not at
 * compile time.
 */
val HomeDataFactory: (Scope, ParametersHolder) -> TodayComposeAdapter = { scope, _ ->
    TodayComposeAdapter(
        scope.get<BlankStateComposeView>(),
        scope.get<WatchLiveComposeAdapter>(),
        scope.get<TodayVideosComposeAdapter>(),
        scope.get<TodayNewsComposeAdapter>(),
        scope.get<TodayNewsForYouComposeAdapter>(),
        scope.get<TodayPodcastsComposeAdapter>(),
        scope.get<GamblingHelpComposedView>(),
        scope.get<BreakingNewsComposedView>(),
        scope.get<WorldCupScoresComposedView>(),
        scope.get<WorldCupCountDownComposeView>(),
        scope.get<GeoWarningComposeView>(),
        scope.get<NextMatchComposeView>(),
        scope.get<UserGreetingsTodayView>(),
        scope.get<MedalTallySectionComposeAdapter>(),
        scope.get<SenzMigrationCardComposeAdapter>(),
    )
}
