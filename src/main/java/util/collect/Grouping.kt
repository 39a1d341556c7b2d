package util.collect

/**
 * Represents a source of elements for `groupingBy` operation allowing iteration over the elements with keys.
 *
 * @param T the type of elements in the source.
 * @param K the type of a key.
 */
public interface Grouping<T, out K> {
    /**
     * Returns a key for the element.
     */
    public fun keyOf(element: T): K

    /**
     * Returns an iterator over the elements of the source.
     */
    public fun sourceIterator(): Iterator<T>
}
