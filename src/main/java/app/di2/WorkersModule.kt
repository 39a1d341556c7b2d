/*
 * Registers background workers and the objects they depend on as Koin factory definitions, so each
 * lookup builds a fresh instance from whatever the current scope resolves. Worker definitions read
 * their WorkerParameters from the caller-supplied parameters, while their other collaborators come
 * from the scope itself. The backup restore worker is built in two steps: its definition asks the
 * scope for a RestoreAction, which a separate unqualified definition satisfies with a
 * BackupRestoreTask. Supporting persistence objects are registered without qualifiers and resolved
 * by type alone.
 */
package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.backup.EpisodeStateBackupPreferences
import app.backup.PushNotificationBackupPreferences
import app.backup.ShowsBackupPreferences
import app.dao.CountryDao
import app.dao.RadioStreamDao
import app.dao.RemoteRegionDao
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.fixture.NextMatchDao
import app.persistence.unstructured.UnstructuredRepository
import app.push.notifications.BackupRestoreTask
import app.push.notifications.PodcastTopicSubscriber
import app.pushnotification.AbstractPushNotificationUseCase
import com.lormeria.bardeen.feature.fixture.domain.data.db.FixtureDatabase
import com.lormeria.fourier.background.service.worker.FourierPlayerWorker
import com.lormeria.sen.data.backup.BackupRestoreWorker
import com.lormeria.sen.data.update.SharedPreferencesMigrationWorker
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.NewsForYouTeamsDownloadWorker
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.evlario.sen.workmanager.entitlements.EntitlementsDownloadWorker
import com.evlario.sen.workmanager.news.NewsDownloadWorker
import com.evlario.sen.workmanager.settings.SettingsDownloadWorker
import geo.FerdinandPreferences
import app.di2.WorkerModule.EntitlementsDownloadWorkerFactory
import app.di2.WorkerModule.FerdinandTodayResponseFactory
import app.di2.WorkerModule.FourierPlayerWorkerFactory
import app.di2.WorkerModule.NewsDownloadWorkerFactory
import app.di2.WorkerModule.NewsForYouNewsDownloadWorkerFactory
import app.di2.WorkerModule.NewsForYouTeamsDownloadWorkerFactory
import app.di2.WorkerModule.SettingsDownloadWorkerFactory
import app.di2.WorkerModule.SettingsRepositoryFactory
import app.di2.WorkerModule.TodayDownloadWorkerFactory
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.lormeria.sen.data.TodaySyncResponse
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import settings.persistence.SettingsChannelPersistenceGrunt
import settings.persistence.SettingsNextMatchPersistenceGrunt
import settings.persistence.TodayEntitlementsSource

/**
 * Applied to a Koin Module and adds every definition below to it; nothing is built until a
 * definition is requested.
 */
public object WorkersModule : Lambda<Unit>(1), Function1<Module, Unit> {
  final override fun invoke(module: Module): Unit {
    // Workers are registered under their own type qualifier and additionally bound as ListenableWorker.
    module.factory<FourierPlayerWorker>(named<FourierPlayerWorker>(), FourierPlayerWorkerFactory) bind ListenableWorker::class

    module.factory<SettingsDownloadWorker>(named<SettingsDownloadWorker>(), SettingsDownloadWorkerFactory) bind ListenableWorker::class

    module.factory<NewsDownloadWorker>(named<NewsDownloadWorker>(), NewsDownloadWorkerFactory) bind ListenableWorker::class

    // A null qualifier means lookups match on the TodayEntitlementsSource type alone, so a second
    // unqualified definition of that type would conflict with this one.
    module.factory<TodayEntitlementsSource>(null, SettingsRepositoryFactory)

    // Built by TodaySyncRepositoryFactory below, which needs the database, three DAOs and a named
    // sync repository to be resolvable in the same scope.
    module.factory<SettingsChannelPersistenceGrunt>(null, TodaySyncRepositoryFactory)

    module.factory<SettingsNextMatchPersistenceGrunt>(null, FixtureRepositoryFactory)

    module.factory<BackupRestoreWorker>(named<BackupRestoreWorker>(), BackupRestoreWorkerFactory) bind ListenableWorker::class

    // Kept unqualified because BackupRestoreWorkerFactory asks for RestoreAction by type with no
    // qualifier; giving this a name would make that lookup fail.
    module.factory<BackupRestoreWorker.RestoreAction>(null, BackupRestoreDependenciesFactory)

    module.factory<SharedPreferencesMigrationWorker>(named<SharedPreferencesMigrationWorker>(), SharedPreferencesMigrationWorkerFactory) bind ListenableWorker::class

    module.factory<TodayDownloadWorker>(named<TodayDownloadWorker>(), TodayDownloadWorkerFactory) bind ListenableWorker::class

    module.factory<NewsForYouNewsDownloadWorker>(named<NewsForYouNewsDownloadWorker>(), NewsForYouNewsDownloadWorkerFactory) bind ListenableWorker::class

    module.factory<NewsForYouTeamsDownloadWorker>(named<NewsForYouTeamsDownloadWorker>(), NewsForYouTeamsDownloadWorkerFactory) bind ListenableWorker::class

    // The string qualifier must match exactly at every lookup, since this type is not registered
    // under a type-derived name like the workers are.
    module.factory<UnstructuredRepository<FerdinandTodayResponse>>(named("BEAN_FERDINAND_TODAY_REPOSITORY"), FerdinandTodayResponseFactory)

    module.factory<EntitlementsDownloadWorker>(named<EntitlementsDownloadWorker>(), EntitlementsDownloadWorkerFactory) bind ListenableWorker::class
  }

