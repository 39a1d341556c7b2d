/*
 * Holds one int constant, fixed once in the static initializer.
 */
package app.resources.strings;

public final class StyleIds {
    public static final int styleDefault;

    static {
        styleDefault = 2132082721;
    }
}
