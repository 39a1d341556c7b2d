/*
 * Codec subclass providing decode and encode, neither of which returns normally.
 */
package app.wire;

public final class ObjectConverter extends Codec {
    @Override
    public final Object decode(Input input) {
        throw null;
    }

    @Override
    public final void encode(Output output, Object value) {
        throw null;
    }
}
