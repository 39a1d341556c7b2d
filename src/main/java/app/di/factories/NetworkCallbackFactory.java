/*
 * Supplies a function that turns a ConnectivityManager.NetworkCallback into a
 * NetworkCallbackManager. Each get() pulls a CloseableManager and then a NetworkCallbackRegistry
 * from its two providers and passes both to WebModule, which builds the function. This class
 * caches neither the inputs nor the function, so every get() asks WebModule again.
 */
package app.di.factories;

import io.livekit.android.dagger.WebModule;
import io.livekit.android.memory.CloseableManager;
import io.livekit.android.room.network.NetworkCallbackManager;
import io.livekit.android.room.network.NetworkCallbackRegistry;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class NetworkCallbackFactory
    implements Factory<Function1<ConnectivityManager.NetworkCallback, NetworkCallbackManager>> {
  /**
   * Read on every get(), so this provider's scope decides whether one CloseableManager is shared
   * by several returned functions.
   */
  public final Provider<CloseableManager> callbackProvider;

  public final Provider<NetworkCallbackRegistry> monitorProvider;

  public NetworkCallbackFactory(
      Provider<CloseableManager> callbackProvider,
      Provider<NetworkCallbackRegistry> monitorProvider) {
    this.callbackProvider = callbackProvider;
    this.monitorProvider = monitorProvider;
  }

  public static NetworkCallbackFactory create(
      Provider<CloseableManager> callbackProvider,
      Provider<NetworkCallbackRegistry> monitorProvider) {
    return new NetworkCallbackFactory(callbackProvider, monitorProvider);
  }

  public static Function1<ConnectivityManager.NetworkCallback, NetworkCallbackManager>
      provideNetworkCallback(CloseableManager controller, NetworkCallbackRegistry monitor) {
    // A null function from WebModule raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        WebModule.INSTANCE.networkCallbackManagerFactory(controller, monitor));
  }

  @Override
  public Function1<ConnectivityManager.NetworkCallback, NetworkCallbackManager> get() {
    // Both providers are resolved before WebModule is called, so an exception from either one
    // stops the call before any function is built.
    return provideNetworkCallback(callbackProvider.get(), monitorProvider.get());
  }
}
