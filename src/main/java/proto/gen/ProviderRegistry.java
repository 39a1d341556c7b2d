/*
 * Gives out a default factory and a KeyProvider read from a holder class's INSTANCE.
 */
package proto.gen;

public final class ProviderRegistry {
    public static final ProviderFactory DEFAULT_FACTORY = new DefaultProviderFactory();

    public static KeyProvider getKeyProvider() {
        return RegistryKeyProviderHolder.INSTANCE;
    }
}
