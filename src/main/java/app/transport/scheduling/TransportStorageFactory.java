/*
 * Dagger factory for WorkScheduler. get() reads the context, event store, scheduler config and
 * clock providers and passes the results to TransportModule, which builds the scheduler. A null
 * result becomes a NullPointerException with the given message.
 */
package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

public final class TransportStorageFactory implements Factory<WorkScheduler> {
  public final Provider<Context> arg0Provider;

  public final Provider<EventStore> arg1Provider;

  public final Provider<SchedulerConfig> arg2Provider;

  public final Provider<Clock> arg3Provider;

  public TransportStorageFactory(Provider<Context> arg0Provider,
      Provider<EventStore> arg1Provider, Provider<SchedulerConfig> arg2Provider,
      Provider<Clock> arg3Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public WorkScheduler get() {
    // The providers are read in argument order on every call, so each get() builds a new
    // WorkScheduler.
    return provideEventStore(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  public static TransportStorageFactory create(Provider<Context> arg0Provider,
      Provider<EventStore> arg1Provider, Provider<SchedulerConfig> arg2Provider,
      Provider<Clock> arg3Provider) {
    return new TransportStorageFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  /**
   * Static entry that builds a WorkScheduler from instances that are already resolved, with the
   * same null check that get() applies.
   */
  public static WorkScheduler provideEventStore(Context arg0, EventStore arg1, SchedulerConfig arg2,
      Clock arg3) {
    return Preconditions.checkNotNull(TransportModule.provideTransportContext(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
