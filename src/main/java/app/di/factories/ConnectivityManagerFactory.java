package app.di.factories;

import io.livekit.android.dagger.WebModule;
import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the system ConnectivityManager, obtained through WebModule from the injected
 * Context.
 */
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // A null manager from WebModule raises a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        WebModule.INSTANCE.connectivityManager(context));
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
