/*
 * A ProviderFactory implementation that declares no members of its own.
 */
package proto.gen;

public final class EmptyFactory implements ProviderFactory {
}
