/*
 * Supplies a SignalingClient by calling signalingClient() on the held AppModule each time get()
 * runs; nothing is cached and no null check is made here.
 */
package app.di.factories;

import dagger.internal.Factory;
import signaling.SignalingClient;

public final class SignalingFactory implements Factory<SignalingClient> {
  public final AppModule module;

  public SignalingFactory(AppModule module) {
    this.module = module;
  }

  public static SignalingClient provideSignaling(AppModule module) {
    return module.signalingClient();
  }

  public static SignalingFactory create(AppModule module) {
    return new SignalingFactory(module);
  }

  @Override
  public SignalingClient get() {
    return provideSignaling(module);
  }
}
