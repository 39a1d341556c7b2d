/*
 * Holds one literal resource identifier and a copy of the actionBarSize attribute identifier.
 */
package app.ids.primary;

public final class PrimaryIds {
    public static final int resourceId = 2130968582;

    public static final int actionBarSize = com.evlario.sen.R.attr.actionBarSize;
}