  /**
   * Gathers the app database, the radio stream, region and country DAOs, and a named sync
   * repository, then passes them to the constructor in that order.
   */
  public object TodaySyncRepositoryFactory : Lambda<SettingsChannelPersistenceGrunt>(2), Function2<Scope, ParametersHolder, SettingsChannelPersistenceGrunt> {
    final override fun invoke(scope: Scope, params: ParametersHolder): SettingsChannelPersistenceGrunt {
      val database = scope.get<AppDatabase>(null, null)
      val radioStreamDao = scope.get<RadioStreamDao>(null, null)
      val remoteRegionDao = scope.get<RemoteRegionDao>(null, null)
      val countryDao = scope.get<CountryDao>(null, null)
      // This lookup uses the sync-specific name and the TodaySyncResponse type, so it does not
      // pick up the FerdinandTodayResponse repository registered in this module under a different
      // name.
      val ferdinandSyncRepository = scope.get<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"), null)
      return SettingsChannelPersistenceGrunt(database, radioStreamDao, remoteRegionDao, countryDao, ferdinandSyncRepository)
    }
  }

  /**
   * Pairs the fixture database with its next-match DAO; both are looked up by type only.
   */
  public object FixtureRepositoryFactory : Lambda<SettingsNextMatchPersistenceGrunt>(2), Function2<Scope, ParametersHolder, SettingsNextMatchPersistenceGrunt> {
    final override fun invoke(scope: Scope, params: ParametersHolder): SettingsNextMatchPersistenceGrunt {
      val database = scope.get<FixtureDatabase>(null, null)
      val nextMatchDao = scope.get<NextMatchDao>(null, null)
      return SettingsNextMatchPersistenceGrunt(database, nextMatchDao)
    }
  }

  /**
   * The WorkerParameters come from the request, not the scope, so whoever resolves this worker
   * must pass them.
   */
  public object BackupRestoreWorkerFactory : Lambda<BackupRestoreWorker>(2), Function2<Scope, ParametersHolder, BackupRestoreWorker> {
    final override fun invoke(scope: Scope, params: ParametersHolder): BackupRestoreWorker {
      // Index 0 is required: the WorkerParameters must be the first value in the parameters passed
      // with the lookup.
      val parameters = params.elementAt<WorkerParameters>(0, WorkerParameters::class)
      val context = scope.get<Context>(null, null)
      // Resolved through BackupRestoreDependenciesFactory, so each worker gets its own freshly
      // built restore action.
      val restoreAction = scope.get<BackupRestoreWorker.RestoreAction>(null, null)
      return BackupRestoreWorker(context, restoreAction, parameters)
    }
  }

  /**
   * Declared to return the RestoreAction type but builds a BackupRestoreTask, so callers depend
   * only on RestoreAction.
   */
  public object BackupRestoreDependenciesFactory : Lambda<BackupRestoreWorker.RestoreAction>(2), Function2<Scope, ParametersHolder, BackupRestoreWorker.RestoreAction> {
    final override fun invoke(scope: Scope, params: ParametersHolder): BackupRestoreWorker.RestoreAction {
      val showsBackupPreferences = scope.get<ShowsBackupPreferences>(null, null)
      val episodeStateBackupPreferences = scope.get<EpisodeStateBackupPreferences>(null, null)
      val pushNotificationBackupPreferences = scope.get<PushNotificationBackupPreferences>(null, null)
      val showProfileDao = scope.get<ShowProfileDao>(null, null)
      val episodeSearchDao = scope.get<EpisodeSearchDao>(null, null)
      val podcastTopicSubscriber = scope.get<PodcastTopicSubscriber>(null, null)
      // Arguments go in the order backups for shows, episode state and push notifications, then
      // the show profile and episode search DAOs, then the topic subscriber.
      return BackupRestoreTask(showsBackupPreferences, episodeStateBackupPreferences, pushNotificationBackupPreferences, showProfileDao, episodeSearchDao, podcastTopicSubscriber)
    }
  }

  /**
   * Combines the caller's WorkerParameters with the context, geo preferences, push notification
   * backup preferences and push notification use case from the scope.
   */
  public object SharedPreferencesMigrationWorkerFactory : Lambda<SharedPreferencesMigrationWorker>(2), Function2<Scope, ParametersHolder, SharedPreferencesMigrationWorker> {
    final override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferencesMigrationWorker {
      // As with the restore worker, the parameters must be supplied first in the lookup or this
      // definition cannot be built.
      val parameters = params.elementAt<WorkerParameters>(0, WorkerParameters::class)
      val context = scope.get<Context>(null, null)
      val ferdinandPreferences = scope.get<FerdinandPreferences>(null, null)
      val pushNotificationBackupPreferences = scope.get<PushNotificationBackupPreferences>(null, null)
      val pushNotificationUseCase = scope.get<AbstractPushNotificationUseCase>(null, null)
      // WorkerParameters goes last here, after the four scope-resolved collaborators.
      return SharedPreferencesMigrationWorker(context, ferdinandPreferences, pushNotificationBackupPreferences, pushNotificationUseCase, parameters)
    }
  }
}
