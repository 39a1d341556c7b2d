/*
 * Holds one fixed integer resource identifier as a compile-time constant for other code.
 */
package app.ids.primary;

public final class SecondaryIds {
    public static final int resourceId = 2131231156;
}
