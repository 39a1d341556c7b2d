/*
 * One static final int constant, inlined wherever callers reference it.
 */
package app.resources2;

public final class StringIds {

  public static final int stringId = 2132017483;
}
