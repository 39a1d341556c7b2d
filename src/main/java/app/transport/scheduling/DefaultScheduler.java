/*
 * Accepts an event for a named backend and hands the work to an executor. There, the event is
 * decorated by its backend and then persisted, and a send is scheduled inside the synchronization
 * guard. The callback receives null on success, or the exception that stopped the work.
 */
package app.transport.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class DefaultScheduler implements Scheduler {

  /**
   * Logs under the TransportRuntime class name, so its warnings appear alongside that runtime's
   * logs.
   */
  public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;
  public final BackendRegistry backends;
  public final WorkScheduler workScheduler;
  public final EventStore eventStore;
  public final SynchronizationGuard guard;

  public DefaultScheduler(
      Executor executor,
      BackendRegistry backends,
      WorkScheduler workScheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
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
      final TransportScheduleCallback callback) {
    // Returns at once; the lookup, storage and callback all run on the executor's thread.
    executor.execute(() -> scheduleEvent(transportContext, callback, event));
  }

  private void scheduleEvent(
      TransportContext transportContext, TransportScheduleCallback callback, EventInternal event) {
    try {
      TransportBackend backend = backends.get(transportContext.getBackendName());
      if (backend == null) {
        String message =
            String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
        LOGGER.warning(message);
        // An unknown backend name ends the work before anything is stored, and the callback
        // receives an IllegalArgumentException that carries the logged message.
        callback.onSchedule(new IllegalArgumentException(message));
        return;
      }
      // The backend decorates the event before storage, so the persisted copy is the backend's
      // version, not the caller's.
      EventInternal encoded = backend.decorate(event);
      // Persisting and scheduling run in one guarded section, so the stored event and its
      // scheduled send happen together.
      guard.runCriticalSection(() -> persistAndUpdate(transportContext, encoded));
      // Success is reported only after the guarded section returns without throwing.
      callback.onSchedule(null);
    } catch (Exception e) {
      LOGGER.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }

  private Object persistAndUpdate(TransportContext transportContext, EventInternal persistEvent) {
    eventStore.persist(transportContext, persistEvent);
    // 1 is passed as the attempt argument of the work scheduler for this first send.
    workScheduler.schedule(transportContext, 1);
    // Returns null only because the guard's critical section expects a unit that yields a value.
    return null;
  }
}
