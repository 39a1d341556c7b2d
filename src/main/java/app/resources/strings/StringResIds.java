/*
 * Holds four int constants set in a static block, so they are not compile-time constants and
 * cannot label switch cases.
 */
package app.resources.strings;

public final class StringResIds {
    public static final int stringFirst;
    public static final int stringSecond;
    public static final int stringThird;
    public static final int stringFourth;

    static {
        stringFirst = 2132017222;
        stringSecond = 2132017228;
        stringThird = 2132017229;
        stringFourth = 2132017231;
    }
}
