package app.constants;

import generated.BR;

/** Binding field id that means "every property changed" (BR._all). */
public final class Constants {
  public static final int zero = BR._all;
}
