package app.transport.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.scheduler.Unit;

import transport.TransportCallback;

import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;

import backends.BackendRegistry;
import backends.ResultKt;

import store.EventStore;

import guard.Guard;

public class DefaultScheduler implements Scheduler {

  /**
   * Warnings are logged under TransportRuntime's class name, not this class's.
   */
  public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;
  public final BackendRegistry backends;
  public final Unit workScheduler;
  public final EventStore eventStore;
  public final Guard guard;

  public DefaultScheduler(
      Executor executor,
      BackendRegistry backends,
      Unit workScheduler,
      EventStore eventStore,
      Guard guard) {
    this.executor = executor;
    this.backends = backends;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(
      final TransportContext transportContext,
      final EventInternal event,
      final TransportCallback callback) {
    // Returns at once. Lookup, storage and the callback all run on the executor thread.
    executor.execute(() -> scheduleEvent(transportContext, callback, event));
  }

  private void scheduleEvent(
      TransportContext transportContext, TransportCallback callback, EventInternal event) {
    try {
      ResultKt backend = backends.get(transportContext.getBackendName());
      // An unregistered backend is reported through the callback, not thrown, and nothing is
      // persisted.
      if (backend == null) {
        String message =
            String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
        LOGGER.warning(message);
        callback.onSchedule(new IllegalArgumentException(message));
        return;
      }
      EventInternal encoded = backend.prepare(event);
      // The callback reports success only after the guarded persist and schedule have returned.
      guard.runGuarded(() -> persistAndUpdate(transportContext, encoded));
      callback.onSchedule(null);
    } catch (Exception e) {
      // Failures in prepare or in the guarded block reach the caller only through the callback.
      LOGGER.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }

  private Object persistAndUpdate(TransportContext transportContext, EventInternal persistEvent) {
    // The event is persisted before work is scheduled, so the scheduled work can find it stored.
    eventStore.persist(transportContext, persistEvent);
    workScheduler.schedule(transportContext, 1);
    // Returns null only to satisfy the value-returning lambda passed to the guard.
    return null;
  }
}
