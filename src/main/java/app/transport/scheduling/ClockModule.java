/*
 * Dagger factory for SchedulerConfig. get() takes a Clock from its provider and passes it to
 * SchedulingModule.provideClock, which returns the default config for that clock. Dagger's
 * Preconditions turns a null result into a NullPointerException with the given message.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.time.Clock;

public final class ClockModule implements Factory<SchedulerConfig> {
  public final Provider<Clock> arg0Provider;

  public ClockModule(Provider<Clock> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public SchedulerConfig get() {
    // A Clock is requested on every call, so each get() builds a new config from whatever the
    // provider returns.
    return provideNonNullClock(arg0Provider.get());
  }

  public static ClockModule create(Provider<Clock> arg0Provider) {
    return new ClockModule(arg0Provider);
  }

  public static SchedulerConfig provideNonNullClock(Clock arg0) {
    return Preconditions.checkNotNull(SchedulingModule.provideClock(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
