/*
 * Holds four int constants, assigned once in the static block; imgBackground shares its value with
 * IconIds.iconLauncher.
 */
package app.resources.ids;

public final class DrawableIds {
    public static final int imgBackground;
    public static final int imgLogo;
    public static final int imgPlaceholder;
    public static final int imgIcon;

    static {
        imgBackground = 2131231086;
        imgLogo = 2131231105;
        imgPlaceholder = 2131231156;
        imgIcon = 2131231217;
    }
}
