/*
 * A single shared KeyProvider instance, exposed through a static constant.
 */
package proto.gen;

public final class AltKeyProvider implements KeyProvider {
    public static final KeyProvider INSTANCE = new AltKeyProvider();
}
