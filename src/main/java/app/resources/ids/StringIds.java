/*
 * Holds four int constants set in a static block, so they are not compile-time constants and
 * cannot label switch cases.
 */
package app.resources.ids;

public final class StringIds {
    public static final int stringTitle;
    public static final int stringSubtitle;
    public static final int stringAction;
    public static final int stringMessage;

    static {
        stringTitle = 2132017252;
        stringSubtitle = 2132017337;
        stringAction = 2132017338;
        stringMessage = 2132017869;
    }
}
