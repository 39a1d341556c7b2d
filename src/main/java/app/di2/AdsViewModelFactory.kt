/*
 * Builds FerdinandTodayViewModel from 23 positional constructor arguments. All but the literal 7
 * come from the Koin scope, and any lookup without a matching definition throws when the lambda
 * runs. Some of these dependencies, FerdinandTodayUseCase and RadioStreamLocationSortUseCase, are
 * types that sibling factories in this package construct.
 */
package app.di2

import app.analytics3.SensicTracker
import app.dao.RadioStreamDao
import app.dao.SafeInsertionCountDao
import app.dao.TodaySectionsDao
import app.db.EpisodeSearchDao
import app.ferdinand.today.FerdinandTodayUseCase
import app.ferdinand.today.FerdinandTodayViewModel
import app.ferdinand.today.RadioStreamLocationSortUseCase
import app.fixture.format.FixtureDateFormatterUtil
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerListenerRegistry
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import app.usecase.NFYServiceUseCase
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import com.lormeria.sen.data.model.server.SettingsResponse
import geo.FerdinandPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The two named Int lookups share a type, so swapping them still compiles but passes wrong values.
 * Koin keys lookups on the class without its generic arguments, so the three
 * UnstructuredRepository lookups are told apart only by their named qualifiers, which must match
 * the registered strings exactly. The ParametersHolder is ignored.
 */
val AdsViewModelFactory: (Scope, ParametersHolder) -> FerdinandTodayViewModel = { scope, _ ->
    FerdinandTodayViewModel(
        scope.get<PlayerListenerRegistry>(),
        scope.get<Boolean>(named("BEAN_NAME_ADS_ENABLED")),
        scope.get<Int>(named("BEAN_NAME_AD_ID_RES")),
        scope.get<Int>(named("BEAN_NAME_ADS_PLACEHOLDER")),
        scope.get<FerdinandPreferences>(),
        scope.get<RadioStreamLocationSortUseCase>(),
        scope.get<TodaySectionsDao>(),
        scope.get<RadioStreamDao>(),
        scope.get<SafeInsertionCountDao>(),
        scope.get<NowPlayingRepository>(),
        scope.get<ShowTimeResolver>(),
        scope.get<SensicTracker>(),
        scope.get<FerdinandTodayUseCase>(),
        scope.get<UnstructuredRepository<FerdinandTodayResponse>>(named("BEAN_FERDINAND_TODAY_REPOSITORY")),
        scope.get<UnstructuredRepository<FixtureOddsV2Response>>(named("BEAN_ODDS_V2_REPOSITORY")),
        scope.get<FixtureDateFormatterUtil>(),
        scope.get<UserRepository>(),
        scope.get<UserProfileRepository>(),
        scope.get<NFYServiceUseCase>(),
        7,
        scope.get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")),
        scope.get<EpisodeSearchDao>(),
        scope.get<PlayerControl>(),
    )
}
