package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.VideoEncoderFactory;

/**
 * Supplies the VideoEncoderFactory by handing all four inputs to WebRtcModule; how they are
 * combined is decided there, not in this class.
 */
public final class VideoEncoderFactoryFactory implements Factory<VideoEncoderFactory> {
  public final Provider<VideoConfig> moduleProvider;

  public final Provider<Boolean> enableProvider;

  public final Provider<EglBase.Context> eglContextProvider;
  public final Provider<VideoEncoderFactory> factoryProvider;

  public VideoEncoderFactoryFactory(
      Provider<VideoConfig> moduleProvider,
      Provider<Boolean> enableProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoEncoderFactory> factoryProvider) {
    this.moduleProvider = moduleProvider;
    this.enableProvider = enableProvider;
    this.eglContextProvider = eglContextProvider;
    this.factoryProvider = factoryProvider;
  }

  public static VideoEncoderFactoryFactory create(
      Provider<VideoConfig> moduleProvider,
      Provider<Boolean> enableProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoEncoderFactory> factoryProvider) {
    return new VideoEncoderFactoryFactory(moduleProvider, enableProvider, eglContextProvider, factoryProvider);
  }

  public static VideoEncoderFactory provideVideoEncoderFactory(VideoConfig module,
                                                               boolean enable, EglBase.Context eglContext,
                                                               VideoEncoderFactory factory) {
    // A null result from WebRtcModule fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        WebRtcModule.INSTANCE.videoEncoderFactory(module, enable, eglContext, factory));
  }

  @Override
  public VideoEncoderFactory get() {
    // Every provider is queried again on each get(), in the order module, flag, EGL context,
    // factory. The Boolean is unboxed, so a null flag throws.
    return provideVideoEncoderFactory(moduleProvider.get(), enableProvider.get(), eglContextProvider.get(), factoryProvider.get());
  }
}
