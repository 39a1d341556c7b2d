package app.di.factories;

import io.livekit.android.dagger.OverridesModule;
import dagger.internal.Factory;

/**
 * Boxes OverridesModule.disableCommunicationWorkAround() into a Boolean on every get(). The value
 * is never cached here.
 */
public final class NetworkEnabledFactory implements Factory<Boolean> {
  public final OverridesModule module;

  public NetworkEnabledFactory(OverridesModule module) {
    this.module = module;
  }

  public static NetworkEnabledFactory create(OverridesModule module) {
    return new NetworkEnabledFactory(module);
  }

  public static boolean provideNetworkEnabled(OverridesModule module) {
    return module.disableCommunicationWorkAround();
  }

  @Override
  public Boolean get() {
    return provideNetworkEnabled(module);
  }
}
