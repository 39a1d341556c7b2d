/*
 * Holds a single fixed resource id as an int constant.
 */
package cast;

public final class ResourceIds {
  public static final int resourceId = 2132083000;
}
