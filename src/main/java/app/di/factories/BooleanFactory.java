/*
 * Supplies the flag from RTCModule.INSTANCE.videoHwAccel(), boxed into a Boolean on each get(). A
 * single shared factory is kept in the nested holder, created when that holder class is first
 * initialized.
 */
package app.di.factories;

import io.livekit.android.dagger.RTCModule;
import dagger.internal.Factory;

public final class BooleanFactory implements Factory<Boolean> {
  public static BooleanFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideValue() {
    return RTCModule.INSTANCE.videoHwAccel();
  }

  @Override
  public Boolean get() {
    return provideValue();
  }

  public static final class InstanceHolder {
    public static final BooleanFactory INSTANCE = new BooleanFactory();

    public static BooleanFactory getInstance() {
      return INSTANCE;
    }
  }
}
