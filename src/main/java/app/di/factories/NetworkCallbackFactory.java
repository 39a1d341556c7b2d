package app.di.factories;

import android.net.ConnectivityManager;
import connectivity.NetworkCallbackController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import network.NetworkCallbackRegistration;
import network.NetworkMonitor;

/**
 * Supplies a function that turns a NetworkCallback into a NetworkCallbackRegistration, built from
 * the controller and the monitor.
 */
public final class NetworkCallbackFactory
    implements Factory<Function1<ConnectivityManager.NetworkCallback, NetworkCallbackRegistration>> {
  public final Provider<NetworkCallbackController> callbackProvider;

  public final Provider<NetworkMonitor> monitorProvider;

  public NetworkCallbackFactory(
      Provider<NetworkCallbackController> callbackProvider,
      Provider<NetworkMonitor> monitorProvider) {
    this.callbackProvider = callbackProvider;
    this.monitorProvider = monitorProvider;
  }

  public static NetworkCallbackFactory create(
      Provider<NetworkCallbackController> callbackProvider,
      Provider<NetworkMonitor> monitorProvider) {
    return new NetworkCallbackFactory(callbackProvider, monitorProvider);
  }

  public static Function1<ConnectivityManager.NetworkCallback, NetworkCallbackRegistration>
      provideNetworkCallback(NetworkCallbackController controller, NetworkMonitor monitor) {
    // A null function from NetworkModule raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.networkCallback(controller, monitor));
  }

  @Override
  public Function1<ConnectivityManager.NetworkCallback, NetworkCallbackRegistration> get() {
    // Both providers are queried on each get(), controller first, so each call may build a new
    // function.
    return provideNetworkCallback(callbackProvider.get(), monitorProvider.get());
  }
}
