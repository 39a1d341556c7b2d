package app.di.factories;

import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the system ConnectivityManager, obtained through NetworkModule from the injected
 * Context.
 */
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // A null manager from NetworkModule raises a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.connectivityManager(context));
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched from its provider on each call.
    return provideConnectivityManager(contextProvider.get());
  }
}
