/*
 * Defines AndroidAutoMediaItemsFactory, which ContextModule registers, building
 * AndroidAutoMediaItems from the Context, the radio stream, show profile and episode search DAOs,
 * and AppPreferences.
 */
package app.di2

import android.content.Context
import app.auto.AndroidAutoMediaItems
import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import geo.FerdinandPreferences as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidAutoMediaItemsFactory : (Scope, ParametersHolder) -> AndroidAutoMediaItems {

    /**
     * Each get runs on every call and throws if its type has no binding in the scope.
     */
    override fun invoke(scope: Scope, ctx: ParametersHolder): AndroidAutoMediaItems =

        AndroidAutoMediaItems(
            scope.get<Context>(),
            scope.get<RadioStreamDao>(),
            scope.get<ShowProfileDao>(),
            scope.get<EpisodeSearchDao>(),
            scope.get<AppPreferences>(),
        )
}
