/*
 * One static final int constant, inlined wherever callers reference it.
 */
package app.resources2;

public final class AttrIds {

  public static final int attrId = 2130968902;
}
