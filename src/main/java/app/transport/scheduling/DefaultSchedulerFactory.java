package app.transport.scheduling;

import java.util.concurrent.Executor;

import app.scheduler.Unit;

import backends.BackendRegistry;

import injection.Factory;

import providers.Provider;

import store.EventStore;

import guard.Guard;

/**
 * Each get() calls every provider once and builds a new DefaultScheduler from the results.
 */
public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendsProvider;
  public final Provider<Unit> workProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<Guard> guardProvider;

  public DefaultSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<Unit> workProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Guard> guardProvider) {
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
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static DefaultSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<Unit> workProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<Guard> guardProvider) {
    return new DefaultSchedulerFactory(
        executorProvider, backendsProvider, workProvider, eventStoreProvider, guardProvider);
  }

  /**
   * Builds a scheduler directly from instances, bypassing the providers.
   */
  public static DefaultScheduler newScheduler(
      Executor executor,
      BackendRegistry backends,
      Unit workScheduler,
      EventStore eventStore,
      Guard guard) {
    return new DefaultScheduler(executor, backends, workScheduler, eventStore, guard);
  }
}
