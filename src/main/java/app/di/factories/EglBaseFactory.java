package app.di.factories;

import dagger.internal.Factory;
import livekit.org.webrtc.EglBase;

/**
 * Returns AppModule.eglBase() on every get(). Whether that instance is shared depends on the
 * module, not on this class.
 */
public final class EglBaseFactory implements Factory<EglBase> {
  public final AppModule module;

  public EglBaseFactory(AppModule module) {
    this.module = module;
  }

  public static EglBaseFactory create(AppModule module) {
    return new EglBaseFactory(module);
  }

  public static EglBase provideEglBase(AppModule module) {
    return module.eglBase();
  }

  @Override
  public EglBase get() {
    return provideEglBase(module);
  }
}
