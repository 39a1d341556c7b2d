package app.di.factories;

import dagger.internal.Factory;

/**
 * Boxes AppModule.networkEnabled() into a Boolean on every get(). The value is never cached here.
 */
public final class NetworkEnabledFactory implements Factory<Boolean> {
  public final AppModule module;

  public NetworkEnabledFactory(AppModule module) {
    this.module = module;
  }

  public static NetworkEnabledFactory create(AppModule module) {
    return new NetworkEnabledFactory(module);
  }

  public static boolean provideNetworkEnabled(AppModule module) {
    return module.networkEnabled();
  }

  @Override
  public Boolean get() {
    return provideNetworkEnabled(module);
  }
}
