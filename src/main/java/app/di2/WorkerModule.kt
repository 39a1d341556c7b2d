/*
 * Holds creating functions for seven WorkManager workers and two data sources. Each is an object
 * of type Function2<Scope, ParametersHolder, T>, the shape Koin uses for a definition, so it can
 * be handed to a BeanDefinition the way AppModule hands its factories. Each worker function takes
 * its WorkerParameters from index 0 of the passed parameters and pulls every other constructor
 * argument from the scope at call time. The two source functions read nothing from the parameters.
 * Because lookups happen per call, a missing dependency makes creation throw only when that object
 * is requested.
 */
package app.di2

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.fourier.background.service.worker.FourierPlayerWorker
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.NewsForYouTeamsDownloadWorker
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.evlario.sen.workmanager.entitlements.EntitlementsDownloadWorker
import com.evlario.sen.workmanager.news.NewsDownloadWorker
import com.evlario.sen.workmanager.settings.SettingsDownloadWorker
import app.dao.RemoteTabDao
import geo.FerdinandPreferences
import app.network.EntitlementsApi
import app.network.StreamApi
import news.NewsV2Grunt
import news.NewsV2Service
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import settings.persistence.SettingsChannelPersistenceGrunt
import settings.persistence.TodayEntitlementsSource
import app.today.NewsAndTeamsSyncer
import app.today.TodayGrunt
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import tracking.WorkerTracker

/**
 * WorkerModule holds no state of its own, and each nested object is a stateless singleton that
 * serves every call.
 */
object WorkerModule {

    object TodayDownloadWorkerFactory : Function2<Scope, ParametersHolder, TodayDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): TodayDownloadWorker {

            // WorkerParameters cannot come from the scope, so the caller must pass it first.
            // elementAt fails if no value sits at index 0, and the assignment to this typed val
            // fails if that value is of another type.
            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            // The qualifier matters because the class key is erased of its type argument.
            // BEAN_FERDINAND_TODAY_REPOSITORY, BEAN_ENTITLEMENTS_REPOSITORY and
            // BEAN_SETTINGS_REPOSITORY all name the same raw UnstructuredRepository class, and
            // only the name picks one.
            return TodayDownloadWorker(
                scope.get(Context::class, null, null),
                scope.get(TodayGrunt::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null),
                scope.get(UnstructuredRepository::class, named("BEAN_FERDINAND_TODAY_REPOSITORY"), null),
                scope.get(FerdinandPreferences::class, null, null)
            )
        }
    }

    /**
     * NewsForYouNewsDownloadWorker and the teams worker below take the same five arguments in the
     * same order and differ only in the class built.
     */
    object NewsForYouNewsDownloadWorkerFactory : Function2<Scope, ParametersHolder, NewsForYouNewsDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): NewsForYouNewsDownloadWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return NewsForYouNewsDownloadWorker(
                scope.get(Context::class, null, null),
                scope.get(NewsAndTeamsSyncer::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null),
                scope.get(UserProfileRepository::class, null, null)
            )
        }
    }

    /**
     * Each scope.get here resolves afresh per worker. Whether the syncer or repository is shared
     * between the two workers depends on how those types are defined, not on this code.
     */
    object NewsForYouTeamsDownloadWorkerFactory : Function2<Scope, ParametersHolder, NewsForYouTeamsDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): NewsForYouTeamsDownloadWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return NewsForYouTeamsDownloadWorker(
                scope.get(Context::class, null, null),
                scope.get(NewsAndTeamsSyncer::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null),
                scope.get(UserProfileRepository::class, null, null)
            )
        }
    }

    /**
     * Builds the FerdinandTodayResponse repository from the shared UnstructuredDao, passing both
     * the class object and its canonical name. It ignores params, so it can be requested without
     * any.
     */
    object FerdinandTodayResponseFactory : Function2<Scope, ParametersHolder, UnstructuredRepository<FerdinandTodayResponse>> {
        override fun invoke(scope: Scope, params: ParametersHolder): UnstructuredRepository<FerdinandTodayResponse> {

            return UnstructuredRepository(
                scope.get(UnstructuredDao::class, null, null),
                FerdinandTodayResponse::class.java,
                FerdinandTodayResponse::class.java.canonicalName.toString())
        }
    }

    /**
     * Here WorkerParameters is the second argument, right after Context, unlike the workers above.
     * The entitlements repository is chosen by the BEAN_ENTITLEMENTS_REPOSITORY name.
     */
    object EntitlementsDownloadWorkerFactory : Function2<Scope, ParametersHolder, EntitlementsDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): EntitlementsDownloadWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return EntitlementsDownloadWorker(
                scope.get(Context::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null),
                scope.get(UserProfileRepository::class, null, null),
                scope.get(UnstructuredRepository::class, named("BEAN_ENTITLEMENTS_REPOSITORY"), null),
                scope.get(EntitlementsApi::class, null, null)
            )
        }
    }

    /**
     * FourierPlayerWorker needs only Context and its parameters, so it touches the scope once and
     * gets no WorkerTracker.
     */
    object FourierPlayerWorkerFactory : Function2<Scope, ParametersHolder, FourierPlayerWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): FourierPlayerWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return FourierPlayerWorker(
                scope.get(Context::class, null, null),
                workerParams
            )
        }
    }

    /**
     * SettingsDownloadWorker takes TodayEntitlementsSource from the scope. If that type is defined
     * with SettingsRepositoryFactory below, creating this worker also builds a source and resolves
     * its four dependencies.
     */
    object SettingsDownloadWorkerFactory : Function2<Scope, ParametersHolder, SettingsDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): SettingsDownloadWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return SettingsDownloadWorker(
                scope.get(Context::class, null, null),
                scope.get(StreamApi::class, null, null),
                scope.get(TodayEntitlementsSource::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null)
            )
        }
    }

    /**
     * NewsDownloadWorker has the most arguments here, nine, with WorkerParameters seventh. If any
     * one of the eight scope lookups finds nothing, creation throws before the worker exists.
     */
    object NewsDownloadWorkerFactory : Function2<Scope, ParametersHolder, NewsDownloadWorker> {
        override fun invoke(scope: Scope, params: ParametersHolder): NewsDownloadWorker {

            val workerParams: WorkerParameters = params.elementAt(0, WorkerParameters::class)

            return NewsDownloadWorker(
                scope.get(Context::class, null, null),
                scope.get(StreamApi::class, null, null),
                scope.get(RemoteTabDao::class, null, null),
                scope.get(AppDatabase::class, null, null),
                scope.get(NewsV2Service::class, null, null),
                scope.get(NewsV2Grunt::class, null, null),
                workerParams,
                scope.get(WorkerTracker::class, null, null),
                scope.get(FerdinandPreferences::class, null, null)
            )
        }
    }

    /**
     * Returns a TodayEntitlementsSource built from AppDatabase, SettingsChannelPersistenceGrunt,
     * the repository named BEAN_SETTINGS_REPOSITORY and UserRepository. Like
     * FerdinandTodayResponseFactory, it ignores params.
     */
    object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, TodayEntitlementsSource> {
        override fun invoke(scope: Scope, params: ParametersHolder): TodayEntitlementsSource {

            return TodayEntitlementsSource(
                scope.get(AppDatabase::class, null, null),
                scope.get(SettingsChannelPersistenceGrunt::class, null, null),
                scope.get(UnstructuredRepository::class, named("BEAN_SETTINGS_REPOSITORY"), null),
                scope.get(UserRepository::class, null, null)
            )
        }
    }

}
