/*
 * Holds two int constants, fixed once in the static initializer.
 */
package app.resources.ids;

public final class LayoutIds {
    public static final int layoutMain;
    public static final int layoutSheet;

    static {
        layoutMain = 2131558498;
        layoutSheet = 2131558500;
    }
}
