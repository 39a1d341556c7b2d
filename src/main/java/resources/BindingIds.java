package resources;

/** Binding variable ids used by the signup form binding (same values as generated.BR). */
public class BindingIds extends generated.BR {
}
