/*
 * Two static final int constants that callers inline at compile time.
 */
package app.resources2;

public final class LayoutIds {

  public static final int layoutFirst = 2131558489;

  public static final int layoutSecond = 2131558490;
}
