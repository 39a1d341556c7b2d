/*
 * Supplies a CallSession by calling callSession() on the held AppModule each time get() runs, with
 * no caching and no null check in this class.
 */
package app.di.factories;

import dagger.internal.Factory;
import media.CallSession;

public final class TransportFactory implements Factory<CallSession> {
  public final AppModule module;

  public TransportFactory(AppModule module) {
    this.module = module;
  }

  public static CallSession provideTransport(AppModule module) {
    return module.callSession();
  }

  public static TransportFactory create(AppModule module) {
    return new TransportFactory(module);
  }

  @Override
  public CallSession get() {
    return provideTransport(module);
  }
}
