/*
 * Registers Koin bindings for one shared database instance, its DAOs and two sync helpers built
 * from other bindings. defineBeans must run on a module during Koin setup. The database is a
 * single, so every factory below reuses that one instance while producing a fresh DAO or helper on
 * each request.
 */
package app.di2

import androidx.room.RoomDatabase
import app.database.AppDatabaseHolder
import app.today.NewsAndTeamsSyncer
import app.today.TodayGrunt
import com.evlario.sen.db.AppDatabase
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object AppDatabaseModule {
    fun defineBeans(module: Module) {
        module.run {
            // Built lazily on first request from an injected dependency, then cached for the
            // container's lifetime.
            single { AppDatabaseHolder.getDatabase(get()) }

            // Lets callers asking for the base RoomDatabase type receive that same shared
            // instance.
            factory { get<AppDatabase>() as RoomDatabase }

            factory { get<AppDatabase>().seasonalArticleDao() }

            factory { get<AppDatabase>().tradeDao() }

            factory { get<AppDatabase>().remoteTabDao() }

            factory { get<AppDatabase>().radioStreamDao() }

            factory { get<AppDatabase>().remoteRegionDao() }

            factory { get<AppDatabase>().countryDao() }

            factory { get<AppDatabase>().todaySectionsDao() }

            factory { get<AppDatabase>().safeInsertionCountDao() }

            factory { get<AppDatabase>().profileRepository() }

            factory { get<AppDatabase>().senOneConfigDao() }

            // The repository is chosen by qualifier, so a binding with exactly that name must
            // exist or resolution fails when this factory runs.
            factory {
                TodayGrunt(
                    appDatabase = get(),
                    todayApiService = get(),
                    todaySectionsDao = get(),
                    radioStreamsSafeInsertionCountDao = get(),
                    ferdinandPreferences = get(),
                    senFixtureConfiguration = get(),
                    settingsChannelPersistenceGrunt = get(),
                    nextMatchPersistenceGrunt = get(),
                    todayRepository = get(named("BEAN_FERDINAND_TODAY_REPOSITORY"))
                )
            }

            // Both repositories come from named bindings; a missing name only fails when this
            // factory is first requested.
            factory {
                NewsAndTeamsSyncer(
                    apiService = get(),
                    teamsListRepository = get(named("BEAN_NFY_TEAMSLIST_REPOSITORY")),
                    nFYNewsListRepository = get(named("BEAN_NFY_NEWSLIST_REPOSITORY")),
                )
            }
        }
    }
}
