package util.collect

/**
 * Mutable list base whose size and removal are supplied by the subclass.
 */
abstract class SizedList<E> : java.util.AbstractList<E>() {

    abstract override val size: Int

    /**
     * Abstract so subclasses must implement removal rather than inherit AbstractList's throwing
     * default.
     */
    abstract override fun removeAt(index: Int): E
}
