/*
 * Supplies a NetworkCallbackRegistry that WebModule builds from the ConnectivityManager given by
 * the injected provider. The manager is fetched again on each get(), and the registry is not
 * cached here, so repeated calls ask WebModule again.
 */
package app.di.factories;

import io.livekit.android.dagger.WebModule;
import io.livekit.android.room.network.NetworkCallbackRegistry;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkCallbackRegistry> {
  /**
   * The provider passed in decides whether one ConnectivityManager is reused across calls.
   */
  public final Provider<ConnectivityManager> managerProvider;

  public NetworkMonitorFactory(Provider<ConnectivityManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static NetworkMonitorFactory create(Provider<ConnectivityManager> managerProvider) {
    return new NetworkMonitorFactory(managerProvider);
  }

  public static NetworkCallbackRegistry provideNetworkMonitor(ConnectivityManager manager) {
    // A null monitor from WebModule raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        WebModule.INSTANCE.networkCallbackRegistrar(manager));
  }

  @Override
  public NetworkCallbackRegistry get() {
    return provideNetworkMonitor(managerProvider.get());
  }
}
