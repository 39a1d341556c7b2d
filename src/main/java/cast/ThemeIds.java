/*
 * Holds a single fixed theme id as an int constant.
 */
package cast;

public final class ThemeIds {
  public static final int themeId = 2130968776;
}
