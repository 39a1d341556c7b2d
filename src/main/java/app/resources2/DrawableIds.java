/*
 * Two static final int constants, inlined into each referencing caller.
 */
package app.resources2;

public final class DrawableIds {

  public static final int drawableFirst = 2131231075;

  public static final int drawableSecond = 2131231076;
}
