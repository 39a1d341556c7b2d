package app.transport.scheduling;

import app.scheduler.Clock;

import time.ClockSource;

public abstract class SchedulingModule {

  /**
   * The clock depends only on the given ClockSource. ClockModule adds the null check.
   */
  public static Clock provideClock(ClockSource configuration) {
    return Clock.create(configuration);
  }
}
