/*
 * Builds the WorkScheduler as a JobInfoScheduler from the Android context, the event store and the
 * scheduler config. TransportStorageFactory calls this method and turns a null result into an
 * exception.
 */
package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class TransportModule {
  /**
   * The storeConfig parameter is the event store and clock is the SchedulerConfig; they are passed
   * on as the second and third JobInfoScheduler arguments.
   */
  public static WorkScheduler provideTransportContext(Context context, EventStore storeConfig, SchedulerConfig clock, Clock config) {
    return new JobInfoScheduler(context, storeConfig, clock);
  }
}
