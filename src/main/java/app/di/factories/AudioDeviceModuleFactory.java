package app.di.factories;

import dagger.internal.Factory;
import livekit.org.webrtc.audio.AudioDeviceModule;

/**
 * Delegates to AppModule with no null check, unlike the provider-based factories.
 */
public final class AudioDeviceModuleFactory implements Factory<AudioDeviceModule> {
  public final AppModule module;

  public AudioDeviceModuleFactory(AppModule module) {
    this.module = module;
  }

  public static AudioDeviceModule provideAudioDeviceModule(AppModule module) {
    return module.audioDeviceModule();
  }

  public static AudioDeviceModuleFactory create(AppModule module) {
    return new AudioDeviceModuleFactory(module);
  }

  @Override
  public AudioDeviceModule get() {
    // The module is asked on every get(), and no instance is held here.
    return provideAudioDeviceModule(module);
  }
}
