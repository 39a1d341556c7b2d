/*
 * Holds three int constants, fixed once in the static initializer and final afterwards.
 */
package app.resources.ids;

public final class ViewIds {
    public static final int viewTitle;
    public static final int viewSubtitle;
    public static final int viewButton;

    static {
        viewTitle = 2131296256;
        viewSubtitle = 2131296258;
        viewButton = 2131296260;
    }
}
