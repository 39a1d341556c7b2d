/*
 * Holds one int constant, fixed once in the static initializer.
 */
package app.resources.misc;

public final class MainLayoutIds {
    public static final int layoutMainActivity;

    static {
        layoutMainActivity = 2131558714;
    }
}
