/*
 * Builds FerdinandTodayUseCase from three DAOs in the scope and a TimeAgoFormatter created inline,
 * so each instance gets its own formatter, which no scope definition can replace.
 */
package app.di2

import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.ferdinand.today.FerdinandTodayUseCase
import org.koin.core.parameter.ParametersHolder
import time.TimeAgoFormatter
import org.koin.core.scope.Scope

val PlayerDataFactory: (Scope, ParametersHolder) -> FerdinandTodayUseCase = { scope, _ ->
    FerdinandTodayUseCase(
        scope.get<RadioStreamDao>(),
        scope.get<PodcastDao>(),
        TimeAgoFormatter(),
        scope.get<EpisodeSearchDao>(),
    )
}
