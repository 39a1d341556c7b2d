package app.transport.scheduling;

import app.scheduler.Clock;

import injection.Factory;
import injection.Preconditions;

import providers.Provider;

import time.ClockSource;

/**
 * Factory that resolves the ClockSource provider on each get() and builds the clock from it.
 */
public final class ClockModule implements Factory<Clock> {
  public final Provider<ClockSource> arg0Provider;

  public ClockModule(Provider<ClockSource> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Clock get() {
    return provideNonNullClock(arg0Provider.get());
  }

  public static ClockModule create(Provider<ClockSource> arg0Provider) {
    return new ClockModule(arg0Provider);
  }

  public static Clock provideNonNullClock(ClockSource arg0) {
    // A null from provideClock throws here with this message, rather than failing later where the
    // clock is used.
    return Preconditions.checkNotNull(SchedulingModule.provideClock(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
