/*
 * Gives out a default factory and a KeyProvider read from a holder class.
 */
package proto.gen;

public final class ProviderLocator {
    public static final ProviderFactory DEFAULT_FACTORY = new DefaultLocatorFactory();

    public static KeyProvider getKeyProvider() {
        return LocatorKeyProviderHolder.INSTANCE;
    }
}
