/*
 * Optional-style value holder: of wraps a non-null object in PresentMaybe and throws
 * NullPointerException on null, while empty returns the shared EmptyMaybe instance.
 */
package app.wire;

import java.io.Serializable;
import java.util.Objects;

public abstract class Maybe implements Serializable {

  public abstract Maybe map(Function function);

  public static Maybe of(Object object) {
    return new PresentMaybe(Objects.requireNonNull(object));
  }

  public static Maybe empty() {
    return EmptyMaybe.INSTANCE;
  }

  public abstract Object get();

  public abstract Object orElse(Object object);

  public abstract boolean isPresent();
}
