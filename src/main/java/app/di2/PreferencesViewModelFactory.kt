/*
 * Builds LiveVideoViewModel from TodayFeaturedDao, FeaturedVideoDao and FerdinandPreferences,
 * resolved from the scope and passed in that constructor order; the ParametersHolder goes unused.
 */
package app.di2

import app.livevideo.LiveVideoViewModel
import geo.FerdinandPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.dao.FeaturedVideoDao
import video.dao.TodayFeaturedDao

val PreferencesViewModelFactory: (Scope, ParametersHolder) -> LiveVideoViewModel = { scope, _ ->
    LiveVideoViewModel(
        scope.get<TodayFeaturedDao>(),
        scope.get<FeaturedVideoDao>(),
        scope.get<FerdinandPreferences>()
    )
}
