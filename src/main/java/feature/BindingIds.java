package feature;

/** Binding variable ids used by the login bindings (same values as generated.BR). */
public class BindingIds extends generated.BR {
}
