package app.di.factories;

import io.livekit.android.dagger.OverridesModule;
import dagger.internal.Factory;
import livekit.org.webrtc.EglBase;

/**
 * Returns OverridesModule.eglBase() on every get(). Whether that instance is shared depends on the
 * module, not on this class.
 */
public final class EglBaseFactory implements Factory<EglBase> {
  public final OverridesModule module;

  public EglBaseFactory(OverridesModule module) {
    this.module = module;
  }

  public static EglBaseFactory create(OverridesModule module) {
    return new EglBaseFactory(module);
  }

  public static EglBase provideEglBase(OverridesModule module) {
    return module.eglBase();
  }

  @Override
  public EglBase get() {
    return provideEglBase(module);
  }
}
