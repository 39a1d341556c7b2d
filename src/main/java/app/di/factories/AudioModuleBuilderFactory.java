/*
 * Supplies a function that takes a JavaAudioDeviceModule.Builder and returns Unit, read from the
 * held OverridesModule. The constructor and create only store the module, so nothing is fetched
 * until get() runs.
 */
package app.di.factories;

import io.livekit.android.dagger.OverridesModule;
import dagger.internal.Factory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioModuleBuilderFactory
    implements Factory<Function1<JavaAudioDeviceModule.Builder, Unit>> {
  public final OverridesModule module;

  public AudioModuleBuilderFactory(OverridesModule module) {
    this.module = module;
  }

  public static AudioModuleBuilderFactory create(OverridesModule module) {
    return new AudioModuleBuilderFactory(module);
  }

  public static Function1<JavaAudioDeviceModule.Builder, Unit> provideAudioModuleBuilder(
      OverridesModule module) {
    // Taken from OverridesModule as is, with no null check here.
    return module.javaAudioDeviceModuleCustomizer();
  }

  /**
   * Asks the module again on every call rather than keeping the function from an earlier call.
   */
  @Override
  public Function1<JavaAudioDeviceModule.Builder, Unit> get() {
    return provideAudioModuleBuilder(module);
  }
}
