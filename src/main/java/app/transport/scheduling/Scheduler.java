package app.transport.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Schedules the sending of events on the transport.
 *
 * <p>The {@link TransportScheduleCallback} is called in case of success or error.
 */
public interface Scheduler {
  /**
   * Outcome is reported through the callback, which DefaultScheduler invokes with null on success
   * or the exception on failure.
   */
  void schedule(
      final TransportContext transportContext,
      final EventInternal event,
      final TransportScheduleCallback callback);
}
