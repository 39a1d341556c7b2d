/*
 * Dagger factory for DefaultScheduler. It keeps one provider for each of the five collaborators
 * and reads them only when get() runs. newScheduler builds the scheduler directly from instances
 * that are already resolved.
 */
package app.transport.scheduling;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendsProvider;
  public final Provider<WorkScheduler> workProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SynchronizationGuard> guardProvider;

  public DefaultSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<WorkScheduler> workProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.workProvider = workProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultScheduler get() {
    return newScheduler(
        executorProvider.get(),
        backendsProvider.get(),
        workProvider.get(),
        eventStoreProvider.get(),
        guardProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static DefaultSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<WorkScheduler> workProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SynchronizationGuard> guardProvider) {
    return new DefaultSchedulerFactory(
        executorProvider, backendsProvider, workProvider, eventStoreProvider, guardProvider);
  }

  /**
   * Passes the arguments in constructor order: executor, backends, work scheduler, event store,
   * guard.
   */
  public static DefaultScheduler newScheduler(
      Executor executor,
      BackendRegistry backends,
      WorkScheduler workScheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
    return new DefaultScheduler(executor, backends, workScheduler, eventStore, guard);
  }
}
