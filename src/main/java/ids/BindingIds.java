package ids;

import generated.BR;

/** Binding variable ids used by the auth screens' bindings (BR._all and BR.viewModel). */
public final class BindingIds {
  public static final int all = BR._all;

  public static final int viewModel = BR.viewModel;
}
