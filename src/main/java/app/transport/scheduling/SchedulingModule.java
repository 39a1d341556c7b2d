/*
 * Supplies the default SchedulerConfig for a given Clock; ClockModule calls provideClock and
 * rejects a null result.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulingModule {

  public static SchedulerConfig provideClock(Clock configuration) {
    return SchedulerConfig.getDefault(configuration);
  }
}
