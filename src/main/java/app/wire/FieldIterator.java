/*
 * Iterator over the builder's bucket writers whose next just delegates to
 * BaseIterator.computeNext.
 */
package app.wire;

public final class FieldIterator extends BaseIterator {
    public FieldIterator(IteratorBuilder builder) {
        super(builder.bucketWriters);
    }

    @Override
    public final Object next() {
        return computeNext();
    }
}
