/*
 * Converts bytes to lowercase hex, two characters per byte.
 */
package app.wire;

public final class Hex {

  public static String toHex(byte[] bytes) {
    StringBuilder b = new StringBuilder(2 * bytes.length);
    for (int i = 0, n = bytes.length; i < n; i++) {
      // Masking with 0xff maps negative bytes into 0..255, e.g. -1 becomes 255 and prints as ff.
      int byteVal = bytes[i] & 0xff;
      b.append("0123456789abcdef".charAt(byteVal >> 4));
      b.append("0123456789abcdef".charAt(byteVal & 0xf));
    }
    return b.toString();
  }
}
