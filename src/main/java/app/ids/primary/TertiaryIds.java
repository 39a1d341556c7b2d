/*
 * Holds three fixed integer resource identifiers as compile-time constants for other code to use.
 */
package app.ids.primary;

public final class TertiaryIds {
    public static final int firstResourceId = 2131558697;
    public static final int secondResourceId = 2131558699;
    public static final int thirdResourceId = 2131558715;
}
