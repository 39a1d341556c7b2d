package app.transport.scheduling;

import android.content.Context;

import app.scheduler.Clock;
import app.scheduler.Unit;

import injection.Factory;
import injection.Preconditions;

import providers.Provider;

import store.EventStore;

import time.ClockSource;

/**
 * Factory for the scheduling Unit. Each get() resolves all four providers, then builds a new unit.
 */
public final class TransportStorageFactory implements Factory<Unit> {
  public final Provider<Context> arg0Provider;

  public final Provider<EventStore> arg1Provider;

  public final Provider<Clock> arg2Provider;

  public final Provider<ClockSource> arg3Provider;

  public TransportStorageFactory(Provider<Context> arg0Provider,
      Provider<EventStore> arg1Provider, Provider<Clock> arg2Provider,
      Provider<ClockSource> arg3Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public Unit get() {
    return provideEventStore(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static TransportStorageFactory create(Provider<Context> arg0Provider,
      Provider<EventStore> arg1Provider, Provider<Clock> arg2Provider,
      Provider<ClockSource> arg3Provider) {
    return new TransportStorageFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static Unit provideEventStore(Context arg0, EventStore arg1, Clock arg2,
      ClockSource arg3) {
    // A null from the module method throws here with this message, rather than reaching callers.
    return Preconditions.checkNotNull(TransportModule.provideTransportContext(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
