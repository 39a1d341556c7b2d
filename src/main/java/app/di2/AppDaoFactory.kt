/*
 * Koin definition that hands out the SafeInsertionCountDao by asking the AppDatabase already
 * registered in the scope for its getThirdDao accessor.
 */
package app.di2

import app.dao.SafeInsertionCountDao
import com.evlario.sen.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppDaoFactory : Function2<Scope, ParametersHolder, SafeInsertionCountDao> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SafeInsertionCountDao {
        return scope.get<AppDatabase>().getThirdDao()
    }
}
