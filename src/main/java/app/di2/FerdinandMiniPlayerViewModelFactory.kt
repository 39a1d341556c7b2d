/*
 * Assembles FerdinandMiniPlayerViewModel from six scope lookups passed positionally in constructor
 * order. Its UnstructuredRepository<FerdinandTodayResponse> uses the same qualifier as
 * AdsViewModelFactory, so both resolve the same definition, and because Koin ignores generic
 * arguments that qualifier alone selects it. FerdinandTodayUseCase is the type PlayerDataFactory
 * constructs.
 */
package app.di2

import app.dao.RadioStreamDao
import app.db.PodcastDao
import app.ferdinand.today.FerdinandTodayUseCase
import app.fourier.notification.PlayerListenerRegistry
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserRepository
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import com.evlario.sen.today.domain.FerdinandTodayResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val FerdinandMiniPlayerViewModelFactory: (Scope, ParametersHolder) -> FerdinandMiniPlayerViewModel = { scope, _ ->
    FerdinandMiniPlayerViewModel(
        scope.get<PlayerListenerRegistry>(),
        scope.get<UserRepository>(),
        scope.get<UnstructuredRepository<FerdinandTodayResponse>>(named("BEAN_FERDINAND_TODAY_REPOSITORY")),
        scope.get<RadioStreamDao>(),
        scope.get<FerdinandTodayUseCase>(),
        scope.get<PodcastDao>(),
    )
}
