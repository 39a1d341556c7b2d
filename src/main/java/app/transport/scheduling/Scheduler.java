package app.transport.scheduling;

import runtime.EventInternal;
import runtime.TransportContext;

import transport.TransportCallback;

/**
 * Schedules the sending of events on the transport.
 *
 * <p>The {@link TransportCallback} is called in case of success or error.
 */
public interface Scheduler {
  /**
   * Outcome is reported through the callback, which DefaultScheduler invokes with null on success
   * or the exception on failure.
   */
  void schedule(
      final TransportContext transportContext,
      final EventInternal event,
      final TransportCallback callback);
}
