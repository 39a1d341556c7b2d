/*
 * Holds one int constant, equal to DrawableIds.imgBackground's value.
 */
package app.resources.misc;

public final class IconIds {
    public static final int iconLauncher;

    static {
        iconLauncher = 2131231086;
    }
}
