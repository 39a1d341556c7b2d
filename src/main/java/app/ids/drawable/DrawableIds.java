/*
 * Holds three fixed integer resource identifiers as compile-time constants for other code to use.
 */
package app.ids.drawable;

public final class DrawableIds {
    public static final int firstResourceId = 2131231239;
    public static final int secondResourceId = 2131231241;
    public static final int thirdResourceId = 2131231682;
}
