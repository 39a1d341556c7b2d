/*
 * Sums element hash codes with wrapping int overflow and counts null as zero, the same rule
 * Set.hashCode follows.
 */
package app.wire;

import java.util.Iterator;
import java.util.Set;

public final class SetUtil {

  public static int sumHashCodes(Set set) {
    int sum = 0;
    Iterator it = set.iterator();
    while (it.hasNext()) {
      Object e = it.next();
      sum += e != null ? e.hashCode() : 0;
    }
    return sum;
  }
}
