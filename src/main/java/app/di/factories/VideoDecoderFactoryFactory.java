/*
 * Supplies a VideoDecoderFactory for injection. Each get() resolves its four providers from left
 * to right (initialization object, flag, EGL context, given decoder factory) and returns
 * RTCModule's result without caching it. The Boolean from enableProvider is unboxed on the way
 * into the static method, so a null Boolean throws a NullPointerException before RTCModule runs.
 */
package app.di.factories;

import io.livekit.android.dagger.LibWebrtcInitialization;
import io.livekit.android.dagger.RTCModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.VideoDecoderFactory;

/**
 * Supplies the VideoDecoderFactory by handing all four inputs to RTCModule; how they are
 * combined is decided there, not in this class.
 */
public final class VideoDecoderFactoryFactory implements Factory<VideoDecoderFactory> {
  public final Provider<LibWebrtcInitialization> moduleProvider;

  /**
   * Forwarded as a primitive boolean, so the provider must yield a non-null Boolean.
   */
  public final Provider<Boolean> enableProvider;

  public final Provider<EglBase.Context> eglContextProvider;

  /**
   * A decoder factory from elsewhere in the graph, forwarded unchanged as the last argument; any
   * wrapping or replacement of it is done in RTCModule, not here.
   */
  public final Provider<VideoDecoderFactory> factoryProvider;

  public VideoDecoderFactoryFactory(
      Provider<LibWebrtcInitialization> moduleProvider,
      Provider<Boolean> enableProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoDecoderFactory> factoryProvider) {
    this.moduleProvider = moduleProvider;
    this.enableProvider = enableProvider;
    this.eglContextProvider = eglContextProvider;
    this.factoryProvider = factoryProvider;
  }

  public static VideoDecoderFactoryFactory create(
      Provider<LibWebrtcInitialization> moduleProvider,
      Provider<Boolean> enableProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoDecoderFactory> factoryProvider) {
    return new VideoDecoderFactoryFactory(moduleProvider, enableProvider, eglContextProvider, factoryProvider);
  }

  /**
   * Can be called without a factory instance when all four values are already at hand; it takes
   * the same arguments, in the same order, as the RTCModule call.
   */
  public static VideoDecoderFactory provideVideoDecoderFactory(LibWebrtcInitialization module,
                                                               boolean enable, EglBase.Context eglContext,
                                                               VideoDecoderFactory factory) {
    // A null result from RTCModule fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RTCModule.INSTANCE.videoDecoderFactory(module, enable, eglContext, factory));
  }

  @Override
  public VideoDecoderFactory get() {
    // Argument order here must match the static method's parameter list, as two providers hold
    // Boolean and EglBase.Context values that a wrong order would misplace.
    return provideVideoDecoderFactory(moduleProvider.get(), enableProvider.get(), eglContextProvider.get(), factoryProvider.get());
  }
}
