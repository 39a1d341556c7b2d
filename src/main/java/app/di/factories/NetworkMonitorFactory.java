package app.di.factories;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.NetworkMonitor;

/**
 * Builds the NetworkMonitor from a ConnectivityManager that is fetched anew on each get().
 */
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  public final Provider<ConnectivityManager> managerProvider;

  public NetworkMonitorFactory(Provider<ConnectivityManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static NetworkMonitorFactory create(Provider<ConnectivityManager> managerProvider) {
    return new NetworkMonitorFactory(managerProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(ConnectivityManager manager) {
    // A null monitor from NetworkModule raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.networkMonitor(manager));
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(managerProvider.get());
  }
}
