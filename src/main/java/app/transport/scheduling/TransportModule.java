package app.transport.scheduling;

import android.content.Context;

import app.scheduler.Clock;
import app.scheduler.DefaultUnit;
import app.scheduler.Unit;

import store.EventStore;

import time.ClockSource;

public abstract class TransportModule {
  /**
   * Builds a new DefaultUnit on every call, from the context, store and clock.
   */
  public static Unit provideTransportContext(Context context, EventStore storeConfig, Clock clock, ClockSource config) {
    return new DefaultUnit(context, storeConfig, clock);
  }
}
