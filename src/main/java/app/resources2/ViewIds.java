/*
 * Four static final int constants with consecutive values, inlined into each referencing caller.
 */
package app.resources2;

public final class ViewIds {

  public static final int viewFirst = 2131362343;

  public static final int viewSecond = 2131362344;

  public static final int viewThird = 2131362345;

  public static final int viewFourth = 2131362346;
}
