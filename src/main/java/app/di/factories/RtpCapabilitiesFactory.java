/*
 * Supplies a function from a MediaStreamTrack.MediaType to RtpCapabilities, built by RTCModule
 * around the PeerConnectionFactory that the provider yields. Each get() first fetches that factory
 * and then asks RTCModule, with nothing cached, so the function is tied to whatever factory the
 * provider gives at that moment.
 */
package app.di.factories;

import io.livekit.android.dagger.RTCModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.RtpCapabilities;

public final class RtpCapabilitiesFactory
    implements Factory<Function1<MediaStreamTrack.MediaType, RtpCapabilities>> {
  /**
   * Read only inside get(), not at construction.
   */
  public final Provider<PeerConnectionFactory> factoryProvider;

  public RtpCapabilitiesFactory(Provider<PeerConnectionFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static RtpCapabilitiesFactory create(Provider<PeerConnectionFactory> factoryProvider) {
    return new RtpCapabilitiesFactory(factoryProvider);
  }

  public static Function1<MediaStreamTrack.MediaType, RtpCapabilities> provideRtpCapabilities(
      PeerConnectionFactory factory) {
    // A null result from RTCModule raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        RTCModule.INSTANCE.senderCapabilitiesGetter(factory));
  }

  @Override
  public Function1<MediaStreamTrack.MediaType, RtpCapabilities> get() {
    return provideRtpCapabilities(factoryProvider.get());
  }
}
