/*
 * Supplies the AudioDeviceModule for injection by asking the held OverridesModule on each get().
 * The static provide method gives the same value to callers that have a module but no factory
 * instance.
 */
package app.di.factories;

import io.livekit.android.dagger.OverridesModule;
import dagger.internal.Factory;
import livekit.org.webrtc.audio.AudioDeviceModule;

/**
 * Delegates to OverridesModule with no null check, unlike the provider-based factories.
 */
public final class AudioDeviceModuleFactory implements Factory<AudioDeviceModule> {
  /**
   * Set once in the constructor and read on every get(), so all calls go to this one module.
   */
  public final OverridesModule module;

  public AudioDeviceModuleFactory(OverridesModule module) {
    this.module = module;
  }

  public static AudioDeviceModule provideAudioDeviceModule(OverridesModule module) {
    return module.audioDeviceModule();
  }

  public static AudioDeviceModuleFactory create(OverridesModule module) {
    return new AudioDeviceModuleFactory(module);
  }

  @Override
  public AudioDeviceModule get() {
    return provideAudioDeviceModule(module);
  }
}
