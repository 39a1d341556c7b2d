package feature;

/** Binding variable ids used by the login bindings (same values as generated.BR). */
public class BindingIds extends generated.BR {
  public static final int all = _all;
}
